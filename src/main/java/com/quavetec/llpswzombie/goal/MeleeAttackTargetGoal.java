/*
 * Melee chase-and-strike behaviour for a DefaultZombie, allowed only while its active state is
 * ACTIVE_ATTACK or ACTIVE_PURSUIT. The start check runs fully at most once per 20 game ticks. It
 * needs a live target plus either a path to it or the target already within reach; that path is
 * what the start method follows. While running, each tick faces the target and repaths on a
 * randomized delay that grows with distance and failed moves. It swings and hits once in range and
 * off cooldown. Stopping clears a target the selector rejects and halts navigation.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class MeleeAttackTargetGoal extends Goal {
	private final double speedModifier;

	private final boolean followingTargetEvenIfNotSeen;

	private Path path;

	private double pathedTargetX;

	private double pathedTargetY;

	private double pathedTargetZ;

	private int ticksUntilNextPathRecalculation;

	private int ticksUntilNextAttack;

	/**
	 * Base cooldown between hits in ticks, passed through m_183277_ wherever it is applied.
	 */
	private final int attackInterval = 20;

	private long lastCanUseCheck;

	private static final long COOLDOWN_BETWEEN_CAN_USE_CHECKS = 20L;

	private int failedPathFindingPenalty = 0;

	private boolean canPenalize = false;

	private DefaultZombie defaultZombie;

	private double beginSwingScale;

	public MeleeAttackTargetGoal(DefaultZombie zombie, double speedModifier, boolean followingTargetEvenIfNotSeen,
			double beginSwingScale) {
		this.defaultZombie = zombie;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		this.beginSwingScale = beginSwingScale;
	}

	public boolean m_8036_() {
		// 仅在 active 为 1 或 2 时允许此目标
		if (defaultZombie.active != ZombieConstants.ACTIVE_ATTACK &&
				defaultZombie.active != ZombieConstants.ACTIVE_PURSUIT)
			return false;

		long gameTime = defaultZombie.m_9236_().m_46467_();
		// Example: a full check at game time 100 makes calls at 101–119 return false, and the next
		// full check happens at 120 or later.
		if (gameTime - this.lastCanUseCheck < 20L) {
			return false;
		} else {
			this.lastCanUseCheck = gameTime;
			LivingEntity livingentity = defaultZombie.m_5448_();
			if (livingentity == null) {
				return false;
			} else if (!livingentity.m_6084_()) {
				return false;
			} else {
				if (canPenalize) {
					if (--this.ticksUntilNextPathRecalculation <= 0) {
						this.path = defaultZombie.m_21573_().m_6570_(livingentity, 0);
						this.ticksUntilNextPathRecalculation = 4 + defaultZombie.m_217043_().m_188503_(7);
						return this.path != null;
					} else {
						return true;
					}
				}

				this.path = defaultZombie.m_21573_().m_6570_(livingentity, 0);
				if (this.path != null) {
					return true;
				} else {
					// With no path, the goal may still start if the target already stands within
					// reach, comparing squared distances.
					return this.getAttackReachSqr(livingentity) >= defaultZombie.m_20275_(livingentity.m_20185_(),
							livingentity.m_20186_(), livingentity.m_20189_());
				}
			}
		}
	}

	public boolean m_8045_() {
		LivingEntity livingentity = defaultZombie.m_5448_();
		if (livingentity == null) {
			return false;
		} else if (!livingentity.m_6084_()) {
			return false;
		} else if (!this.followingTargetEvenIfNotSeen) {
			// Without followingTargetEvenIfNotSeen, the goal keeps running only while the
			// navigation's m_26571_ is false.
			return !defaultZombie.m_21573_().m_26571_();
		} else if (!defaultZombie.m_21444_(livingentity.m_20183_())) {
			return false;
		} else {
			// Non-players pass here; players pass only when both m_5833_ and m_7500_ are false.
			return !(livingentity instanceof Player) || !livingentity.m_5833_()
					&& !((Player) livingentity).m_7500_();
		}
	}

	@Override
	public void m_8056_() {
		// Zeroing both counters makes the first tick eligible to repath and to strike at once.
		defaultZombie.m_21573_().m_26536_(this.path, this.speedModifier);
		defaultZombie.m_21561_(true);
		this.ticksUntilNextPathRecalculation = 0;
		this.ticksUntilNextAttack = 0;

		defaultZombie.ReleaseChunkEvent();
	}

	@Override
	public void m_8041_() {
		LivingEntity livingentity = defaultZombie.m_5448_();
		// The zombie's target is cleared only when EntitySelector.f_20406_ rejects it.
		if (!EntitySelector.f_20406_.test(livingentity)) {
			defaultZombie.m_6710_(null);
		}

		defaultZombie.m_21561_(false);
		defaultZombie.m_21573_().m_26573_(); 
	}

	public boolean m_183429_() {
		return true;
	}

	public void m_8037_() {
		LivingEntity livingentity = defaultZombie.m_5448_();
		if (livingentity != null) {
			defaultZombie.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
			double distanceSqr = defaultZombie.m_262793_(livingentity);
			this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
			// A repath needs three things: sight of the target or followingTargetEvenIfNotSeen, an
			// expired delay, and a reason. The reason is no earlier pathed spot (all zero), the
			// target having moved at least 1 squared block from it, or a 5% random chance.
			if ((this.followingTargetEvenIfNotSeen || defaultZombie.m_21574_().m_148306_(livingentity))
					&& this.ticksUntilNextPathRecalculation <= 0
					&& (this.pathedTargetX == 0.0D && this.pathedTargetY == 0.0D && this.pathedTargetZ == 0.0D
							|| livingentity.m_20275_(this.pathedTargetX, this.pathedTargetY,
									this.pathedTargetZ) >= 1.0D
							|| defaultZombie.m_217043_().m_188501_() < 0.05F)) {
				this.pathedTargetX = livingentity.m_20185_();
				this.pathedTargetY = livingentity.m_20186_();
				this.pathedTargetZ = livingentity.m_20189_();
				// The base delay is 4 plus m_188503_(7); the additions below lengthen it before
				// m_183277_ is applied.
				this.ticksUntilNextPathRecalculation = 4 + defaultZombie.m_217043_().m_188503_(7);
				if (this.canPenalize) {
					this.ticksUntilNextPathRecalculation += this.failedPathFindingPenalty;
					if (defaultZombie.m_21573_().m_26570_() != null) {
						Node finalPathPoint = defaultZombie.m_21573_().m_26570_().m_77395_();
						if (finalPathPoint != null && livingentity.m_20275_(finalPathPoint.f_77271_,
								finalPathPoint.f_77272_, finalPathPoint.f_77273_) < 1) {
							this.failedPathFindingPenalty = 0;
						} else {
							this.failedPathFindingPenalty += 10;
						}
					} else {
						this.failedPathFindingPenalty += 10;
					}
				}

				// The thresholds are squared: beyond 32 blocks adds 10 ticks, beyond 16 adds 5. At
				// 20 blocks, 400 is over 256, so 5 is added.
				if (distanceSqr > 1024.0D) {
					this.ticksUntilNextPathRecalculation += 10;
				} else if (distanceSqr > 256.0D) {
					this.ticksUntilNextPathRecalculation += 5;
				}

				// A move request that returns false adds 15 more ticks before the next try.
				if (!defaultZombie.m_21573_().m_5624_(livingentity, this.speedModifier)) {
					this.ticksUntilNextPathRecalculation += 15;
				}

				this.ticksUntilNextPathRecalculation = this.m_183277_(this.ticksUntilNextPathRecalculation);
			}

			this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
			this.checkAndPerformAttack(livingentity, distanceSqr);
		}
	}

	protected void checkAndPerformAttack(LivingEntity target, double distanceSqr) {
		double attackReachSqr = this.getAttackReachSqr(target);
		// The swing band is reach scaled by beginSwingScale. Example: reach 4 and scale 1.5 swing
		// at up to 6 but hit only at 4 or less. Inside reach both fire on the same tick, and the
		// hit then resets the cooldown.
		if (distanceSqr <= attackReachSqr * beginSwingScale && this.ticksUntilNextAttack <= 0) {
           defaultZombie.m_6674_(InteractionHand.MAIN_HAND);
		}

		if (distanceSqr <= attackReachSqr && this.ticksUntilNextAttack <= 0) {
			this.resetAttackCooldown();
			defaultZombie.m_7327_(target);
		}

	}

	protected void resetAttackCooldown() {
		this.ticksUntilNextAttack = this.m_183277_(this.attackInterval);
	}

	protected boolean isTimeToAttack() {
		return this.ticksUntilNextAttack <= 0;
	}

	protected int getTicksUntilNextAttack() {
		return this.ticksUntilNextAttack;
	}

	protected int getAttackInterval() {
		return this.m_183277_(this.attackInterval);
	}

	protected double getAttackReachSqr(LivingEntity target) {
		// Twice the zombie's width, squared, plus the target's width. With both widths 0.6 this
		// gives 1.2 × 1.2 + 0.6 = 2.04.
		return (defaultZombie.m_20205_() * 2.0F * defaultZombie.m_20205_() * 2.0F) + target.m_20205_();
	}
}
