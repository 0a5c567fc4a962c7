// Stand-in for Minecraft 1.20.1 (not the real game): makes a mob target whoever last hurt it, optionally alerting its kind.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

/**
 * Starts when the mob's last attacker was set at a different time than when this goal last started, is
 * not of an ignored class and passes combat conditions (line of sight not needed). Start targets it,
 * remembers it for 300 ticks out of sight, and with setAlertOthers makes every nearby mob of exactly the
 * same class (follow distance horizontally, 10 blocks vertically) that has no target take it too, except
 * mobs of the listed classes.
 */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().ignoreLineOfSight();
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        // Unlike the game, the universalAnger rule never stops a player attacker here.
        if (attacker == null || f_26135_.getLastHurtByMobTimestamp() == timestamp) return false;
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) return false;
        }
        return canAttack(attacker, HURT_BY_TARGETING);
    }

    /** setAlertOthers: also alert nearby mobs of the same class, except those of the given classes. */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) alertOthers();
        super.m_8056_();
    }

    protected void alertOthers() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null) return;
        double d = m_7623_();
        double x = f_26135_.m_20185_(), y = f_26135_.m_20186_(), z = f_26135_.m_20189_();
        AABB box = new AABB(x - d, y - 10.0, z - d, x + d, y + 10.0, z + d);
        List<? extends Mob> others = f_26135_.m_9236_().m_6443_(f_26135_.getClass(), box, EntitySelector.NO_SPECTATORS);
        for (Mob other : others) {
            // Unlike the game, a tamed mob is alerted here even when its owner differs from this
            // mob's.
            if (other == f_26135_ || other.m_5448_() != null || other == attacker) continue;
            boolean ignored = false;
            for (Class<?> type : toIgnoreAlert) {
                if (other.getClass() == type) {
                    ignored = true;
                    break;
                }
            }
            if (!ignored) alertOther(other, attacker);
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.m_6710_(target);
    }
}
