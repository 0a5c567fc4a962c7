package com.quavetec.llpswzombie.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Base of the mod's effects: whether the effect is instant is fixed at construction, and whether
 * it acts on a tick is decided by canApplyEffect.
 */
public abstract class BaseEffect extends MobEffect {
    private final boolean isInstant;

    protected BaseEffect(MobEffectCategory type, int color, boolean isInstant) {
        super(type, color);
        this.isInstant = isInstant;
    }

    @Override
    public boolean m_8093_() {
        return isInstant;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return canApplyEffect(duration, amplifier);
    }

    /**
     * Defaults to false, so an effect does nothing on a tick unless a subclass overrides this. It
     * receives the duration and amplifier passed to m_6584_.
     */
    protected boolean canApplyEffect(int remainingTicks, int level) {
        return false;
    }
}
