// Stand-in for Minecraft 1.20.1 (not the real game): base of goals that choose a mob's attack target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * canContinueToUse keeps the goal while the mob's target (or, if it has none, targetMob) is alive, not a
 * spectator, not a creative player, within getFollowDistance(), and, when mustSee, not out of sight for
 * longer than unseenMemoryTicks; it then sets that entity as the mob's target again. stop clears both.
 * Teams are not modelled.
 */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    protected LivingEntity f_26137_;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = f_26137_;
        // Unlike the game, a player target on Peaceful difficulty is not dropped here.
        if (target == null || !target.m_6084_() || target.m_5833_()) return false;
        double distance = m_7623_();
        if (f_26135_.m_20280_(target) > distance * distance) return false;
        if (mustSee) {
            if (f_26135_.m_21574_().m_148306_(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > reducedTickDelay(unseenMemoryTicks)) {
                return false;
            }
        }
        if (target instanceof Player player && player.m_7500_()) return false;
        f_26135_.m_6710_(target);
        return true;
    }

    /** getFollowDistance: the mob's FOLLOW_RANGE attribute (16 if it has none). */
    protected double m_7623_() {
        // Without FOLLOW_RANGE this gives 16, while the game throws on a missing attribute.
        if (f_26135_.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE)) return f_26135_.m_21133_(Attributes.FOLLOW_RANGE);
        return 16.0;
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /** True when the conditions pass for this mob and the target stands where the mob may go. */
    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.test(f_26135_, target) && f_26135_.m_21444_(target.m_20183_());
    }

    public TargetGoal setUnseenMemoryTicks(int ticks) {
        this.unseenMemoryTicks = ticks;
        return this;
    }
}
