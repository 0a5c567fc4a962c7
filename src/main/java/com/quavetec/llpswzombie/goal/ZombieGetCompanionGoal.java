/*
 * Chooses a nearby SimpleZombie as the target for a zombie that carries a living player as its
 * passenger. m_8036_ keeps a live SimpleZombie target that is not a CarryZombie. Otherwise it
 * searches around the mob and takes the first entry that is not a CarryZombie. m_8056_ then hands
 * the choice to simpleZombie before the base start. Both the search radius and the range from
 * m_7623_ are tripled while ServerGameData._isZombieTide is set.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

public class ZombieGetCompanionGoal extends TargetGoal
{
    protected double radius;
    protected SimpleZombie simpleZombie;
    protected boolean isSimpleZombie = false;
    /**
     * Three times radius, used during a zombie tide.
     */
    protected double tideRadius;

    public ZombieGetCompanionGoal(Mob mob, double radius)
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
        // Only a living SimpleZombie that has a passenger can use this goal.
        if(!isSimpleZombie || !simpleZombie.m_6084_() || f_26135_.m_146895_() == null){return false;}
        Player passengerPlayer = null;
        Entity passengerEntity = f_26135_.m_146895_();
        if(passengerEntity instanceof Player){
            passengerPlayer = (Player) passengerEntity;
        }
        if(passengerPlayer == null || ! passengerPlayer.m_6084_()){
            return false;
        }

        LivingEntity lastTargetEntity = simpleZombie.m_5448_();
        if(lastTargetEntity != null && !(lastTargetEntity instanceof CarryZombie)
                && lastTargetEntity instanceof SimpleZombie
                && lastTargetEntity.m_6084_())
        {
            f_26137_ = lastTargetEntity;
            return true;
        }

        // Returns true even when no companion is found, which leaves f_26137_ null for m_8056_ to
        // pass on.
        if(ServerGameData._isZombieTide){
            List<SimpleZombie> list = SelectHelper.getAroundSimpleZombie(f_26135_.m_9236_(),f_26135_.m_20185_(),f_26135_.m_20188_(),f_26135_.m_20189_(), tideRadius);
            f_26137_ =  (list != null && list.size() > 0 )? getFirstNonCarryZombie(list) : null;
            return true;
        }else if(!ServerGameData._isZombieTide){
            List<SimpleZombie> list = SelectHelper.getAroundSimpleZombie(f_26135_.m_9236_(),f_26135_.m_20185_(),f_26135_.m_20188_(),f_26135_.m_20189_(), radius);
            f_26137_ =  (list != null && list.size() > 0 )? getFirstNonCarryZombie(list) : null;
            return true;
        }else{
            return  false;
        }

    }

    /**
     * Follows list order, so the result depends on how SelectHelper orders zombies; it returns
     * null for an empty list or when every entry is a CarryZombie.
     */
    public SimpleZombie getFirstNonCarryZombie(List<SimpleZombie> list){
        for (int i = 0; i < list.size(); i++) {
            SimpleZombie zombie = list.get(i);
            if(!(zombie instanceof CarryZombie)){
                return zombie;
            }
        }
        return  null;
    }

    @Override
    public void m_8056_()
    {
        simpleZombie.m_6710_(f_26137_);
        super.m_8056_();
    }
}
