package com.quavetec.llpswzombie.client.animation.data;

import net.minecraft.world.phys.Vec3;

/**
 * A mutable float triple: keyframe values of the animation data, and corners and centres of the
 * octree's boxes.
 */
public class Vector3f {
    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float GetX() {
        return x;
    }

    public float GetY() {
        return y;
    }

    public float GetZ() {
        return z;
    }

    public void SetX(float x) {
        this.x = x;
    }

    public void SetY(float y) {
        this.y = y;
    }

    public void SetZ(float z) {
        this.z = z;
    }

    /**
     * Builds a new Vec3 on each call, widening the floats to doubles. Later setter calls do not
     * change a Vec3 already returned.
     */
    public Vec3 GetVec3() {
        return new Vec3(x, y, z);
    }
}
