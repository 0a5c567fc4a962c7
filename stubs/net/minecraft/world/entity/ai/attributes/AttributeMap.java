// Stand-in for Minecraft 1.20.1 (not the real game): an entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance getInstance(Attribute attribute) {
        return instances.computeIfAbsent(attribute, a -> supplier.has(a) ? new AttributeInstance(a, supplier.getBaseValue(a)) : null);
    }

    public boolean hasAttribute(Attribute attribute) { return supplier.has(attribute); }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = getInstance(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        // Gives only the clamped base value, unlike the game, where an instance's value also
        // applies its modifiers.
        return instance.m_22135_();
    }
}
