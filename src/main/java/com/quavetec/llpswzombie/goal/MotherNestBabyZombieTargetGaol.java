/*
 * Picks the target for a MotherNestBabyZombie. It keeps the zombie's current live target, or else
 * asks SelectHelper for a player within a squared radius that grows ninefold during a zombie tide.
 * On start it sets the target and may apply FEARUNEASEEFFECT. It also passes the same target to
 * every live DefaultZombie that SearchHelper finds within Config.TwoGetTargetRadius. While running
 * it re-applies the effect when missing, and stopping clears the target on both the goal and the
 * zombie.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.octree.OctreeNodeManager;
import com.quavetec.llpswzombie.octree.SearchHelper;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.effects.ModEffects;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.ArrayList;
import java.util.EnumSet;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class MotherNestBabyZombieTargetGaol extends TargetGoal {
	protected double radius;
	protected double tideRadius;
	protected MotherNestBabyZombie zombie;
	protected MobEffect effect;

	public MotherNestBabyZombieTargetGaol(MotherNestBabyZombie mob, double radius) {
		super(mob, false);
		this.radius = radius;
		// Tide radius is three times the normal one; both are stored squared. Example: radius 8
		// gives 64 and 576.
		this.tideRadius = radius * 3;
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
		this.radius *= this.radius;
		this.tideRadius *= this.tideRadius;
		this.zombie = mob;

		this.effect = ModEffects.FEARUNEASEEFFECT.get();
	}

	@Override
	public boolean m_8036_() {
		// The zombie's own target is preferred, so a target set elsewhere on the zombie keeps this
		// goal running.
		this.f_26137_ = null;
		this.f_26137_ = zombie.m_5448_();
		if (this.f_26137_ != null)
			if (this.f_26137_.m_6084_())
				return true;

		this.f_26137_ = SelectHelper.GetSqrNearestPlayerByView(zombie, this.m_7623_(), 0.4);
		if (this.f_26137_ != null)
			return true;

		return false;
	}

	/**
	 * Returns a squared radius, switching on the shared ServerGameData._isZombieTide flag at each
	 * call.
	 */
	protected double m_7623_() {
		if (ServerGameData._isZombieTide)
			return tideRadius;
		else
			return radius;
	}

	@Override
	public void m_8056_() {
		if (this.f_26137_ != null) {
			zombie.m_6710_(this.f_26137_);

			if (Config.MotherNestBabyZombieGiveBuff) {
				// 200 ticks at amplifier 1; the three flags are passed as given.
				this.f_26137_.m_7292_(new MobEffectInstance(effect, 200, 1, false, true, true));
			}

			// The list is handed back with OctreeNodeManager.RestoreObjectPoolEntityList after use
			// in both branches, so it must not be kept past this method.
			ArrayList<Entity> inOtherEntity = SearchHelper.SearchRadiusAroundEntities(zombie.m_9236_(), zombie.m_146902_(),
					Config.TwoGetTargetRadius);
			if (inOtherEntity == null) {
				OctreeNodeManager.RestoreObjectPoolEntityList(inOtherEntity);
			} else {
				int count = inOtherEntity.size();
				for (int i = 0; i < count; i++) {
					Entity entity = inOtherEntity.get(i);
					if (entity == null || !entity.m_6084_()) {
						continue;
					}

					if (entity instanceof DefaultZombie otherZombie) {
						otherZombie.m_6710_(this.f_26137_);
					}
				}
				OctreeNodeManager.RestoreObjectPoolEntityList(inOtherEntity);
			}
		}
		super.m_8056_();
	}

	@Override
	public void m_8041_() {
		this.f_26137_ = null;
		// Clearing the zombie's target as well means the next start check cannot reuse the old
		// target and falls back to a fresh player search.
		zombie.m_6710_(null);
	}

	@Override
	public void m_8037_() {
		// Checked only on even values of the target's f_19797_, and the effect is re-added only
		// when the target lacks it.
		if (Config.MotherNestBabyZombieGiveBuff && this.f_26137_ != null && this.f_26137_.f_19797_ % 2 == 0
				&& !this.f_26137_.m_21023_(effect))
			this.f_26137_.m_7292_(new MobEffectInstance(effect, 200, 1, false, true, true));
	}
}
