/*
 * Makes whatever last hurt the zombie its avoid entity, clears its target and holds the ESCAPED
 * state that AvoidTargetGoal waits for. The goal is skipped while the zombie is FELL.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class GetAvoidTargetGaol extends TargetGoal {

    protected DefaultZombie defaultZombie;

    public GetAvoidTargetGaol(DefaultZombie mob) {
        super(mob, false);
        defaultZombie =mob;
    }

    @Override
    public boolean m_8036_() {
        if(defaultZombie.active == ZombieConstants.ACTIVE_FELL) return false;
        this.f_26137_=defaultZombie.m_21188_();
        if (this.f_26137_!=null){
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        defaultZombie.m_6710_(null);
        // The target is cleared first so the zombie is not left chasing the entity it is fleeing.
        defaultZombie.avoidEntity=this.f_26137_;
        defaultZombie.SetActive(ZombieConstants.ACTIVE_ESCAPED);
        super.m_8056_();

    }
    @Override
    public void m_8041_() {
        // Stopping clears both the avoid entity and the target and falls back to IDLE, which also
        // stops AvoidTargetGoal from starting again.
        this.f_26137_ = null;
        defaultZombie.m_6710_(null);
        defaultZombie.avoidEntity= null;
        defaultZombie.SetActive(ZombieConstants.ACTIVE_IDLE);
    }

    @Override
    public void m_8037_() {
        defaultZombie.SetActive(ZombieConstants.ACTIVE_ESCAPED);
        super.m_8037_();
    }
}
