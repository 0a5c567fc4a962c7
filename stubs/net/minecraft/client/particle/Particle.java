// Stand-in for Minecraft 1.20.1 (not the real game): a client-only particle: position, velocity, age and lifetime, gravity, friction, colour; it collides with blocks when it has physics.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    private AABB bb;
    protected boolean onGround;
    protected boolean f_107219_ = true;
    protected boolean removed;
    protected float bbWidth = 0.6F, bbHeight = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.create();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float roll, oRoll;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setSize(0.2F, 0.2F);
        m_107264_(x, y, z);
        xo = x; yo = y; zo = z;
        // 4 to 40 ticks, short lives more likely
        f_107225_ = (int) (4.0F / (0.1F + 0.9F * f_107223_.m_188501_()));
    }

    /** Starts with exactly the given velocity. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Unlike the game, which adds random spread to the given velocity and rescales it to a
        // random speed with a slight upward push, this stub keeps the velocity exactly as given.
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x; f_107213_ = y; f_107214_ = z;
        float half = bbWidth / 2.0F;
        bb = new AABB(x - half, y, z - half, x + half, y + bbHeight, z + half);
    }

    protected void setSize(float width, float height) {
        bbWidth = width;
        bbHeight = height;
        if (bb != null) m_107264_(f_107212_, f_107213_, f_107214_);
    }

    public Particle m_6569_(float scale) {
        setSize(0.2F * scale, 0.2F * scale);
        return this;
    }

    public Particle setLifetime(int lifetime) { f_107225_ = lifetime; return this; }
    public int getLifetime() { return f_107225_; }
    public int getAge() { return f_107224_; }
    public Vec3 getPos() { return new Vec3(f_107212_, f_107213_, f_107214_); }
    public Vec3 getDelta() { return new Vec3(f_107215_, f_107216_, f_107217_); }
    public AABB getBoundingBox() { return bb; }
    public boolean isOnGround() { return onGround; }

    public void setColor(float r, float g, float b) { f_107227_ = r; f_107228_ = g; f_107229_ = b; }
    public void setAlpha(float alpha) { f_107230_ = alpha; }

    /** Ages by one tick (removed once the lifetime is reached), falls by gravity, moves, then slows by friction. */
    public void m_5989_() {
        xo = f_107212_; yo = f_107213_; zo = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        // Unlike the game, a particle set to speed up when its vertical motion is blocked gets no
        // such boost here; friction follows the move directly.
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (onGround) {
            f_107215_ *= 0.7F;
            f_107217_ *= 0.7F;
        }
    }

    /** Moves by the amount; with physics it stops at solid blocks (vertical first) and notes landing. */
    public void move(double dx, double dy, double dz) {
        if (dx == 0.0 && dy == 0.0 && dz == 0.0) return;
        double wantX = dx, wantY = dy, wantZ = dz;
        AABB box = bb;
        if (f_107219_ && level != null) {
            // Unlike the game, which resolves x and z in order of the larger movement, this stub
            // always clips y, then x, then z.
            List<AABB> blocks = level.getCollisionBoxes(null, box.expandTowards(dx, dy, dz));
            dy = clip(box, 1, dy, blocks);
            box = box.move(0.0, dy, 0.0);
            dx = clip(box, 0, dx, blocks);
            box = box.move(dx, 0.0, 0.0);
            dz = clip(box, 2, dz, blocks);
            box = box.move(0.0, 0.0, dz);
        } else {
            box = box.move(dx, dy, dz);
        }
        bb = box;
        f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0;
        f_107213_ = box.f_82289_;
        f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0;
        onGround = wantY != dy && wantY < 0.0;
        if (wantX != dx) f_107215_ = 0.0;
        if (wantZ != dz) f_107217_ = 0.0;
    }

    private static double min(AABB b, int axis) { return axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_; }
    private static double max(AABB b, int axis) { return axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_; }

    /** How far the box can go along the axis before touching one of the blocks it overlaps on the other two axes. */
    private static double clip(AABB box, int axis, double d, List<AABB> blocks) {
        for (AABB block : blocks) {
            boolean overlaps = true;
            for (int other = 0; other < 3; other++) {
                if (other != axis && (max(block, other) <= min(box, other) || min(block, other) >= max(box, other))) overlaps = false;
            }
            if (!overlaps) continue;
            if (d > 0.0 && min(block, axis) >= max(box, axis) - 1.0E-7) d = Math.min(d, min(block, axis) - max(box, axis));
            else if (d < 0.0 && max(block, axis) <= min(box, axis) + 1.0E-7) d = Math.max(d, max(block, axis) - min(box, axis));
        }
        return d;
    }

    /** Light at the particle, packed as block << 4 | sky << 20. */
    protected int m_6355_(float partialTick) {
        if (level == null) return 0;
        // Unlike the game, which gives 0 in unloaded chunks and raises block light to the block's
        // own emission, this stub packs the raw light levels.
        BlockPos pos = BlockPos.containing(f_107212_, f_107213_, f_107214_);
        return LightTexture.pack(level.getLight(LightLayer.BLOCK, pos), level.getLight(LightLayer.SKY, pos));
    }

    public void m_107274_() { removed = true; }

    public boolean isAlive() { return !removed; }

    public abstract void render(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", Pos (" + f_107212_ + "," + f_107213_ + "," + f_107214_ + "), RGBA (" + f_107227_ + "," + f_107228_ + "," + f_107229_ + "," + f_107230_ + "), Age " + f_107224_;
    }
}
