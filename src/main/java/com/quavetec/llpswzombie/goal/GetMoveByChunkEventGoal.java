/*
 * Marks the zombie as heading to a chunk event by setting MOVE_TO_CHUNK_EVENT on start and IDLE on
 * stop, claiming only the LOOK flag. The goal runs while the zombie has no target, is not FELL,
 * pursuing or attacking, and holds a chunk event that has a position.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class GetMoveByChunkEventGoal extends TargetGoal {
    protected DefaultZombie defaultZombie;

    public GetMoveByChunkEventGoal(DefaultZombie mob) {
        super(mob, false);
        defaultZombie =mob;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    /**
     * The state this goal sets is not one of the excluded states. So the goal keeps running until
     * a target appears, another goal sets FELL, PURSUIT or ATTACK, or the event or its position
     * disappears.
     */
    private boolean GetTargetPosition(){
        if(defaultZombie.m_5448_() == null &&
                defaultZombie.active != ZombieConstants.ACTIVE_FELL &&
                defaultZombie.active != ZombieConstants.ACTIVE_PURSUIT &&
                defaultZombie.active != ZombieConstants.ACTIVE_ATTACK &&
                !defaultZombie.CheckChunkEventNull() &&
                defaultZombie.GetChunkEvent().GetEventPosition() != null){
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8036_() {
        return GetTargetPosition();
    }

    @Override
    public boolean m_8045_() {
        // The zombie has no target while it follows the event, so the target check of the base
        // goal does not apply.
        return GetTargetPosition();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        defaultZombie.SetActive(ZombieConstants.ACTIVE_MOVE_TO_CHUNK_EVENT);
    }
    @Override
    public void m_8041_() {
        defaultZombie.SetActive(ZombieConstants.ACTIVE_IDLE);
    }
}
