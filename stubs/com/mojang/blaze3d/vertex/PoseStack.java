// Stand-in for Minecraft 1.20.1 (not the real game): a stack of model transforms (position matrix and normal matrix), JOML-backed.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        Pose top = stack.getLast();
        top.pose.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        Pose top = stack.getLast();
        top.pose.scale(x, y, z);
        if (x == y && y == z) {
            // a uniform scale only flips the normals when negative
            if (x < 0.0F) top.normal.scale(-1.0F);
            return;
        }
        // normals scale by the inverse, normalised so the matrix keeps a unit determinant
        float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
        float c = (float) Math.cbrt(ix * iy * iz);
        top.normal.scale(ix / c, iy / c, iz / c);
    }

    public void m_252781_(Quaternionf rotation) {
        Pose top = stack.getLast();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public void m_85836_() {
        Pose top = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void m_85849_() {
        // Minecraft's popPose removes the base pose unchecked; this stub throws.
        if (stack.size() == 1) throw new IllegalStateException("popPose with nothing pushed");
        stack.removeLast();
    }

    public Pose last() { return stack.getLast(); }

    /** True when every push has been popped. */
    public boolean clear() { return stack.size() == 1; }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
    }
}
