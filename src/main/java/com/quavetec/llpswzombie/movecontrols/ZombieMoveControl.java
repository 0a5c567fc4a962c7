/*
 * Replaces the default movement control for DefaultZombie and handles the strafe, move-to and
 * jumping operations each tick. Strafing turns forward and sideways input into a world offset, and
 * moves straight forward if the block at that offset is not WALKABLE. Move-to faces the wanted
 * position, or the attack target itself when the zombie stands on another entity while chasing. It
 * then either boosts upward to climb a zombie ahead or jumps over steps and blocks. Each entity
 * list obtained from SearchHelper is handed back through
 * OctreeNodeManager.RestoreObjectPoolEntityList before the method returns.
 */
package com.quavetec.llpswzombie.movecontrols;

import com.quavetec.llpswzombie.octree.OctreeNodeManager;
import com.quavetec.llpswzombie.octree.SearchHelper;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZombieMoveControl extends MoveControl {

    protected DefaultZombie defaultZombie;

    public ZombieMoveControl(DefaultZombie mob){
        super(mob);
        defaultZombie = mob;
    }


    /**
     * Floors the offset position at the mob's current block height and asks the navigation's node
     * evaluator for its type; with no navigation or evaluator the move is allowed.
     */
    private boolean m_24996_(float dx, float dz) {
        PathNavigation pathnavigation = this.f_24974_.m_21573_();
        if (pathnavigation != null) {
            NodeEvaluator nodeevaluator = pathnavigation.m_26575_();
            if (nodeevaluator != null && nodeevaluator.m_8086_(this.f_24974_.m_9236_(),
                    Mth.m_14107_(this.f_24974_.m_20185_() + dx),
                    this.f_24974_.m_146904_(),
                    Mth.m_14107_(this.f_24974_.m_20189_() + dz)) != BlockPathTypes.WALKABLE) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.STRAFE) {
            float speed = (float) this.f_24974_.m_21133_(Attributes.f_22279_);
            float moveDistance = (float) this.f_24978_ * speed;
            float forward = this.f_24979_;
            float right = this.f_24980_;
            float length = Mth.m_14116_(forward * forward + right * right);
            // Length is clamped to at least 1 so small input is never scaled up: input 3 and 4
            // gives length 5, each scaled by moveDistance/5, while 0.5 and 0.5 stays at length 1.
            if (length < 1.0F) {
                length = 1.0F;
            }
            length = moveDistance / length;
            forward *= length;
            right *= length;

            // 0.017453292 is π/180, converting yaw degrees to radians to rotate the local offset
            // into world X and Z.
            float sinYaw = Mth.m_14031_(this.f_24974_.m_146908_() * 0.017453292F);
            float cosYaw = Mth.m_14089_(this.f_24974_.m_146908_() * 0.017453292F);
            float worldX = forward * cosYaw - right * sinYaw;
            float worldZ = right * cosYaw + forward * sinYaw;

            // The sidestep would leave walkable ground, so the input becomes plain forward motion.
            if (!this.m_24996_(worldX, worldZ)) {
                this.f_24979_ = 1.0F;
                this.f_24980_ = 0.0F;
            }

            this.f_24974_.m_7910_(moveDistance);
            this.f_24974_.m_21564_(this.f_24979_);
            this.f_24974_.m_21570_(this.f_24980_);
            // Strafe input is applied once; it must be requested again for the next tick.
            this.f_24981_ = MoveControl.Operation.WAIT;
        } else if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {

            LivingEntity targetMob = defaultZombie.m_5448_();
            boolean hasTarget = (defaultZombie.active == ZombieConstants.ACTIVE_PURSUIT || defaultZombie.active == ZombieConstants.ACTIVE_ATTACK) && targetMob != null;
            boolean canJump = this.f_24974_.m_20096_();
            // Reset to WAIT up front so movement stops unless requested again, or unless JUMPING
            // is set below.
            this.f_24981_ = MoveControl.Operation.WAIT;
            double dx = 0.0D, dz = 0.0D, dy = 0.0D;
            // Standing on another entity while chasing, the zombie heads straight at the target
            // instead of the waypoint, and is treated as able to jump even when it is off the
            // ground.
            if(hasTarget && CheckOnOtherZombieHead()) {
                canJump = true;
                dx = targetMob.m_20185_() - this.f_24974_.m_20185_();
                dz = targetMob.m_20189_() - this.f_24974_.m_20189_();
                dy = targetMob.m_20186_() - this.f_24974_.m_20186_();
            }else {
                dx = this.f_24975_ - this.f_24974_.m_20185_();
                dz = this.f_24977_ - this.f_24974_.m_20189_();
                dy = this.f_24976_ - this.f_24974_.m_20186_();
            }

            // Converts the angle from radians to degrees and shifts it by 90 to match the entity's
            // yaw.
            float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F;
            double distanceSqr = dx * dx + dy * dy + dz * dz;
            // The threshold equals 0.0005 squared, so a destination closer than about 0.0005
            // blocks only stops forward motion.
            if (distanceSqr < 2.5000003E-7F) {
                this.f_24974_.m_21564_(0.0F);
                return;
            }

            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, 90.0F));
            this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
            BlockPos blockpos = this.f_24974_.m_20183_();
            BlockState blockstate = this.f_24974_.m_9236_().m_8055_(blockpos);
            VoxelShape voxelshape = blockstate.m_60812_(this.f_24974_.m_9236_(), blockpos);
            // Climb checks run only on ticks whose counter is a multiple of 3, and only when
            // chasing, able to jump, and facing the target.
            if(hasTarget && canJump && defaultZombie.f_19797_ % 3 == 0) {
                boolean isLookTarget = SelectHelper.isEntityInBodyView(defaultZombie, targetMob);
                if(isLookTarget) {
                    DefaultZombie entity = GetOtherZombieCanJump();
                    if(entity != null) {
                        Vec3 v = defaultZombie.m_20184_();
                        double ySpeed = v.f_82480_;
                        // Keeps horizontal velocity but raises vertical speed to at least 0.5 to
                        // hop onto the zombie ahead.
                        if(ySpeed <= 0.5) ySpeed =  0.5;
                        defaultZombie.m_20334_(v.f_82479_, ySpeed, v.f_82481_);
                    }
                }
            }else {
                // Jumps when the waypoint is higher than step height and horizontally within
                // max(1, m_20205_), or when the feet are below the top of the current block's
                // collision shape, unless that block carries either of the two checked tags.
                if (dy > this.f_24974_.getStepHeight() && dx * dx + dz * dz < Math.max(1.0F, this.f_24974_.m_20205_()) || !voxelshape.m_83281_() && this.f_24974_.m_20186_() < voxelshape.m_83297_(Direction.Axis.Y) + blockpos.m_123342_() && !blockstate.m_204336_(BlockTags.f_13103_) && !blockstate.m_204336_(BlockTags.f_13039_)) {
                    this.f_24974_.m_21569_().m_24901_();
                    this.f_24981_ = MoveControl.Operation.JUMPING;
                }
            }
        } else if (this.f_24981_ == MoveControl.Operation.JUMPING) {
            // Speed is reapplied during the jump, and the state returns to WAIT once m_20096_
            // reports true.
            this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
            if (this.f_24974_.m_20096_()) {
                this.f_24981_ = MoveControl.Operation.WAIT;
            }
        } else {
            this.f_24974_.m_21564_(0.0F);
        }
    }

    private boolean CheckOnOtherZombieHead(){
        // Requires m_5829_; any entity returned below counts as standing on another, whether or
        // not it is a zombie.
        if(!defaultZombie.m_5829_()) return false;
        ArrayList<Entity> entityList = SearchHelper.SearchAroundBelowEntities(f_24974_);
        if(entityList != null && entityList.size() > 0) {
            OctreeNodeManager.RestoreObjectPoolEntityList(entityList);
            return true;
        }
        OctreeNodeManager.RestoreObjectPoolEntityList(entityList);
        return false;
    }

    private DefaultZombie GetOtherZombieCanJump(){
        if(!defaultZombie.m_5829_()) return null;
        // Searches along m_20154_ with a 0.1 argument; the first living DefaultZombie accepted by
        // CanJumpToOtherZombieHead is returned, and the list is restored to the pool on every
        // exit.
        ArrayList<Entity> inFrontEntity = SearchHelper.SearchAroundForwardEntities(f_24974_.m_20154_(), f_24974_, 0.1F);
        if(inFrontEntity != null && inFrontEntity.size() > 0) {
            int count = inFrontEntity.size();
            for (int i = 0; i < count; i++) {
                Entity entity = inFrontEntity.get(i);
                if (entity != null && entity.m_6084_()) {
                    if (entity instanceof DefaultZombie otherZombie
                            && defaultZombie.CanJumpToOtherZombieHead(otherZombie)) {
                        OctreeNodeManager.RestoreObjectPoolEntityList(inFrontEntity);
                        return otherZombie;
                    }
                }
            }
            OctreeNodeManager.RestoreObjectPoolEntityList(inFrontEntity);
            return null;
        }
        OctreeNodeManager.RestoreObjectPoolEntityList(inFrontEntity);
        return null;
    }
}
