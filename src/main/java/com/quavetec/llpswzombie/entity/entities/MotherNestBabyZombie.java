package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.client.animation.play.AnimationInstance;
import com.quavetec.llpswzombie.client.animation.play.AnimationLayerMask;
import com.quavetec.llpswzombie.client.animation.play.IAnimationEntity;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.MotherNestBabyZombieTargetGaol;

import java.util.HashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A stationary spotter: it targets the nearest player in view, frightens it and hands the target to
 * the DefaultZombies around it. On the client it keeps the animation state its model reads.
 */
public class MotherNestBabyZombie extends Monster implements IAnimationEntity<MotherNestBabyZombie> {
    /**
     * This class only ever sets it to true. It stays true until something outside this class
     * clears it.
     */
    public boolean clientPlayHurtAnimation = false;
    public boolean triggeredIdling = false;
    public int randomIdleInterval;
    private int lastHurtTime = 0;
    private HashMap<AnimationLayerMask, AnimationInstance> cacheMaskAnimation;

    public MotherNestBabyZombie(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
        // These fields are filled only on the client. On the server cacheMaskAnimation stays null
        // and randomIdleInterval stays 0.
        if (m_9236_().f_46443_) {
            cacheMaskAnimation = new HashMap<>();
            // Same idle spacing as DefaultZombie: 400 to 1999 ticks, drawn once per client entity.
            randomIdleInterval = m_217043_().m_216339_(400, 2000);
        }
    }

    @Override
    public HashMap<AnimationLayerMask, AnimationInstance> GetCacheMaskAnimation() {
        return cacheMaskAnimation;
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.0).m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22285_, 0.0).m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The radius is read once, when this zombie's goals are registered. Config changes reach
        // only zombies created afterwards.
        this.f_21346_.m_25352_(1, new MotherNestBabyZombieTargetGaol(this, Config.OneGetTargetRadius));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // On the client a fresh hurt shows as a rise of the synced hurt time; the model plays the
        // hurt animation once for it.
        if (m_9236_().f_46443_ && f_20916_ > lastHurtTime)
            clientPlayHurtAnimation = true;
        // Saved on every tick on both sides, so one hurt sets the flag once. A value that holds or
        // falls, like 10 then 9 then 8, never sets it again.
        lastHurtTime = f_20916_;
    }
}
