/*
 * Drives a pathfinding mob toward its current target and, once close enough, either calls m_20329_
 * on a Player target with the mob or calls m_8127_ on a Player passenger when the target is a
 * SimpleZombie. m_8036_ runs at most once per 20 game ticks and builds the path that m_8056_ then
 * hands to the navigation. m_8037_ runs every tick: it turns the mob toward the target, recomputes
 * the path after a randomized delay, and then calls checkAndPerformAttack. The pathedTarget fields
 * and ticksUntilNextPathRecalculation carry state from one tick to the next. m_8041_ stops
 * navigation and clears a target that fails the EntitySelector test.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class ZombieMoveToPlayerOrCompanionGoal extends Goal {
   protected final PathfinderMob mob;
   private final double speedModifier;
   private final boolean followingTargetEvenIfNotSeen;
   private Path path;
   /**
    * Target position recorded at the last repath; while all three are 0.0, m_8037_ treats the goal
    * as never having pathed and repaths at once.
    */
   private double pathedTargetX;
   private double pathedTargetY;
   private double pathedTargetZ;
   /**
    * Countdown in ticks until the next repath; m_8037_ lowers it by one per tick and never lets it
    * go below 0.
    */
   private int ticksUntilNextPathRecalculation;
   private long lastCanUseCheck;
   /**
    * Extra delay added to each repath while canPenalize is set; it grows by 10 for each miss and
    * drops to 0 on a hit.
    */
   private int failedPathFindingPenalty = 0;
   private boolean canPenalize = false;

   public ZombieMoveToPlayerOrCompanionGoal(PathfinderMob pathfinderMob, double speed, boolean follow) {
      this.mob = pathfinderMob;
      this.speedModifier = speed;
      this.followingTargetEvenIfNotSeen = follow;
      // Claims MOVE and LOOK, so goals holding either flag cannot run at the same time as this
      // one.
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
   }

   public boolean m_8036_() {
      long gameTime = this.mob.m_9236_().m_46467_();
      // Throttle: with lastCanUseCheck 100, game time 115 returns false, and game time 120 goes on
      // and records 120.
      if (gameTime - this.lastCanUseCheck < 20L) {
         return false;
      } else {
         this.lastCanUseCheck = gameTime;
         LivingEntity target = this.mob.m_5448_();

         if (target == null)
            return false;
         if (!target.m_6084_()) {
            return false;
         } else {
            if (this.canPenalize) {
               // With the penalty enabled, the path is rebuilt only when the counter runs out;
               // until then the goal reports it can start and keeps the old path.
               if (--this.ticksUntilNextPathRecalculation <= 0) {
                  this.path = this.mob.m_21573_().m_6570_(target, 0);
                  this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
                  return this.path != null;
               } else {
                  return true;
               }
            } else {
               this.path = this.mob.m_21573_().m_6570_(target, 0);
               if (this.path != null) {
                  return true;
               } else {
                  // If no path was found, the goal can still start when m_20275_ for the target's
                  // coordinates is no greater than getAttackReachSqr.
                  return this.getAttackReachSqr(target) >= this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
               }
            }
         }
      }
   }

   public boolean m_8045_() {
      LivingEntity target = this.mob.m_5448_();
      if (target == null) {
         return false;
      } else if (!target.m_6084_()) {
         return false;
      } else if (!this.followingTargetEvenIfNotSeen)
         return !this.mob.m_21573_().m_26571_();
      else if (!this.mob.m_21444_(target.m_20183_()))
         return false;
      else
         return !(target instanceof Player) || !target.m_5833_() && !((Player)target).m_7500_();
   }

   public void m_8056_() {
      this.mob.m_21573_().m_26536_(this.path, this.speedModifier);
      this.mob.m_21561_(true);
      // Resetting to 0 makes the first m_8037_ call meet the counter condition and repath at once.
      this.ticksUntilNextPathRecalculation = 0;
   }

   public void m_8041_() {
      LivingEntity livingentity = this.mob.m_5448_();
      // A target that fails EntitySelector.f_20406_ is cleared, so the next m_8036_ finds no
      // target.
      if (!EntitySelector.f_20406_.test(livingentity))
         this.mob.m_6710_(null);
      this.mob.m_21561_(false);
      this.mob.m_21573_().m_26573_();
   }

   public boolean m_183429_() {
      return true;
   }

   public void m_8037_() {
      LivingEntity target = this.mob.m_5448_();
      if (target != null) {
         this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
         double distanceSqr = this.mob.m_262793_(target);
         // Decrement with a floor of 0: a counter of 0 stays 0, so the repath test below passes
         // whenever the other conditions hold.
         this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
         // Repaths only when the target counts as seen (or the follow flag is set), the counter
         // has run out, and either no position has been recorded, the target has moved by an
         // m_20275_ value of at least 1.0, or a 5% random roll hits; for example, a move from
         // (10,64,10) to (10.8,64,10.5) gives 0.89, so only the roll can trigger a repath.
         if ((this.followingTargetEvenIfNotSeen || this.mob.m_21574_().m_148306_(target))
           && this.ticksUntilNextPathRecalculation <= 0
           && (this.pathedTargetX == 0.0 && this.pathedTargetY == 0.0 && this.pathedTargetZ == 0.0 || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0 || this.mob.m_217043_().m_188501_() < 0.05F)) {
            this.pathedTargetX = target.m_20185_();
            this.pathedTargetY = target.m_20186_();
            this.pathedTargetZ = target.m_20189_();
            this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
            if (this.canPenalize) {
               this.ticksUntilNextPathRecalculation += this.failedPathFindingPenalty;
               // The penalty resets when the end node of the current path lies within 1.0 of the
               // target; otherwise it grows by 10, so two misses in a row add 20 ticks to the next
               // delay.
               if (this.mob.m_21573_().m_26570_() != null) {
                  Node finalPathPoint = this.mob.m_21573_().m_26570_().m_77395_();
                  if (finalPathPoint != null && target.m_20275_(finalPathPoint.f_77271_, finalPathPoint.f_77272_, finalPathPoint.f_77273_) < 1.0)
                     this.failedPathFindingPenalty = 0;
                  else
                     this.failedPathFindingPenalty += 10;
               } else
                  this.failedPathFindingPenalty += 10;
            }
            // Farther targets repath less often: a distanceSqr of 300 adds 5 ticks, 2000 adds 10,
            // and 100 adds nothing.
            if (distanceSqr > 1024.0)
               this.ticksUntilNextPathRecalculation += 10;
            else if (distanceSqr > 256.0)
               this.ticksUntilNextPathRecalculation += 5;

            // A failed m_5624_ call adds 15 more ticks before the next attempt.
            if (!this.mob.m_21573_().m_5624_(target, this.speedModifier))
               this.ticksUntilNextPathRecalculation += 15;

            this.ticksUntilNextPathRecalculation = m_183277_(this.ticksUntilNextPathRecalculation);
         }

         // Runs on every tick with a target, whether or not a repath happened, using this tick's
         // distanceSqr.
         this.checkAndPerformAttack(target, distanceSqr);
      }
   }

   /**
    * Squares twice the mob's m_20205_ and adds the target's m_20205_; widths of 0.6 and 0.6 give
    * 1.2 * 1.2 + 0.6 = 2.04.
    */
   protected double getAttackReachSqr(LivingEntity target) { return (this.mob.m_20205_() * 2.0F) * (this.mob.m_20205_() * 2.0F) + target.m_20205_(); }

   /**
    * Only acts within a squared distance of 2.0, the value passed in from the tick. A Player target is
    * handled only when the mob has no passenger. A SimpleZombie target is handled only while the
    * passenger is a Player.
    */
   protected void checkAndPerformAttack(LivingEntity target, double distanceSqr) {
      if (distanceSqr <= 2.0) {
         Entity passengerEntity = mob.m_146895_();
         if (passengerEntity == null && target instanceof Player) {
            target.m_20329_(mob);
         } else if (target instanceof SimpleZombie && passengerEntity instanceof Player){
            passengerEntity.m_8127_();
         }
      }
   }
}
