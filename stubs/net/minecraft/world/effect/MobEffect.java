// Stand-in for Minecraft 1.20.1 (not the real game): a status effect type.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Runs on the ticks isDurationEffectTick allows. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false here; the game's base version times regeneration, poison, wither and hunger.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    public boolean m_8093_() { return false; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    /** Runs when the effect ends on an entity. */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
    }

    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }

    public String getDescriptionId() {
        var key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + key.getNamespace() + "." + key.getPath();
    }

    @Override public String toString() { return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this)); }
}
