/*
 * Picks, with a small chance per check, an entity of the given type within lookDistance and turns
 * the mob's head toward it for a limited time. The constructor builds the targeting conditions
 * once and remembers whether the mob is a SimpleZombie; m_8036_ chooses lookAt, m_8056_ sets
 * lookTime, m_8037_ counts it down, and m_8045_ ends the look on death, distance or timeout.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * Makes a mob look at a nearby entity now and then. When the mob is a SimpleZombie, stopAI() blocks
 * the goal from starting and freezes its tick.
 */
public class ZombieLookAtPlayerGoal extends Goal {
   protected final Mob mob;
   @Nullable
   protected Entity lookAt;
   protected final float lookDistance;
   private int lookTime;
   protected final float probability;
   protected final Class<? extends LivingEntity> lookAtType;
   protected final TargetingConditions lookAtContext;
   protected SimpleZombie simpleZombie;

   public ZombieLookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
      this.mob = mob;
      this.lookAtType = lookAtType;
      this.lookDistance = lookDistance;
      // Fixed 2% chance per start check, so looks begin rarely.
      this.probability = 0.02F;
      this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
      if (lookAtType == Player.class) {
         // Players are additionally filtered by the predicate EntitySelector.m_20431_ builds for
         // this mob.
         this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance).m_26888_(entity -> EntitySelector.m_20431_(mob).test(entity));
      } else {
         this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
      }
      // For any other mob simpleZombie stays null, so zombieStopAi() is always false and the goal
      // runs unchanged.
      if (mob instanceof SimpleZombie zombie)
         simpleZombie = zombie;
   }

   private boolean zombieStopAi() {
      return simpleZombie != null && simpleZombie.stopAI();
   }

   public boolean m_8036_() {
      if (zombieStopAi() || this.mob.m_217043_().m_188501_() >= this.probability) {
         return false;
      }
      if (this.lookAtType == Player.class) {
         this.lookAt = this.mob.m_9236_().m_45949_(this.lookAtContext, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());
      } else {
         // Candidates come from the mob's box grown by lookDistance horizontally and 3 vertically,
         // then one is chosen from that list under lookAtContext.
         this.lookAt = this.mob.m_9236_().m_45982_(
                 this.mob.m_9236_().m_6443_(this.lookAtType, this.mob.m_20191_().m_82377_(this.lookDistance, 3.0, this.lookDistance), entity -> true),
                 this.lookAtContext, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());
      }
      return this.lookAt != null;
   }

   public boolean m_8045_() {
      if (!this.lookAt.m_6084_()) {
         return false;
      } else if (this.mob.m_20280_(this.lookAt) > this.lookDistance * this.lookDistance) {
         return false;
      } else {
         return this.lookTime > 0;
      }
   }

   public void m_8056_() {
      // Looks for 40 to 79 ticks before adjustment.
      this.lookTime = this.m_183277_(40 + this.mob.m_217043_().m_188503_(40));
   }

   public void m_8041_() {
      this.lookAt = null;
   }

   public void m_8037_() {
      // While stopped, lookTime does not fall, so the look ends only through death or distance in
      // m_8045_.
      if (zombieStopAi()) {
         return;
      }
      // A dead lookAt is left alone here; m_8045_ returns false for it on the next check.
      if (this.lookAt.m_6084_()) {
         this.mob.m_21563_().m_24946_(this.lookAt.m_20185_(), this.lookAt.m_20188_(), this.lookAt.m_20189_());
         --this.lookTime;
      }
   }
}
