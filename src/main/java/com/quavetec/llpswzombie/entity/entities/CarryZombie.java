/*
 * Defines a SimpleZombie variant with its own model and animation files and fixed textures. It
 * moves toward a chosen player or companion instead of holding a melee goal. Movement for the run
 * clip comes from its own sampling: m_8119_ calls checkIsMoving on the m_5776_ side every fifth
 * value of f_19797_, checkIsMoving compares the position with lastPos and sets isMoving, and
 * bodyAnimation reads that flag. stopAI is overridden to return false, and bodyAnimation has no
 * FELL branch.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.PublicPool.EntityTexturePool;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieGetCompanionGoal;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerPassengerGoal;
import com.quavetec.llpswzombie.goal.ZombieMoveToPlayerOrCompanionGoal;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public  class CarryZombie extends SimpleZombie {

    /**
     * Resource paths in the llpswzombie namespace for the zombie_no_leg geo model and its
     * animation file.
     */
    public static final ResourceLocation MODEL = new ResourceLocation("llpswzombie", "geo/zombie_no_leg.geo.json");
    public static final ResourceLocation ANIMATION = new ResourceLocation("llpswzombie", "animations/zombie_no_leg.animation.json");
        
    protected static final RawAnimation IDLE = RawAnimation.begin().thenPlay("idle");
    protected static final RawAnimation RUN = RawAnimation.begin().thenPlay("run");
    protected static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    /**
     * Result of the latest sample; it holds between samples, so it can trail the real motion.
     */
    private boolean isMoving = false;
    /**
     * Position at the last sample that differed from the one before; null until the first sample.
     */
    private Vec3 lastPos;


    public CarryZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
        
        this.animationSpeed = 0.5f;
        // Unlike the other variants, the textures are the fixed Zombie18 pair from
        // EntityTexturePool, though mutation is still seeded from the f_19820_ hash.
        if (this.m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            this.zombieBodyTexture = EntityTexturePool.Zombie18Body;
            this.zombieEyeTexture = EntityTexturePool.Zombie18Eye;
        }
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Lowest values among these variants: 5 for f_22276_, 1 for f_22281_, 0 for f_22284_ and
        // 0.13 for f_22279_.
        return Monster.m_33035_()
                  .m_22268_(Attributes.f_22276_, 5.0D)  
                  .m_22268_(Attributes.f_22281_, 1.0D)
                  .m_22268_(Attributes.f_22279_, 0.13D) 
                  .m_22268_(Attributes.f_22284_, 0.0D)
                  .m_22268_(Attributes.f_22285_, 0.0D)
                  .m_22268_(Attributes.f_22278_, 0.14D);  
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client side: sample the position every 5 ticks to drive the run animation.
        if(this.m_9236_().m_5776_() && this.f_19797_ %5 ==0){
            this.checkIsMoving();
        }
    }

    private void checkIsMoving(){
        // The first sample only seeds lastPos; the equality test below then sees the same position
        // and leaves isMoving false.
        if(lastPos == null){
            this.lastPos = this.m_20182_();
            this.isMoving = false;
        }
        // Example: two samples at the same position give false. If the entity has moved by the
        // next sample, lastPos takes the new position and isMoving stays true until a later sample
        // matches it.
        if(lastPos.equals(this.m_20182_())){
            this.isMoving = false;
        }
        else {
            this.lastPos = this.m_20182_();
            this.isMoving = true;
        }
    }

    @Override
    protected <E extends GeoAnimatable> PlayState bodyAnimation(AnimationState<E> state) {
        // f_20916_ above 0 wins over movement, then isMoving picks RUN, and otherwise IDLE is set.
        if ( this.f_20916_>0 && !state.getAnimatable().equals(ATTACK)){
            state.getController().setAnimation(ATTACK);
        }else if (this.isMoving && !state.getAnimatable().equals(RUN)){
            state.getController().setAnimation(RUN);
        }else if (!state.getAnimatable().equals(IDLE)){
            state.getController().setAnimation(IDLE);
        }
        

        state.setControllerSpeed(this.animationSpeed);
        return PlayState.CONTINUE;
    }


    @Override
    protected void m_8099_() {
        
        
        // No melee attack goal is registered; movement toward a chosen entity comes from
        // ZombieMoveToPlayerOrCompanionGoal at priority 2.
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new ZombieMoveToPlayerOrCompanionGoal(this, 1D, true));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new FloatGoal(this));

        // Targets come from a player-passenger goal first and a companion goal second, both within
        // Config.OneGetTargetRadius; there is no HurtByTargetGoal.
        this.f_21346_.m_25352_(1, new ZombieGetPlayerPassengerGoal(this,Config.OneGetTargetRadius));
        this.f_21346_.m_25352_(2, new ZombieGetCompanionGoal(this,Config.OneGetTargetRadius));
        

    }

    @Override
    public boolean stopAI(){
        return false;
    }

}
