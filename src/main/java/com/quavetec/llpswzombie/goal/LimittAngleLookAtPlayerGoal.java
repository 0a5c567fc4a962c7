/*
 * Turns a mob's gaze toward a nearby entity of a chosen type, but keeps the horizontal turn inside
 * a band around the yaw the mob had when this goal was constructed. Starting depends on a random
 * roll against probability, then on finding the nearest matching entity within lookDistance;
 * players must also pass a selector built from the mob. Each tick, the yaw toward the target is
 * normalized and clamped to initialYRot ± maxAngleDelta. It is then turned back into a point at
 * the target's horizontal distance and handed to the look control. lookTime counts down from a
 * randomized start, and the goal continues only while the target lives, stays in range and time
 * remains.
 */
package com.quavetec.llpswzombie.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class LimittAngleLookAtPlayerGoal extends Goal {
	public static final float DEFAULT_PROBABILITY = 0.02F;

	public static final float DEFAULT_MAX_ANGLE_DELTA = 60.0F;

	protected final Mob mob;

	@Nullable
	protected Entity lookAt;

	protected final float lookDistance;

	/**
	 * Remaining look ticks. It is set on start and decremented once per tick while the target is
	 * alive; continuation needs it above zero.
	 */
	private int lookTime;

	protected final float probability;

	private final boolean onlyHorizontal;

	protected final Class<? extends LivingEntity> lookAtType;

	protected final TargetingConditions lookAtContext;

	/**
	 * Captured once in the constructor and normalized to 0–360, so the limit is relative to that
	 * facing, not to where the mob faces later.
	 */
	private final float initialYRot;

	/**
	 * Half-width of the allowed band in degrees. The default of 60 allows 60 either side, a
	 * 120-degree arc.
	 */
	private final float maxAngleDelta;

	private boolean initialRotationSaved;

	public LimittAngleLookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
		this(mob, lookAtType, lookDistance, DEFAULT_PROBABILITY, DEFAULT_MAX_ANGLE_DELTA, false);
	}

	public LimittAngleLookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance,
			float probability) {
		this(mob, lookAtType, lookDistance, probability, DEFAULT_MAX_ANGLE_DELTA, false);
	}

	public LimittAngleLookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance,
			float probability, float maxAngleDelta) {
		this(mob, lookAtType, lookDistance, probability, maxAngleDelta, false);
	}

	public LimittAngleLookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance,
			float probability, float maxAngleDelta, boolean onlyHorizontal) {
		this.mob = mob;
		this.lookAtType = lookAtType;
		this.lookDistance = lookDistance;
		this.probability = probability;
		this.maxAngleDelta = maxAngleDelta;
		this.onlyHorizontal = onlyHorizontal;

		// 保存初始yRot角
		this.initialYRot = normalizeYRot(mob.m_146908_());
		this.initialRotationSaved = true;

		// Only the LOOK flag is claimed, so this goal competes only with other goals that also
		// claim looking.
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));

		// For players the range check is combined with EntitySelector.m_20431_(mob); other types
		// get the range check alone.
		if (lookAtType == Player.class) {
			this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance)
					.m_26888_(entity -> EntitySelector.m_20431_(mob).test(entity));
		} else {
			this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
		}
	}

	/**
	 * 将yRot角度标准化到0-360度范围
	 */
	private float normalizeYRot(float yRot) {
		// Java's % keeps the sign of the dividend, so -30 % 360 is -30 and needs the +360; 725
		// becomes 5 directly.
		float normalized = yRot % 360.0F;
		if (normalized < 0.0F) {
			normalized += 360.0F;
		}
		return normalized;
	}

	/**
	 * 计算两个yRot角度之间的最短角度差（-180到180度）
	 */
	private float getAngleDifference(float angle1, float angle2) {
		// The inputs here are normalized, so the raw difference lies within ±360 and one fold is
		// enough. Example: from 350 to 10 gives -340, folded to +20.
		float diff = (angle2 - angle1) % 360.0F;
		if (diff > 180.0F) {
			diff -= 360.0F;
		} else if (diff < -180.0F) {
			diff += 360.0F;
		}
		return diff;
	}

	/**
	 * 根据初始yRot角度和限制，计算最终的目标yRot角度 如果目标角度超过限制，则输出初始角度+最大限制值（仅作为输出）
	 */
	private float clampYawToLimit(float targetYaw) {
		if (!initialRotationSaved) {
			return targetYaw;
		}

		// 计算目标角相对于初始角的角度差
		float angleDiff = getAngleDifference(initialYRot, targetYaw);

		// 如果超过最大限制角，则输出初始角+限制值
		if (angleDiff > maxAngleDelta) {
			return initialYRot + maxAngleDelta;
		} else if (angleDiff < -maxAngleDelta) {
			return initialYRot - maxAngleDelta;
		}

		// 在限制范围内，返回原始目标角
		return targetYaw;
	}

	/**
	 * 根据yRot角度计算应该看向的坐标位置
	 */
	private double[] getLookAtPositionFromYaw(float targetYaw) {
		// 注意：在Minecraft中，yaw角度的x方向需要取负值才能得到预期的方向
		double radYaw = Math.toRadians(targetYaw);
		// Yaw 0 gives direction (0, +1) along Z, and yaw 90 gives (-1, 0). The returned X and Z
		// lie one block from the mob.
		double dirX = -Math.sin(radYaw); // 负号修正方向
		double dirZ = Math.cos(radYaw);

		// 以实体位置为基准计算目标坐标
		double targetX = mob.m_20185_() + dirX;
		double targetZ = mob.m_20189_() + dirZ;

		return new double[] { targetX, targetZ };
	}

	public boolean m_8036_() {
		// With the default 0.02, only about 2% of calls get past this roll.
		if (this.mob.m_217043_().m_188501_() >= this.probability) {
			return false;
		}

		if (this.mob.m_5448_() != null) {
			this.lookAt = this.mob.m_5448_();
		}

		if (this.lookAtType == Player.class) {
			this.lookAt = this.mob.m_9236_().m_45949_(this.lookAtContext, this.mob, this.mob.m_20185_(),
					this.mob.m_20188_(), this.mob.m_20189_());
		} else {
			// Collects every entity of lookAtType in the mob's box grown by lookDistance
			// horizontally and by 3 vertically. It then takes the nearest one that passes
			// lookAtContext.
			this.lookAt = this.mob.m_9236_().m_45982_(this.mob.m_9236_().m_6443_(this.lookAtType,
					this.mob.m_20191_().m_82377_((double) this.lookDistance, 3.0, (double) this.lookDistance),
					entity -> true), this.lookAtContext, this.mob, this.mob.m_20185_(), this.mob.m_20188_(),
					this.mob.m_20189_());
		}

		return this.lookAt != null;
	}

	public boolean m_8045_() {
		if (this.lookAt == null || !this.lookAt.m_6084_()) {
			return false;
		} else if (this.mob.m_20280_(this.lookAt) > (double) (this.lookDistance * this.lookDistance)) {
			return false;
		} else {
			return this.lookTime > 0;
		}
	}

	@Override
	public void m_8056_() {
		// The look lasts 40 ticks plus m_188503_(40), then passed through m_183277_.
		this.lookTime = this.m_183277_(40 + this.mob.m_217043_().m_188503_(40));
	}

	@Override
	public void m_8041_() {
		this.lookAt = null;
	}

	public void m_8037_() {
		if (this.lookAt == null || !this.lookAt.m_6084_()) {
			return;
		}

		// With onlyHorizontal the mob's own m_20188_ height is used, so the gaze does not tilt up
		// or down.
		double targetY = this.onlyHorizontal ? this.mob.m_20188_() : this.lookAt.m_20188_();

		// 计算到目标的角度
		double dx = this.lookAt.m_20185_() - this.mob.m_20185_();
		double dz = this.lookAt.m_20189_() - this.mob.m_20189_();
		// atan2 in degrees minus 90 matches the convention of getLookAtPositionFromYaw. A target
		// at dx 0, dz +5 gives 90 - 90 = 0, which maps back to direction (0, +1).
		float targetYaw = (float) (Math.atan2(dz, dx) * 57.29577951308232) - 90.0F;

		// 标准化目标角度
		targetYaw = normalizeYRot(targetYaw);

		// 根据限制修正目标角度（仅用于计算输出坐标）
		float clampedYaw = this.clampYawToLimit(targetYaw);

		// 根据修正后的角度计算看向的坐标位置
		double[] lookPos = getLookAtPositionFromYaw(clampedYaw);
		// The point one block out is moved to the target's horizontal distance, so the pitch
		// toward the target's height is true.
		double distance = Math.sqrt(dx * dx + dz * dz);
		// lookPos minus the mob position is a unit vector. Example: a clamped direction (0, 1)
		// with a target 5 blocks away gives a point 5 blocks along +Z.
		double targetX = this.mob.m_20185_() + (lookPos[0] - this.mob.m_20185_()) * distance;
		double targetZ = this.mob.m_20189_() + (lookPos[1] - this.mob.m_20189_()) * distance;

		// 调用LookControl的setLookAt
		this.mob.m_21563_().m_24946_(targetX, targetY, targetZ);

		this.lookTime--;
	}

	/**
	 * 获取初始保存的yRot角度
	 */
	public float getInitialYRot() {
		return this.initialYRot;
	}

	/**
	 * 获取最大角度限制
	 */
	public float getMaxAngleDelta() {
		return this.maxAngleDelta;
	}

	/**
	 * 获取当前目标相对于初始角的角度差
	 */
	public float getCurrentAngleDiff() {
		// Returns 0 with no target; otherwise the signed, unclamped difference, computed with the
		// same yaw math as the tick method.
		if (this.lookAt == null)
			return 0.0F;

		double dx = this.lookAt.m_20185_() - this.mob.m_20185_();
		double dz = this.lookAt.m_20189_() - this.mob.m_20189_();
		float targetYaw = (float) (Math.atan2(dz, dx) * 57.29577951308232) - 90.0F;
		targetYaw = normalizeYRot(targetYaw);

		return this.getAngleDifference(this.initialYRot, targetYaw);
	}
}
