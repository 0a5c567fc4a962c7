// Stand-in for Minecraft 1.20.1 (not the real game): a particle drawn as one camera-facing square of side 2 * quadSize.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        f_107663_ = 0.1F * (0.5F + 0.5F * f_107223_.m_188501_()) * 2.0F;
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        f_107663_ = 0.1F * (0.5F + 0.5F * f_107223_.m_188501_()) * 2.0F;
    }

    public float getQuadSize(float partialTick) { return f_107663_; }

    @Override
    public Particle m_6569_(float scale) {
        f_107663_ *= scale;
        return super.m_6569_(scale);
    }

    @Override
    public void render(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(partialTick, xo, f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTick, yo, f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTick, zo, f_107214_) - cam.f_82481_);
        Quaternionf facing = new Quaternionf(camera.m_253121_());
        float rollNow = Mth.lerp(partialTick, oRoll, roll);
        if (rollNow != 0.0F) facing.rotateZ(rollNow);
        float size = getQuadSize(partialTick);
        int light = m_6355_(partialTick);
        float[][] corners = {{-1, -1, getU1(), getV1()}, {-1, 1, getU1(), getV0()}, {1, 1, getU0(), getV0()}, {1, -1, getU0(), getV1()}};
        for (float[] c : corners) {
            Vector3f p = new Vector3f(c[0], c[1], 0.0F).rotate(facing).mul(size).add(px, py, pz);
            consumer.vertex(p.x, p.y, p.z).uv(c[2], c[3]).color(f_107227_, f_107228_, f_107229_, f_107230_).uv2(light).endVertex();
        }
    }

    protected abstract float getU0();
    protected abstract float getU1();
    protected abstract float getV0();
    protected abstract float getV1();
}
