// Stand-in for Minecraft 1.20.1 (not the real game): an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/**
 * Holds an entity's width and height and builds a box centred on x and z, resting on y.
 */
public class EntityDimensions {
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
    public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, true); }

    public AABB makeBoundingBox(double x, double y, double z) {
        double w = width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }
}
