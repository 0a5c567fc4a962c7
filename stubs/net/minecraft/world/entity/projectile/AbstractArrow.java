// Stand-in for Minecraft 1.20.1 (not the real game): an arrow: it flies with gravity and drag, hits the first entity or block on its path, hurts what it hits and plays its hit sound.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private SoundEvent soundEvent = SoundEvent.m_262824_(new ResourceLocation("entity.arrow.hit"));
    protected boolean inGround;
    private int life;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() { }

    public void m_36740_(SoundEvent sound) { this.soundEvent = sound; }
    public SoundEvent getHitSound() { return soundEvent; }
    public boolean isInGround() { return inGround; }
    public void setBaseDamage(double damage) { baseDamage = damage; }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (inGround) {
            // Once in the ground the arrow stays until removed; Minecraft sets it falling again
            // when the block it sits in is gone.
            if (++life >= 1200) m_146870_();
            return;
        }
        Entity owner = m_19749_();
        if (owner != null && !leftOwner && !owner.m_20191_().m_82381_(m_20191_().m_82400_(1.0))) leftOwner = true;
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = clipBlocks(from, to);
        if (blockHit != null) to = blockHit.getLocation();
        EntityHitResult entityHit = findHitEntity(from, to);
        if (entityHit != null) m_5790_(entityHit);
        else if (blockHit != null) m_8060_(blockHit);
        if (isRemoved() || inGround) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        m_37283_();
        // Drag is 0.99 even in water in this stub, where Minecraft's arrow slows by 0.6 instead.
        Vec3 d = m_20184_().m_82490_(0.99);
        setDeltaMovement(new Vec3(d.f_82479_, d.f_82480_ - 0.05, d.f_82481_));
    }

    /**
     * A cell counts as hit when its block has any collision, sampled every 0.05 blocks, and the
     * face is always UP; Minecraft clips the ray against the block's collision shape and reports
     * the face actually struck.
     */
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        double length = to.m_82546_(from).length();
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.containing(point);
            if (m_9236_().m_8055_(pos).hasCollision()) {
                Vec3 before = from.m_165921_(to, (double) (i - 1) / steps);
                return new BlockHitResult(before, Direction.UP, pos, false);
            }
        }
        return null;
    }

    private EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB sweep = m_20191_().expandTowards(to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_).m_82400_(1.0);
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : m_9236_().getEntities(this, sweep, this::canHitEntity)) {
            AABB box = entity.m_20191_().m_82400_(0.3);
            double length = to.m_82546_(from).length();
            int steps = Math.max(1, (int) Math.ceil(length / 0.05));
            for (int i = 0; i <= steps; i++) {
                Vec3 point = from.m_165921_(to, (double) i / steps);
                if (box.contains(point)) {
                    double d = from.m_82557_(point);
                    if (d < best) { best = d; nearest = entity; }
                    break;
                }
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest);
    }

    /** Hurts the entity by speed times the base damage; a hit that does not hurt bounces the arrow back. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No critical-hit bonus, fire or knockback is applied here, all of which Minecraft's arrow
        // adds.
        int damage = Mth.ceil(Mth.clamp(m_20184_().length() * baseDamage, 0.0, 2.147483647E9));
        Entity owner = m_19749_();
        if (target.m_6469_(m_9236_().m_269111_().arrow(this, owner == null ? this : owner), damage)) {
            m_5496_(soundEvent, 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
            // The arrow is removed after every hurting hit in this stub; in Minecraft a piercing
            // arrow keeps flying.
            m_146870_();
        } else {
            setDeltaMovement(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.getLocation();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
        m_5496_(soundEvent, 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
    }
}
