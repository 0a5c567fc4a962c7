// Stand-in for Minecraft 1.20.1 (not the real game): one attribute's base value on one entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
    /**
     * This gives only the clamped base value; the game's getValue also applies modifiers.
     */
    public double m_22135_() { return attribute.sanitizeValue(baseValue); }
}
