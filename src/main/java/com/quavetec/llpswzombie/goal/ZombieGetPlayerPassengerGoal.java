/*
 * Makes a zombie with no passenger target a player. It also lifts the zombie when it runs into
 * another zombie while facing that target. m_8036_ keeps a live Player target or picks the nearest
 * player within radius, which is tripled during a zombie tide, and m_8056_ passes the pick to
 * simpleZombie. m_8037_ depends on hitZombieEntity, which it reads and clears every third tick.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ZombieGetPlayerPassengerGoal extends TargetGoal
{
    protected double radius;
    protected SimpleZombie simpleZombie;
    protected boolean isSimpleZombie = false;
    protected double tideRadius;

    public ZombieGetPlayerPassengerGoal(Mob mob, double radius)
    {
        super(mob, false);
        this.radius =radius;
        tideRadius = radius*3;
        if(mob instanceof SimpleZombie zombie){
            simpleZombie = zombie;
            isSimpleZombie = true;
        }
    }
    @Override
    protected double m_7623_()
    {
        if(ServerGameData._isZombieTide){
            return tideRadius;
        }else{
            return radius;
        }
    }
    @Override
    public boolean m_8036_()
    {
         if(isSimpleZombie && simpleZombie.m_6084_()) {
             Entity passengerEntity = f_26135_.m_146895_();
             // Any passenger stops this goal from starting.
             if(passengerEntity != null){return false;}
             LivingEntity lastTargetEntity = simpleZombie.m_5448_();
             if(lastTargetEntity != null
                     && lastTargetEntity instanceof Player
                     && lastTargetEntity.m_6084_())
             {
                 f_26137_ = lastTargetEntity;
                 return true;
             }
             // Both branches return true, so the goal can start with a null f_26137_ when no
             // player is near.
             if (ServerGameData._isZombieTide) {
                 f_26137_ = SelectHelper.getNearestPlayer(f_26135_, tideRadius);
                 return true;
             } else if (!ServerGameData._isZombieTide) {
                 f_26137_ = SelectHelper.getNearestPlayer(f_26135_, radius);
                 return true;
             } else {
                 return false;
             }

         }else{
             return false;
         }

    }
    @Override
    public void m_8056_()
    {
        simpleZombie.m_6710_(f_26137_);
        super.m_8056_();
    }

    @Override
    public  void m_8037_() {
        LivingEntity targetEntity = simpleZombie.m_5448_();
        // Acts only when f_19797_ is a multiple of three; hitZombieEntity is cleared on those
        // ticks, so a collision must be recorded again before the next check.
        if(targetEntity != null && simpleZombie.f_19797_ % 3 == 0){

            boolean isLookTarget = SelectHelper.isEntityInBodyView(simpleZombie, targetEntity);
            SimpleZombie entity = simpleZombie.hitZombieEntity;
            if (entity != null && isLookTarget) {
                if (checkHorizontalSpeed(simpleZombie, entity)) {
                    Vec3 v = simpleZombie.m_20184_();
                    double ySpeed = v.f_82480_;
                    // Raises the upward speed to at least 0.5 and keeps the horizontal velocity; a
                    // higher upward speed is left as it is.
                    if (ySpeed <= 0.5) {
                        ySpeed = 0.5;
                    }
                    simpleZombie.m_20334_(v.f_82479_, ySpeed, v.f_82481_);
                }
            }
            simpleZombie.hitZombieEntity = null;
        }
    }
    /**
     * Compares squared horizontal speeds without taking square roots. It returns true when this
     * entity is faster or nearly still (below 0.0007); for example, x speed 0.02 and z speed 0
     * gives 0.0004, which passes.
     */
    private boolean checkHorizontalSpeed(Entity self, Entity other) {
        Vec3 selfV = self.m_20184_();
        Vec3 otherV = other.m_20184_();
        double selfSpeed = selfV.f_82479_ * selfV.f_82479_ + selfV.f_82481_ * selfV.f_82481_;
        double otherSpeed = otherV.f_82479_ * otherV.f_82479_ + otherV.f_82481_ * otherV.f_82481_;
        if (selfSpeed > otherSpeed) {
            return true;
        }
        if (selfSpeed < 0.0007) {
            return true;
        }
        return false;
    }
}
