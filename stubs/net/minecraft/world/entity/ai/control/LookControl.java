// Stand-in for Minecraft 1.20.1 (not the real game): turns a mob's head (yHeadRot, xRot) toward a wanted point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A setLookAt call holds for two ticks; while it holds, tick() turns the head yaw by at most the yaw speed
 * and the pitch by at most the pitch speed toward the point. With no look wanted the head eases back toward
 * the body by 10 degrees a tick. While the mob follows a path the head stays within getMaxHeadYRot() of the
 * body; a standing mob may turn its head further and the body follows it (LivingEntity's body rotation).
 */
public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt a point. */
    public void m_24964_(Vec3 pos) {
        m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** setLookAt an entity's eyes (the middle of its box when it is not living). */
    public void setLookAt(Entity entity) {
        m_24946_(entity.m_20185_(), wantedY(entity), entity.m_20189_());
    }

    /** setLookAt an entity with the given yaw and pitch speeds. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.m_20185_(), wantedY(entity), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** setLookAt a point with the mob's own head speeds. */
    public void m_24946_(double x, double y, double z) {
        setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot());
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    private static double wantedY(Entity entity) {
        if (entity instanceof LivingEntity) return entity.m_20188_();
        AABB box = entity.m_20191_();
        return (box.f_82289_ + box.f_82292_) / 2.0;
    }

    public void tick() {
        // The game's tick first resets the pitch to 0, since resetXRotOnTick defaults to true.
        // This stub never does, so the pitch stays where the last look left it.
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_();
            double dy = wantedY - mob.m_20188_();
            double dz = wantedZ - mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                mob.yHeadRot = rotateTowards(mob.yHeadRot, yaw, yMaxRotSpeed);
            }
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));
                mob.setXRot(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
            }
        } else {
            mob.yHeadRot = rotateTowards(mob.yHeadRot, mob.f_20883_, 10.0F);
        }
        if (!mob.m_21573_().m_26571_()) {
            float offset = Mth.clamp(Mth.wrapDegrees(mob.yHeadRot - mob.f_20883_), -mob.getMaxHeadYRot(), mob.getMaxHeadYRot());
            mob.yHeadRot = mob.f_20883_ + offset;
        }
    }

    protected static float rotateTowards(float from, float to, float maxStep) {
        return from + Mth.clamp(Mth.wrapDegrees(to - from), -maxStep, maxStep);
    }

    /** True while a look request holds. */
    public boolean isLookingAtTarget() { return lookAtCooldown > 0; }

    public double getWantedX() { return wantedX; }
    public double getWantedY() { return wantedY; }
    public double getWantedZ() { return wantedZ; }
}
