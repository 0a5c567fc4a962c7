/*
 * Defines a SimpleZombie variant that claims nearby zombies as followers. On each m_8119_ call
 * where f_46443_ is unset and f_19797_ is below 4, getBro fetches every SimpleZombie in a box 10
 * blocks out on each axis through getZombieAround. It then calls setOwner on each one that has no
 * owner and is not a KingerZombie. Its fighting goals match RunZombie's, except that target search
 * uses Config.TwoGetTargetRadius.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerTargetGoal;
import com.quavetec.llpswzombie.goal.ZombieLookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.ZombieRandomLookAroundGoal;
import com.quavetec.llpswzombie.tool.RenderHandel;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class KingerZombie extends SimpleZombie{

   
    /**
     * getBro sets this to true when the box query returns any zombie, even if every one is
     * skipped; nothing here resets it.
     */
    public boolean hasBro=false;
   
    public KingerZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
   
        this.animationSpeed = 1.6f;
        if (this.m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            this.zombieBodyTexture = RenderHandel.getBodyTexture(this);
            this.zombieEyeTexture = RenderHandel.getEyeTexture(this);
              
        }
    }

    
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Server side, during the first ticks only: claim the zombies around as followers.
        if(!this.m_9236_().f_46443_ && this.f_19797_<4){
            // Repeating this over several ticks does no harm, because zombies that already have an
            // owner are skipped.
            this.getBro();
        }
    }

    public void getBro(){
        // A range of 10 gives a 20-block cube: centred at (100, 64, 100) it spans 90 to 110 on x
        // and z and 54 to 74 on y.
        List<SimpleZombie> list = this.getZombieAround(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),10D);
        
        if(list!=null && list.size()>0){
            this.hasBro =true;
            for(int i =0;i<list.size();i++){
                SimpleZombie simpleZombie = list.get(i);
                // Skips null entries, any KingerZombie (including this one if the query returns
                // it) and zombies whose _ownerUUID is already set, so a follower keeps its first
                // owner.
                if(simpleZombie != null && !(simpleZombie instanceof KingerZombie) && simpleZombie._ownerUUID == null){
                    simpleZombie.setOwner(this);
                }
            }
        }
    }

    public List<SimpleZombie> getZombieAround(Level world, double x, double y, double z, double range) {
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
        return world.m_45976_(SimpleZombie.class, aabb);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Compared with RunZombie: 40 against 18 for f_22276_, 7 against 2 for f_22281_ and 2
        // against 0 for f_22284_, but 0.25 against 0.34 for f_22279_.
        return Monster.m_33035_()
                  .m_22268_(Attributes.f_22276_, 40.0D)  
                  .m_22268_(Attributes.f_22281_, 7.0D)
                  .m_22268_(Attributes.f_22279_, 0.25D) 
                  .m_22268_(Attributes.f_22284_, 2.0D)
                  .m_22268_(Attributes.f_22285_, 0.0D)
                  .m_22268_(Attributes.f_22278_, 0.14D);  
    }


    @Override
    protected <E extends GeoAnimatable> PlayState bodyAnimation(AnimationState<E> state) {
        // Same order as RunZombie: stopAI, then f_20916_ above 0, then movement. The f_20916_ case
        // and the moving case both use ENOUGHHEALTHWALK.
        if ( this.stopAI() && !state.getAnimatable().equals(FELL)) {
            state.getController().setAnimation(FELL);
        } 

        else if (this.f_20916_ > 0f && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (state.isMoving() && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }else if (!state.getAnimatable().equals(NOTENOUGHHEALTHIDLE)){
            state.getController().setAnimation(NOTENOUGHHEALTHIDLE);
        }

        state.setControllerSpeed(this.animationSpeed);
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        
        this.f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this,Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal( this, 1.2F, true));
        this.f_21345_.m_25352_(3, new ZombieRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        
        // Target search uses Config.TwoGetTargetRadius, where the other variants pass
        // OneGetTargetRadius.
        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this,Config.TwoGetTargetRadius));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
         
    }

}
