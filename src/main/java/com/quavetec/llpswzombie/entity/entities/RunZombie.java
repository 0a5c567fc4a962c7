/*
 * Defines a SimpleZombie variant with plain melee behaviour and a fast animation rate. The
 * constructor seeds mutation and textures as the other variants do, and prepareAttributes supplies
 * the base values. bodyAnimation maps the state to one of three clips. m_8099_ registers look,
 * melee, random-look and float goals, plus player targeting and HurtByTargetGoal.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerTargetGoal;
import com.quavetec.llpswzombie.goal.ZombieLookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.ZombieRandomLookAroundGoal;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class RunZombie extends SimpleZombie{

    public RunZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
       
        this.animationSpeed = 1.6f;
        // Textures are picked only after mutation is set from the f_19820_ hash, as in the other
        // variants.
        if (this.m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            this.zombieBodyTexture = RenderHandel.getBodyTexture(this);
            this.zombieEyeTexture = RenderHandel.getEyeTexture(this);
              
        }
    }

    

    public static AttributeSupplier.Builder prepareAttributes() {
        // Highest f_22279_ of these variants, 0.34, paired with 18 for f_22276_ and 2 for
        // f_22281_.
        return Monster.m_33035_()
                  .m_22268_(Attributes.f_22276_, 18.0D)  
                  .m_22268_(Attributes.f_22281_, 2.0D)
                  .m_22268_(Attributes.f_22279_, 0.34D) 
                  .m_22268_(Attributes.f_22284_, 0.0D)
                  .m_22268_(Attributes.f_22285_, 0.0D)
                  .m_22268_(Attributes.f_22278_, 0.14D);  
    }



    @Override
    protected <E extends GeoAnimatable> PlayState bodyAnimation(AnimationState<E> state) {
        // f_20916_ above 0 and movement both select ENOUGHHEALTHWALK, so only stopAI and standing
        // still change the clip.
        if ( this.stopAI() && !state.getAnimatable().equals(FELL)) {
            state.getController().setAnimation(FELL);
        } 

        else if (this.f_20916_ > 0f && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (state.isMoving() && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (!state.getAnimatable().equals(NOTENOUGHHEALTHIDLE)){
            state.getController().setAnimation(NOTENOUGHHEALTHIDLE);
        }
        

        // A rate of 1.6 is twice the 0.8 that AbsenteeismZombie uses for the same shared clips.
        state.setControllerSpeed(this.animationSpeed);
        return PlayState.CONTINUE;
    }


    @Override
    protected void m_8099_() {
        
        this.f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this,Player.class, 8.0F));
        // Melee sits at priority 2 with 1.2F, right after looking at players, with no block goal
        // between them.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal( this, 1.2F, true));
        this.f_21345_.m_25352_(3, new ZombieRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new FloatGoal(this));

        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this,Config.OneGetTargetRadius));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());

    }

}
