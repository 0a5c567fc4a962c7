// Stand-in for Minecraft 1.20.1 (not the real game): a thrown or shot entity with an owner.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    protected boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel server) cachedOwner = server.m_8791_(ownerUUID);
        return cachedOwner;
    }

    /** Sets the velocity along the direction, spread by the inaccuracy, and faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        // Minecraft 1.20.1 instead draws each axis from a triangular spread of 0.0172275 times the
        // inaccuracy.
        dir = dir.add(f_19796_.nextGaussian() * 0.0075 * inaccuracy, f_19796_.nextGaussian() * 0.0075 * inaccuracy, f_19796_.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        setDeltaMovement(dir);
        m_146922_((float) (Mth.m_14136_(dir.f_82479_, dir.f_82481_) * 180.0 / Math.PI));
        setXRot((float) (Mth.m_14136_(dir.f_82480_, dir.m_165924_()) * 180.0 / Math.PI));
    }

    /** Turns to face the direction of flight. */
    protected void m_37283_() {
        Vec3 d = m_20184_();
        m_146922_((float) (Mth.m_14136_(d.f_82479_, d.f_82481_) * 180.0 / Math.PI));
        setXRot((float) (Mth.m_14136_(d.f_82480_, d.m_165924_()) * 180.0 / Math.PI));
    }

    protected boolean canHitEntity(Entity entity) {
        if (entity.m_5833_() || !entity.m_6084_()) return false;
        return entity != m_19749_() || leftOwner;
    }

    protected void m_5790_(EntityHitResult result) { }

    protected void m_8060_(BlockHitResult result) { }

    @Override
    protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }

    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Owner")) ownerUUID = tag.m_128342_("Owner"); }
}
