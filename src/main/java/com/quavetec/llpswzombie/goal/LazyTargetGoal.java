/*
 * Uses the same target search as GetTargetGoal, minus the irritable radius, but its tick makes the
 * zombie alternate between chasing and resting. After maxKeepTime ticks of pursuit it sets LAZY
 * and drops the target; after as many more ticks it restores the goal's stored target and PURSUIT.
 * The counter resets on start, on stop and at each switch.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import net.minecraft.world.entity.ai.goal.target.TargetGoal;

public class LazyTargetGoal extends TargetGoal {

    protected double radius;

    protected double tideRadius;

    protected DefaultZombie defaultZombie;

    protected int keepTime;

    protected int maxKeepTime;

    public LazyTargetGoal(DefaultZombie mob, double radius, int maxKeepTime) {
        super(mob, false);
        this.radius=radius;
        tideRadius = radius*3;
        this.keepTime = 0;
        // Seconds become ticks at 20 per second, so the 5 passed in gives 100.
        this.maxKeepTime = maxKeepTime * 20;
        defaultZombie =mob;
        // Radii are stored squared as in GetTargetGoal: 16 gives 256, and its tide radius 48 gives
        // 2304.
        this.radius=this.radius*this.radius;
        tideRadius = tideRadius*tideRadius;
    }

    @Override
    public boolean m_8036_() {
        if(defaultZombie.active == ZombieConstants.ACTIVE_FELL) return false;
        this.f_26137_= null;
        this.f_26137_=defaultZombie.m_5448_();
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
        }else{
            return this.radius;
        }
    }

    @Override
    public void m_8056_() {
        defaultZombie.m_6710_(this.f_26137_);
        defaultZombie.SetActive(ZombieConstants.ACTIVE_PURSUIT);
        this.keepTime = 0;
        super.m_8056_();
    }
    @Override
    public void m_8041_() {
        this.f_26137_ = null;
        defaultZombie.m_6710_(null);
        defaultZombie.SetActive(ZombieConstants.ACTIVE_IDLE);
        this.keepTime = 0;
    }

    public void m_8037_() {
        this.keepTime = this.keepTime +1;
        // With 100 ticks, ticks 1 to 99 chase and tick 100 turns LAZY and zeroes the counter. One
        // hundred ticks later the target, still held in this goal's own field, is set again.
        if(this.keepTime >= this.maxKeepTime && defaultZombie.active != ZombieConstants.ACTIVE_LAZY){
            defaultZombie.SetActive(ZombieConstants.ACTIVE_LAZY);
            defaultZombie.m_6710_(null);
            this.keepTime = 0;
        }else if (this.keepTime >= this.maxKeepTime && defaultZombie.active == ZombieConstants.ACTIVE_LAZY){
            defaultZombie.m_6710_(this.f_26137_);
            defaultZombie.SetActive(ZombieConstants.ACTIVE_PURSUIT);
            this.keepTime = 0;
        }
    }
}
