/*
 * Defines a SimpleZombie variant whose goals include horizontal and vertical block building ahead
 * of melee attack. Its bodyAnimation picks the walk clips from isHorizontalMove instead of the
 * animation state's own movement flag.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieBlockBuildHorizontalGoal;
import com.quavetec.llpswzombie.goal.ZombieBlockBuildVerticalGoal;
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

public  class BlockBuildZombie extends SimpleZombie {
    

    public BlockBuildZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
       
        this.animationSpeed = 0.6f;
        // Seeds mutation from the f_19820_ hash, as the other variants do, before the RenderHandel
        // lookups. It is skipped when mutation is already nonzero, f_46443_ is unset, or m_6084_
        // fails.
        if (this.m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            this.zombieBodyTexture = RenderHandel.getBodyTexture(this);
            this.zombieEyeTexture = RenderHandel.getEyeTexture(this);
              
        }
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Matches AbsenteeismZombie except for f_22279_, which is 0.17 here.
        return Monster.m_33035_()
                  .m_22268_(Attributes.f_22276_, 30.0D)  
                  .m_22268_(Attributes.f_22281_, 5.0D)
                  .m_22268_(Attributes.f_22279_, 0.17D) 
                  .m_22268_(Attributes.f_22284_, 1.0D)
                  .m_22268_(Attributes.f_22285_, 0.0D)
                  .m_22268_(Attributes.f_22278_, 0.2D);  
    }

    @Override
    protected void m_8099_() {
        
        
        this.f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this,Player.class, 8.0F));
        // Horizontal building at 2 ranks before vertical building at 3, and both come before melee
        // attack at 4. That attack passes 0.6F, half the 1.2F the other variants use.
        this.f_21345_.m_25352_(2, new ZombieBlockBuildHorizontalGoal(this,0.3D));
        this.f_21345_.m_25352_(3, new ZombieBlockBuildVerticalGoal(this,5,4.0D));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal( this, 0.6F, true));
        this.f_21345_.m_25352_(5, new ZombieRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));

        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this,Config.OneGetTargetRadius));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());

    }


    // Uses horizontal velocity so climbing on placed blocks does not count as walking.
    private boolean isHorizontalMove(){
        // Threshold test on m_165924_ of m_20184_: a value of 0.005 counts as standing and 0.02
        // counts as moving.
        return this.m_20184_().m_165924_()> 0.01F;
    }

    @Override
    protected <E extends GeoAnimatable> PlayState bodyAnimation(AnimationState<E> state) {
        // First match wins: stopAI, then f_20916_ above 0, then horizontal movement, which
        // f_20911_ splits into NOTARGETWALK or ENOUGHHEALTHWALK, and otherwise
        // NOTENOUGHHEALTHIDLE.
        if ( this.stopAI() && !state.getAnimatable().equals(FELL)) {
            state.getController().setAnimation(FELL);
        } 

        else if (this.f_20916_ > 0f && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (this.isHorizontalMove() && !f_20911_ && !state.getAnimatable().equals(NOTARGETWALK)){
            state.getController().setAnimation(NOTARGETWALK);
        } 
        else if (this.isHorizontalMove() && f_20911_ && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (!state.getAnimatable().equals(NOTENOUGHHEALTHIDLE)){
            // Example: rising straight up with no horizontal speed fails both movement tests and
            // ends here with NOTENOUGHHEALTHIDLE.
            state.getController().setAnimation(NOTENOUGHHEALTHIDLE);
        }
        
        // The slower 0.6 rate applies to every clip this variant plays.
        state.setControllerSpeed(this.animationSpeed);
        return PlayState.CONTINUE;
    }


}
