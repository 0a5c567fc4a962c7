/*
 * A target goal that starts whenever the zombie's StopAI check is true. It clears the zombie's
 * target and avoid entity and reasserts the FELL state on every tick. GetTargetGoal,
 * LazyTargetGoal and GetAvoidTargetGaol all refuse to start while FELL is set.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class FellTargetGoal extends TargetGoal {

    protected DefaultZombie defaultZombie;

    public FellTargetGoal(DefaultZombie mob) {
        super(mob, false);
        defaultZombie =mob;
    }

    @Override
    public boolean m_8036_() {
        if(defaultZombie.StopAI()) return true;
        return false;
    }

    @Override
    public void m_8056_() {
        this.f_26137_ = null;
        defaultZombie.m_6710_(null);
        defaultZombie.avoidEntity = null;
        defaultZombie.SetActive(ZombieConstants.ACTIVE_FELL);
        super.m_8056_();

    }
    @Override
    public void m_8041_() {
        this.f_26137_ = null;
        // If StopAI is still true when this goal stops, the zombie stays FELL instead of returning
        // to IDLE.
        if(!defaultZombie.StopAI()) defaultZombie.SetActive(ZombieConstants.ACTIVE_IDLE);
    }

    public void m_8037_() {
        super.m_8037_();
        defaultZombie.SetActive(ZombieConstants.ACTIVE_FELL);
    }
}
