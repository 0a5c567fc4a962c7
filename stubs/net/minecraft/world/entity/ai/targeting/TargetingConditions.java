// Stand-in for Minecraft 1.20.1 (not the real game): the tests a mob applies when picking an entity to attack or look at.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * test(source, target) passes when the target is alive, is not the source, is not a spectator, passes the
 * selector, and, with a source: for combat it is not a creative player; with a range above 0 it is within
 * max(range, 2) blocks of the source; unless line of sight is ignored, a Mob source sees it (Sensing).
 * With no source only the target checks (and, for combat, the creative check) apply.
 * Teams and invisibility are not modelled.
 */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    /** forCombat */
    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    /** forNonCombat */
    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }

    public TargetingConditions copy() {
        TargetingConditions copy = new TargetingConditions(isCombat);
        copy.range = range;
        copy.checkLineOfSight = checkLineOfSight;
        copy.selector = selector;
        return copy;
    }

    /** range: maximum distance; 0 or less means unlimited. */
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    /** selector: an extra test on the target (null = none). */
    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(LivingEntity source, LivingEntity target) {
        if (target == null || source == target) return false;
        if (!target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        // Unlike the game, Peaceful difficulty never fails a combat test here, and the source's
        // canAttack and canAttackType are not asked.
        if (isCombat && target instanceof Player player && player.m_7500_()) return false;
        if (source != null) {
            if (range > 0.0) {
                double max = Math.max(range, 2.0);
                if (source.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > max * max) return false;
            }
            if (checkLineOfSight && source instanceof Mob mob && !mob.m_21574_().m_148306_(target)) return false;
        }
        return true;
    }
}
