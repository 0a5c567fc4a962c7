/*
 * Makes a mob look around at random: each check starts the goal with a 2% chance unless the mob is
 * a SimpleZombie whose stopAI() is true. On start it picks a random horizontal direction and a
 * look time of 20 plus m_188503_(20). Each tick it lowers lookTime and aims at a point one block
 * away in that direction at m_20188_ height, and the goal runs until lookTime drops below 0.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ZombieRandomLookAroundGoal extends Goal {
   private final Mob mob;
   private double relX;
   private double relZ;
   private int lookTime;
   protected SimpleZombie simpleZombie;

   public ZombieRandomLookAroundGoal(Mob mobIn) {
      this.mob = mobIn;
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      // For any mob other than a SimpleZombie, simpleZombie stays null and zombieStopAi always
      // returns false.
      if(mob instanceof SimpleZombie zombie)
         simpleZombie = zombie;
   }

   private boolean zombieStopAi() {
      if (simpleZombie != null && simpleZombie.stopAI()) {
         return true;
      }
      return false;
   }

   public boolean m_8036_() {
      if (zombieStopAi()) {
         return false;
      } else {
         return this.mob.m_217043_().m_188501_() < 0.02F;
      }
   }

   public boolean m_8045_() {
      return this.lookTime >= 0;
   }

   public void m_8056_() {
      double angle = (Math.PI * 2D) * this.mob.m_217043_().m_188500_();
      // Cosine and sine of one angle form a unit vector; an angle of PI/2 gives relX 0 and relZ 1.
      this.relX = Math.cos(angle);
      this.relZ = Math.sin(angle);
      this.lookTime = 20 + this.mob.m_217043_().m_188503_(20);
   }

   public boolean m_183429_() {
      return true;
   }

   public void m_8037_() {
      // While stopAI holds, the tick returns before lookTime is lowered, so the countdown pauses
      // and m_8045_ keeps the goal running.
      if (zombieStopAi()) {
         return;
      }

      --this.lookTime;
      this.mob.m_21563_().m_24946_(this.mob.m_20185_() + this.relX, this.mob.m_20188_(), this.mob.m_20189_() + this.relZ);
   }
}
