/*
 * Turns a DefaultZombie's gaze toward the nearest entity of a chosen type, with no angle limit. It
 * runs only while the zombie's active state is ACTIVE_IDLE or ACTIVE_LAZY and StopAI() is false.
 * defaultZombie is set only when the mob is a DefaultZombie; otherwise GoalStop makes every start
 * check fail. Starting uses a random roll and a nearest-entity search, and a randomized countdown
 * bounds each look. Each tick the target's exact position goes to the look control.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
	protected final Mob mob;
	@Nullable
	protected Entity lookAt;
	protected final float lookDistance; 
	private int lookTime; 
	protected final float probability; 
	private final boolean onlyHorizontal; 
	protected final Class<? extends LivingEntity> lookAtType;
	protected final TargetingConditions lookAtContext;
	/**
	 * The same object as mob when mob is a DefaultZombie, otherwise null.
	 */
	protected DefaultZombie defaultZombie;

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> classType, float lookDistance) {
		this(mob, classType, lookDistance, 0.02F);
	}

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> classType, float lookDistance, float probability) {
		this(mob, classType, lookDistance, probability, false);
	}

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> classType,
			float lookDistance, float probability,
			boolean onlyHorizontal) {
		this.mob = mob;
		this.lookAtType = classType;
		this.lookDistance = lookDistance;
		this.probability = probability;
		this.onlyHorizontal = onlyHorizontal;
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));

		if (classType == Player.class) {
			this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance).m_26888_(entity -> {
				return EntitySelector.m_20431_(mob).test(entity);
			});
		} else {
			this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
		}

		if (this.mob instanceof DefaultZombie zombie)
			this.defaultZombie = zombie;
	}

	public boolean m_8036_() {
		// GoalStop runs first, so defaultZombie is non-null for the rest of this method.
		if (GoalStop())
			return false;

		if (defaultZombie.m_217043_().m_188501_() >= this.probability) {
			return false;
		} else {
			if (defaultZombie.m_5448_() != null) {
				this.lookAt = this.mob.m_5448_();
			}

			if (this.lookAtType == Player.class) {
				this.lookAt = this.mob.m_9236_().m_45949_(this.lookAtContext, this.mob, this.mob.m_20185_(),
						this.mob.m_20188_(),
						this.mob.m_20189_());
			} else {
				// The box is grown by lookDistance horizontally and by 3 vertically; the nearest
				// entity passing lookAtContext wins.
				this.lookAt = defaultZombie.m_9236_().m_45982_(
						defaultZombie.m_9236_().m_6443_(this.lookAtType,
								this.mob.m_20191_().m_82377_(this.lookDistance, 3.0, this.lookDistance),
								(entity) -> {
									return true;
								}),
						this.lookAtContext, defaultZombie, defaultZombie.m_20185_(), defaultZombie.m_20188_(),
						defaultZombie.m_20189_());
			}

			return this.lookAt != null;
		}
	}

	public boolean m_8045_() {
		// GoalStop is re-checked here, so a change of active state or StopAI ends a running look.
		if (GoalStop() || !this.lookAt.m_6084_()) {
			return false;
		} else if (defaultZombie.m_20280_(this.lookAt) > this.lookDistance * this.lookDistance) {
			return false;
		} else {
			return this.lookTime > 0;
		}
	}

	@Override
	public void m_8056_() {
		// 40 ticks plus m_188503_(40), passed through m_183277_.
		this.lookTime = this.m_183277_(40 + defaultZombie.m_217043_().m_188503_(40));
	}

	@Override
	public void m_8041_() {
		this.lookAt = null;
	}

	public void m_8037_() {
		// While StopAI holds, the tick returns before decrementing, so the countdown pauses rather
		// than running out.
		if (ZombieStopAI())
			return;

		if (this.lookAt.m_6084_()) {
			double lookY = this.onlyHorizontal ? defaultZombie.m_20188_() : this.lookAt.m_20188_();
			defaultZombie.m_21563_().m_24946_(this.lookAt.m_20185_(), lookY, this.lookAt.m_20189_());
			--this.lookTime;
		}
	}

	private boolean ZombieStopAI() {
		if (defaultZombie != null && defaultZombie.StopAI())
			return true;
		else
			return false;
	}

	/**
	 * True when there is no DefaultZombie, when active is anything other than idle or lazy, or
	 * when StopAI is set.
	 */
	private boolean GoalStop() {
		if (defaultZombie == null)
			return true;

		// 仅在 active 为 0 或 5 时允许此目标
		if (defaultZombie.active != ZombieConstants.ACTIVE_IDLE &&
				defaultZombie.active != ZombieConstants.ACTIVE_LAZY)
			return true;

		if (ZombieStopAI())
			return true;

		return false;
	}
}
