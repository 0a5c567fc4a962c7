/*
 * Picks a target for a SimpleZombie in priority order: its owner KingerZombie's target, then its
 * own live target, then the nearest player within radius. The radius is tripled during a zombie
 * tide. m_8056_ passes the pick to simpleZombie. m_8041_ clears the mob's target only if that
 * target is missing or dead. m_8037_ lifts the zombie when it runs into another zombie while
 * facing its target.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.entities.KingerZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.phys.Vec3;

public class ZombieGetPlayerTargetGoal extends TargetGoal
{
    protected double radius;
    protected SimpleZombie simpleZombie;
    protected boolean isSimpleZombie = false;
    protected double tideRadius;

    public ZombieGetPlayerTargetGoal(Mob mob, double radius)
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
         if(isSimpleZombie && simpleZombie.m_6084_()){
             // getBro is called on every check while hasBro is false.
             if(simpleZombie instanceof KingerZombie kingerZombie){
                 if(!kingerZombie.hasBro){
                    kingerZombie.getBro();
                 }
             }
             if (simpleZombie.hasOwner()) {
                 LivingEntity livingEntity = simpleZombie.getOwner();
                 // A follower takes its owner's target whenever the owner has one, even if the
                 // follower already has its own target.
                 if (livingEntity != null && livingEntity instanceof KingerZombie ownerKingerZombie) {
                     LivingEntity ownerTarget = ownerKingerZombie.m_5448_();
                     if(ownerTarget != null){
                         f_26137_ = ownerTarget;
                         return true;
                     }
                 }
             }

             LivingEntity lastTargetEntity = simpleZombie.m_5448_();
             if (lastTargetEntity != null && lastTargetEntity.m_6084_()) {
                 f_26137_ = lastTargetEntity;
                 return true;
             }
             if(ServerGameData._isZombieTide){
                 f_26137_ = SelectHelper.getNearestPlayer(f_26135_, tideRadius);
             }else if(!ServerGameData._isZombieTide){
                 f_26137_ = SelectHelper.getNearestPlayer(f_26135_, radius);
             }
             // Unlike the passenger and companion goals, this goal does not start when no player
             // is found.
             if(f_26137_ == null){return false;}
             else {return true;}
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
    public void m_8041_() {
        // A living target stays set on the mob after the goal stops, and only a dead or missing
        // one is cleared; f_26137_ is reset in both cases.
        LivingEntity lastTargetEntity = f_26135_.m_5448_();

        if (lastTargetEntity != null && lastTargetEntity.m_6084_()) {
            f_26137_ = null;
        } else {
            f_26135_.m_6710_(null);
            f_26137_ = null;
        }
    }

    @Override
    public  void m_8037_() {
        LivingEntity targetEntity = simpleZombie.m_5448_();
        // Every third tick, a recorded collision with another zombie while this zombie faces its
        // target raises its upward speed to at least 0.5 if checkHorizontalSpeed agrees; the
        // recorded zombie is then cleared.
        if(targetEntity != null && simpleZombie.f_19797_ % 3 == 0){

            boolean isLookTarget = SelectHelper.isEntityInBodyView(simpleZombie, targetEntity);
            SimpleZombie entity = simpleZombie.hitZombieEntity;
            if (entity != null && isLookTarget) {
                if (checkHorizontalSpeed(simpleZombie, entity)) {
                    Vec3 v = simpleZombie.m_20184_();
                    double ySpeed = v.f_82480_;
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
     * Returns true when this zombie moves faster horizontally than the one it hit, or is nearly
     * still; for example, 0.03 on x gives 0.0009, which passes only if the other zombie is slower.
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
