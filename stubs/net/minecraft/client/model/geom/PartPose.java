// Stand-in for Minecraft 1.20.1 (not the real game): a part's pivot (pixels) and rotation (radians).
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    public final float x, y, z, xRot, yRot, zRot;

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.x = x; this.y = y; this.z = z;
        this.xRot = xRot; this.yRot = yRot; this.zRot = zRot;
    }

    public static PartPose m_171419_(float x, float y, float z) { return m_171423_(x, y, z, 0.0F, 0.0F, 0.0F); }

    public static PartPose rotation(float xRot, float yRot, float zRot) { return m_171423_(0.0F, 0.0F, 0.0F, xRot, yRot, zRot); }

    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) { return new PartPose(x, y, z, xRot, yRot, zRot); }

    @Override public String toString() { return "PartPose[" + x + ", " + y + ", " + z + " / " + xRot + ", " + yRot + ", " + zRot + "]"; }
}
