/*
 * Runs a ranged throw for a VirulentZombie that has a target and is in the attack or pursuit
 * state. Each tick it tracks how long the target has been seen. The zombie walks toward the target
 * until it is in range and has been visible for 20 ticks, then strafes around it. Each visible
 * tick counts toward attackIntervalMin, and the count then fires PerformRangedAttack. The swing
 * animation starts advanceSwingTime ticks before the throw, and stopping resets seeTime and
 * attackTime so each run begins a fresh cycle.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.VirulentZombie;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class RangedVirulentThrowingAttackGoal extends Goal {
    private final VirulentZombie mob;
    private final double speedModifier;
    /**
     * Number of continuously visible ticks needed before a throw.
     */
    private int attackIntervalMin;
    /**
     * Stored squared by the constructor (radius 8 becomes 64) so it compares directly with squared
     * distances.
     */
    private final double attackRadiusSqr;
    /**
     * -1 means no throw countdown is running; the first visible tick sets it to 0.
     */
    private int attackTime = -1;
    /**
     * Positive counts consecutive visible ticks, negative counts consecutive hidden ticks.
     */
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * -1 while approaching; 0 or more counts strafing ticks, wrapped back to 0 every 20.
     */
    private int strafingTime = -1;

    private int swingStartTime;

    public RangedVirulentThrowingAttackGoal(VirulentZombie zombie, double speedModifier, int attackIntervalMin, double attackRadiusSqr, int advanceSwingTime) {
        mob = zombie;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadiusSqr * attackRadiusSqr;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        // Interval 40 with advance 10 gives 30, so the arm swings for the last ticks before the
        // throw; an advance of at least the interval makes this 0 or less, and the swing then
        // plays on every counted tick.
        this.swingStartTime = attackIntervalMin - advanceSwingTime;
    }



    @Override
    public boolean m_8036_() {
        if(mob.active != ZombieConstants.ACTIVE_ATTACK && mob.active != ZombieConstants.ACTIVE_PURSUIT) return false;
        return this.mob.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        // Also keeps running while navigation's m_26571_ is false, so a path in progress may
        // finish after the state or target is lost.
        return this.m_8036_() || !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        this.seeTime = 0;
        this.attackTime = -1;
        mob.m_5810_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null && livingentity.m_6084_()) {
            double distanceSqr = this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_());
            boolean canSee = this.mob.m_21574_().m_148306_(livingentity);
            boolean sawBefore = this.seeTime > 0;
            // A flip in visibility restarts the counter, so its sign always reflects the current
            // streak.
            if (canSee != sawBefore) {
                this.seeTime = 0;
            }

            if (canSee) {
                ++this.seeTime;
            } else {
                --this.seeTime;
            }

            // In range and seen for at least 20 ticks: stop pathing and start or continue
            // strafing; otherwise path to the target and cancel strafing.
            if (!(distanceSqr > this.attackRadiusSqr) && this.seeTime >= 20) {
                this.mob.m_21573_().m_26573_();
                ++this.strafingTime;
            } else {
                this.mob.m_21573_().m_5624_(livingentity, this.speedModifier);
                this.strafingTime = -1;
            }

            // Every 20 strafing ticks, each direction independently flips with a 30% chance.
            if (this.strafingTime >= 20) {
                if (this.mob.m_217043_().m_188501_() < 0.3) {
                    this.strafingClockwise = !this.strafingClockwise;
                }

                if (this.mob.m_217043_().m_188501_() < 0.3) {
                    this.strafingBackwards = !this.strafingBackwards;
                }

                this.strafingTime = 0;
            }

            if (this.strafingTime > -1) {
                // Bounds use squared distances, so for radius 8 (64) the zombie moves in beyond 48
                // (about 6.9 blocks) and backs off inside 16 (4 blocks).
                if (distanceSqr > this.attackRadiusSqr * 0.75) {
                    this.strafingBackwards = false;
                } else if (distanceSqr < this.attackRadiusSqr * 0.25) {
                    this.strafingBackwards = true;
                }

                this.mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
                // The entity returned by m_275832_, when it is a Mob, is turned toward the target
                // as well.
                Entity entity = this.mob.m_275832_();
                if (entity instanceof Mob mob) {
                    mob.m_21391_(livingentity, 30.0F, 30.0F);
                }

                this.mob.m_21391_(livingentity, 30.0F, 30.0F);
            } else {
                this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            }

            if (canSee) {
                // attackTime only advances while the target is seen; losing sight resets it to -1,
                // so a full interval of sight is needed again.
                if (this.attackTime < 0) {
                    this.attackTime = 0;
                }

                ++this.attackTime;
                // With interval 40 and swingStartTime 30, ticks 30 through 40 swing, and tick 40
                // throws and resets the countdown.
                if(this.attackTime >= swingStartTime) this.mob.m_6674_(InteractionHand.MAIN_HAND);
                if (this.attackTime >= attackIntervalMin) {
                    this.mob.PerformRangedAttack(livingentity, 1.0F);
                    this.attackTime = -1;
                }
            } else {
                this.attackTime = -1;
            }

        }
    }
}
