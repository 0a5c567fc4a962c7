/*
 * Chooses the player the zombie pursues. A live existing target is kept; otherwise SelectHelper
 * finds the nearest player within a radius chosen by zombie tide first, then irritable
 * personality, then the base value. Starting sets the target, switches to PURSUIT and releases the
 * chunk event. Stopping clears the target and returns to IDLE.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class GetTargetGoal extends TargetGoal {

    protected double radius;

    protected double tideRadius;

    protected double irritableRadius;

    protected DefaultZombie defaultZombie;

    /**
     * All three radii are stored squared: a base of 16 gives 256, the tide radius 48 gives 2304,
     * and the irritable radius 24 gives 576.
     */
    public GetTargetGoal(DefaultZombie mob, double radius) {
        super(mob, false);
        this.radius=radius;
        tideRadius = radius*3;
        irritableRadius = radius*1.5;
        defaultZombie =mob;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        this.radius=this.radius*this.radius;
        tideRadius = tideRadius*tideRadius;
        irritableRadius = irritableRadius*irritableRadius;
    }

    @Override
    public boolean m_8036_() {
        if(defaultZombie.active == ZombieConstants.ACTIVE_FELL) return false;
        this.f_26137_= null;
        this.f_26137_=defaultZombie.m_5448_();
        // A live target set elsewhere is kept without a search, so a nearer player does not
        // replace it.
        if (this.f_26137_!=null && this.f_26137_.m_6084_()){
            return true;
        }
        this.f_26137_= SelectHelper.GetSqrNearestPlayerByView(defaultZombie, this.m_7623_(),0.4);
        if (this.f_26137_!=null){
                return true;
            }
        return false;
    }

    protected double m_7623_() {
        if(ServerGameData._isZombieTide){
            return this.tideRadius;
        }else if(defaultZombie.personality==ZombieConstants.PERSONALITY_IRRITABLE){
            return this.irritableRadius;
        }else{
            return this.radius;
        }
    }

    @Override
    public void m_8056_() {
        defaultZombie.m_6710_(this.f_26137_);
        defaultZombie.SetActive(ZombieConstants.ACTIVE_PURSUIT);
        super.m_8056_();
        // The chunk event is released only after pursuit has started, so the zombie drops it once
        // it has a player to chase.
        defaultZombie.ReleaseChunkEvent();
    }
    @Override
    public void m_8041_() {
        this.f_26137_ = null;
        defaultZombie.m_6710_(null);
        defaultZombie.SetActive(ZombieConstants.ACTIVE_IDLE);
    }
}
