/*
 * Walks the zombie to the position of its assigned chunk event, but only while its active state is
 * ACTIVE_MOVE_TO_CHUNK_EVENT and it still holds an event. Every check and every tick re-reads the
 * target through GetTargetPosition, so the goal drops out as soon as the state changes or the
 * event is cleared. While running, the goal rebuilds the path every 15 ticks. It releases the
 * event when the zombie gets within 2 blocks, when the target disappears, or when navigation can
 * build no path.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class MoveToPosByChunkEventGoal extends Goal {

    private DefaultZombie defaultZombie;
    private Vec3 targetPosition;           // 目标位置

    // 到达目标的距离阈值
    private static final int ARRIVE_DISTANCE_SQ = 4;
    /**
     * Last path built; null means no path yet or just arrived, which makes MoveToTarget call
     * SetCloseChunkEventDirty.
     */
    private Path path;

    public MoveToPosByChunkEventGoal(DefaultZombie zombie) {
        defaultZombie = zombie;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Refreshes targetPosition from the zombie's current chunk event on every call and nulls it
     * when state or event no longer match, so callers never act on a stale position.
     */
    private boolean GetTargetPosition() {
        if(defaultZombie.active == ZombieConstants.ACTIVE_MOVE_TO_CHUNK_EVENT && !defaultZombie.CheckChunkEventNull())
            targetPosition = defaultZombie.GetChunkEvent().GetEventPosition();
        else targetPosition = null;
        return targetPosition != null;
    }

    @Override
    public boolean m_8036_() {
        return GetTargetPosition();
    }

    @Override
    public boolean m_8045_() {
        // Besides having a target, also needs navigation's m_26571_ false and the zombie's m_6084_
        // true.
        return GetTargetPosition() && !defaultZombie.m_21573_().m_26571_() && defaultZombie.m_6084_();
    }

    @Override
    public void m_8056_() {
        MoveToTarget();
    }

    @Override
    public void m_8037_() {
        // The target vanished mid-run, so the event is released and the stop routine runs at once.
        if(!GetTargetPosition()){
            OnArrive();
            this.m_8041_();
            return;
        }

        double distSq = defaultZombie.m_20238_(targetPosition);
        if (distSq <= ARRIVE_DISTANCE_SQ) {
            OnArrive();
            this.m_8041_();
            return;
        }

        // Re-paths only when the tick counter is a multiple of 15 (for example 15, 30, 45),
        // following a moving event without recomputing a path every tick.
        if (defaultZombie.f_19797_ % 15 == 0) MoveToTarget();

        // 看向目标
        defaultZombie.m_21563_().m_24964_(targetPosition);
    }

    @Override
    public void m_8041_() {
        defaultZombie.m_21573_().m_26573_();
        targetPosition = null;
    }

    private void MoveToTarget() {
        if (targetPosition == null) return;

        if(path == null || defaultZombie.CheckChunkEventDirty())
            defaultZombie.SetCloseChunkEventDirty();

        // 使用导航系统
        path =  defaultZombie.m_21573_().m_26524_(targetPosition.f_82479_, targetPosition.f_82480_, targetPosition.f_82481_, 1);

        // Navigation could build no path, so the event is released rather than kept by a zombie
        // that cannot reach it.
        if(path == null) {
            defaultZombie.ReleaseChunkEvent();
            return ;
        }
        defaultZombie.m_21573_().m_26536_(path, 1.0F);
    }

    private void OnArrive() {
        // Clearing the path makes the next MoveToTarget take the null-path branch.
        path = null;
        defaultZombie.ReleaseChunkEvent();
    }
}
