// Stand-in for Minecraft 1.20.1 (not the real game): chases the mob's target and hits it in melee reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

/**
 * canUse (checked at most once per 20 game ticks): a live target with a path to it, or already in reach.
 * While running it looks at the target, walks to it (re-pathing every 4..10 ticks when the target moved a
 * block, or by 5% chance; later when far; 15 ticks later after a failure) and, when the perceived squared
 * distance is within (2 * width)^2 + target width and the 20-tick cooldown is over, swings and hits.
 * With followingTargetEvenIfNotSeen it keeps going until the target dies or becomes a creative or
 * spectator player; without, it ends when the navigation is done.
 */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    private final int attackInterval = 20;
    private long lastCanUseCheck;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        long gameTime = mob.m_9236_().m_46467_();
        if (gameTime - lastCanUseCheck < 20L) return false;
        lastCanUseCheck = gameTime;
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        path = mob.m_21573_().m_6570_(target, 0);
        if (path != null) return true;
        return getAttackReachSqr(target) >= mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (!followingTargetEvenIfNotSeen) return !mob.m_21573_().m_26571_();
        if (!mob.m_21444_(target.m_20183_())) return false;
        return !(target instanceof Player player) || !player.m_5833_() && !player.m_7500_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26536_(path, speedModifier);
        mob.m_21561_(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity target = mob.m_5448_();
        if (target != null && !EntitySelector.f_20406_.test(target)) mob.m_6710_(null);
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distanceSqr = mob.m_262793_(target);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        boolean targetMoved = pathedTargetX == 0.0 && pathedTargetY == 0.0 && pathedTargetZ == 0.0
                || target.m_20275_(pathedTargetX, pathedTargetY, pathedTargetZ) >= 1.0
                || mob.m_217043_().m_188501_() < 0.05F;
        if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(target))
                && ticksUntilNextPathRecalculation <= 0 && targetMoved) {
            pathedTargetX = target.m_20185_();
            pathedTargetY = target.m_20186_();
            pathedTargetZ = target.m_20189_();
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            if (distanceSqr > 1024.0) ticksUntilNextPathRecalculation += 10;
            else if (distanceSqr > 256.0) ticksUntilNextPathRecalculation += 5;
            if (!mob.m_21573_().m_5624_(target, speedModifier)) ticksUntilNextPathRecalculation += 15;
            ticksUntilNextPathRecalculation = m_183277_(ticksUntilNextPathRecalculation);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(target, distanceSqr);
    }

    protected void checkAndPerformAttack(LivingEntity target, double distanceSqr) {
        if (distanceSqr <= getAttackReachSqr(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = m_183277_(attackInterval);
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) {
        float reach = mob.m_20205_() * 2.0F;
        return reach * reach + target.m_20205_();
    }
}
