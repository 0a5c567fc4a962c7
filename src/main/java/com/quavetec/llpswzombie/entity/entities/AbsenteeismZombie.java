/*
 * Defines a SimpleZombie variant that carries a block-breaking goal and has its own walk and stand
 * clips for block breaking. A call to setBreakerBlockState writes the synced BREAKER_ANIM_STATE
 * entry. m_7350_ copies each change of that entry into isBreakerBlock, and bodyAnimation reads the
 * field when it picks a clip. m_8097_ registers the entry with a false default so that the reads
 * and writes here have a value to work on. m_8099_ builds both goal lists, with the breaker goal
 * at priority 2.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieBlockBreakerGoal;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerTargetGoal;
import com.quavetec.llpswzombie.goal.ZombieLookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.ZombieRandomLookAroundGoal;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public  class AbsenteeismZombie extends SimpleZombie {
    
    
    /**
     * Kept in a public field as well as added to the goal list, so outside code can reach the same
     * instance that runs.
     */
    public ZombieBlockBreakerGoal zombieBlockBreakerGoal;
    /**
     * Synced flag whose value is mirrored into isBreakerBlock; m_8097_ gives it a default of
     * false.
     */
    public static final EntityDataAccessor<Boolean> BREAKER_ANIM_STATE = SynchedEntityData.m_135353_(AbsenteeismZombie.class, EntityDataSerializers.f_135035_);
    
    protected static final RawAnimation NOTWALKABSENTEEISM = RawAnimation.begin().thenPlay("not_walk_absenteeism");
    protected static final RawAnimation WALKABSENTEEISM = RawAnimation.begin().thenPlay("walk_absenteeism");
    
    

    /**
     * Local copy of BREAKER_ANIM_STATE. Only m_7350_ updates it, so bodyAnimation reads a plain
     * field instead of the synced data on every call.
     */
    private boolean isBreakerBlock = false;
    
    

    public AbsenteeismZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
       
        this.animationSpeed = 0.8f;
        // Runs only while mutation is still 0, f_46443_ is set on the world from m_9236_, and
        // m_6084_ holds; otherwise no textures are assigned here.
        if (this.m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            
            // Java's % keeps the sign of the dividend, so Math.abs folds negative results: a hash
            // of 40 gives 40 % 17 = 6, plus 1 is 7; a hash of -40 gives -6 + 1 = -5, which becomes
            // 5.
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            // The texture lookups run after mutation is set, and each receives this entity.
            this.zombieBodyTexture = RenderHandel.getBodyTexture(this);
            this.zombieEyeTexture = RenderHandel.getEyeTexture(this);
        }
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Six attribute values layered on the Monster base builder; against BlockBuildZombie only
        // f_22279_ differs, 0.18 here and 0.17 there.
        return Monster.m_33035_()
                  .m_22268_(Attributes.f_22276_, 30.0D)  
                  .m_22268_(Attributes.f_22281_, 5.0D)
                  .m_22268_(Attributes.f_22279_, 0.18D) 
                  .m_22268_(Attributes.f_22284_, 1.0D)
                  .m_22268_(Attributes.f_22285_, 0.0D)
                  .m_22268_(Attributes.f_22278_, 0.2D);  
    }

    @Override
    protected void m_8099_() {
        
        // Built before the goal list is filled, so the public field and the priority 2 entry are
        // the same object.
        this.zombieBlockBreakerGoal = new ZombieBlockBreakerGoal(this, 10f, 120D, true,false ,false,
                new ItemStack(Items.f_42427_,1),false,true);
        // Goals in f_21345_ are registered from 1 to 5: looking at players, block breaking, melee
        // attack, random looking, then FloatGoal.
        this.f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this,Player.class, 8.0F));
        this.f_21345_.m_25352_(2, this.zombieBlockBreakerGoal);
        this.f_21345_.m_25352_(3, new MeleeAttackGoal( this, 1.2F, true));
        this.f_21345_.m_25352_(4, new ZombieRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));

        // The target list tries players within Config.OneGetTargetRadius first and falls back to
        // HurtByTargetGoal.
        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this,Config.OneGetTargetRadius));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());

    }


    @Override
    protected <E extends GeoAnimatable> PlayState bodyAnimation(AnimationState<E> state) {
        // Branches are tested top to bottom, and the first whose condition holds sets the clip.
        // The isBreakerBlock cases sit above the f_20911_ cases, so while breaking,
        // WALKABSENTEEISM or NOTWALKABSENTEEISM is chosen whatever f_20911_ is.
        if ( this.stopAI() && !state.getAnimatable().equals(FELL)) {
            state.getController().setAnimation(FELL);
        } 

        else if (this.f_20916_ > 0f && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        // check is mining ?
        else if (state.isMoving() &&  this.isBreakerBlock  && !state.getAnimatable().equals(WALKABSENTEEISM)){
            state.getController().setAnimation(WALKABSENTEEISM);
        }
        else if (!state.isMoving() &&  this.isBreakerBlock && !state.getAnimatable().equals(NOTWALKABSENTEEISM)){
            // Example: with stopAI false, f_20916_ at 0, isBreakerBlock true and the zombie
            // standing still, the earlier tests fail and this branch picks NOTWALKABSENTEEISM.
            state.getController().setAnimation(NOTWALKABSENTEEISM);
        }
        else if (state.isMoving() && !f_20911_ && !state.getAnimatable().equals(NOTARGETWALK)){
            state.getController().setAnimation(NOTARGETWALK);
        } 
        else if (state.isMoving() && f_20911_ && !state.getAnimatable().equals(ENOUGHHEALTHWALK)){
            state.getController().setAnimation(ENOUGHHEALTHWALK);
        }
        else if (!state.getAnimatable().equals(NOTENOUGHHEALTHIDLE)){
            state.getController().setAnimation(NOTENOUGHHEALTHIDLE);
        }
        
        // Applied on every call after any clip change, so the 0.8 rate governs whichever clip is
        // playing.
        state.setControllerSpeed(this.animationSpeed);
        return PlayState.CONTINUE;
    }

    

    @Override
    protected void m_8097_() {
        // Calls the parent first so its synced entries are defined together with this one.
        super.m_8097_();

        this.f_19804_.m_135372_(BREAKER_ANIM_STATE, false);
    }

    @Override 
    public void m_7350_(EntityDataAccessor<?> pKey) {
        // The parent handles its own keys; this override only copies BREAKER_ANIM_STATE.
        super.m_7350_(pKey);
        if(BREAKER_ANIM_STATE.equals(pKey)) {
            this.isBreakerBlock = this.f_19804_.m_135370_(BREAKER_ANIM_STATE);
        }
    }

    public void setBreakerBlockState(boolean state) {
        // Writes only on a change. Calling with the current value returns without touching the
        // synced data.
        if(this.f_19804_.m_135370_(BREAKER_ANIM_STATE).booleanValue() == state) return;
        this.f_19804_.m_135381_(BREAKER_ANIM_STATE, state);
        
    }


}
