/*
 * Makes an idle or lazy zombie now and then turn its head toward a random horizontal direction.
 * The goal starts on a 2% roll per check and picks a unit direction from a random angle. Each
 * tick, the goal counts lookTime down and aims the look one block out along that direction.
 * ZombieStopAI gates starting, continuing and ticking, so the goal ends when StopAI fires or the
 * state leaves idle/lazy.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class RandomLookAroundGoal extends Goal {

    private double relX;
    private double relZ;
    private int lookTime;
    protected DefaultZombie defaultZombie;

    public RandomLookAroundGoal(DefaultZombie mob) {
        defaultZombie = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Returns true (meaning blocked) when StopAI reports true, or when active is neither
     * ACTIVE_IDLE nor ACTIVE_LAZY.
     */
    private boolean ZombieStopAI(){
        if(defaultZombie != null && defaultZombie.StopAI()) return true;
        if(defaultZombie.active == ZombieConstants.ACTIVE_IDLE || defaultZombie.active == ZombieConstants.ACTIVE_LAZY) return false;
        return true;
    }

    @Override
    public boolean m_8036_() {
        if(ZombieStopAI()) return false;
        return defaultZombie.m_217043_().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        // Continues until lookTime drops below zero, so the tick at lookTime 0 still runs.
        return !ZombieStopAI() && this.lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        double angle = (Math.PI * 2D) * defaultZombie.m_217043_().m_188500_();
        // cos and sin of one angle give a unit horizontal offset; angle π/2 gives relX about 0 and
        // relZ 1.
        this.relX = Math.cos(angle);
        this.relZ = Math.sin(angle);
        // Duration is 20 ticks plus a random extra from the zombie's random source.
        this.lookTime = 20 + defaultZombie.m_217043_().m_188503_(20);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // No countdown while blocked; the next continue check ends the goal instead.
        if(ZombieStopAI()) return ;
        --this.lookTime;
        defaultZombie.m_21563_().m_24946_(defaultZombie.m_20185_() + this.relX, defaultZombie.m_20188_(), defaultZombie.m_20189_() + this.relZ);
    }
}
