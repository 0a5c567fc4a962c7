/*
 * Makes a mob build a pillar toward a higher target: it places a block under itself, lifts itself
 * two blocks, and repeats this on a timer. m_8036_ allows the goal only when the mob is not riding
 * anything and the target is within BuildUpDist on both horizontal axes. The target must also be
 * at least two blocks higher, the block at head height must be air, and a ServerPlayer target must
 * not be in creative mode. m_8056_ picks the block type, m_8037_ counts toward speed, and
 * MobBuildUp places the block, so m_8056_ must run before any placement.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.tool.PositionHelper;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

//僵尸建塔向上
public class ZombieBlockBuildVerticalGoal extends Goal
{
    private Mob mob;
    /**
     * Horizontal reach in blocks, checked separately on x and on z by isCloseEnough.
     */
    private int BuildUpDist;
    /**
     * Grows by 0.1 on each m_8037_ call and goes back to zero after each build attempt.
     */
    private double buildTick;
    /**
     * Threshold for buildTick, so a build is tried about every speed × 10 calls; for example,
     * speed 0.5 fires on the fifth call.
     */
    private double speed;
    private int DestrorBlockTime;
    /**
     * Block placed under the mob; it stays null until m_8056_ runs.
     */
    private Block Block_Type;
    /**
     * Set true after a successful build; nothing in this class resets it.
     */
    public boolean isDoing;

    public ZombieBlockBuildVerticalGoal(Mob mob, int Dist,  double Speed)
    {
        speed = Speed;
        this.mob = mob;
        BuildUpDist = Dist;
        // The MOVE and LOOK flags stop other goals that use these controls from running at the
        // same time.
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    @Override
    public boolean m_8036_()
    {
        LivingEntity target = mob.m_5448_();
        if (target != null) {
            Entity vehicle = mob.m_20202_();
            if (vehicle != null) {return false;}
            if(target instanceof ServerPlayer player) {
                // The head-room check reads the block getZombieHeight above the mob's feet, so a
                // mob 1.95 tall needs air two blocks up.
                return (!player.m_7500_() &&
                        this.isCloseEnough(this.mob, mob.m_5448_()) &&
                        this.isBelowPlayer(this.mob, mob.m_5448_()) &&
                        this.isPlayerHighEnough(this.mob, mob.m_5448_()) &&
                        this.mob.m_9236_().m_8055_(new BlockPos(mob.m_146903_(), mob.m_146904_()+getZombieHeight(mob), mob.m_146907_())).m_60795_()
                );
            }
            // Non-player targets are tested here without the creative-mode condition.
            if(this.isCloseEnough(this.mob, mob.m_5448_())
                    && this.isBelowPlayer(this.mob, mob.m_5448_()) &&
                    this.isPlayerHighEnough(this.mob, mob.m_5448_()) &&
                    this.mob.m_9236_().m_8055_(new BlockPos(mob.m_146903_(), mob.m_146904_()+getZombieHeight(mob), mob.m_146907_())).m_60795_())
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void m_8056_()
    {
        DestrorBlockTime = 20;
        // Takes the Block from a fixed default state; every placement uses this block.
        BlockState state = Blocks.f_50652_.m_49966_();
        Block_Type = state.m_60734_();
    }

    @Override
    public void m_8037_()
    {
        buildTick = buildTick + 0.1;
        if(buildTick >= speed)
        {
            MobBuildUp(mob);
            buildTick = 0;
        }



    }

    public void MobBuildUp(Mob M) {
        Entity Tgt = M.m_5448_();
        if (Tgt != null) {
            // Blocks are only placed for ServerPlayer targets, although m_8036_ also accepts other
            // living targets.
            if (Tgt instanceof ServerPlayer) {
                BlockPos M_BlockPos = M.m_20183_();
                BlockPos M_BlockPos_Above = M_BlockPos.m_7494_();

                if(Tgt.m_20194_() != null ) {
                    Level Server_Level = M.m_9236_();
                    BlockState Block_State = Server_Level.m_8055_(M_BlockPos_Above);
                    // The block above the mob's feet must be air so the two-block lift has room.
                    if (Block_State.m_60795_()) {
                        // PositionHelper offsets the position above the mob by the unit direction
                        // toward the target, and the block goes one below that, shifting the
                        // placement toward the target.
                        Vec3 Norm_Build_Dir = GetBuildDir(M, Tgt);
                        BlockPos New_Pos = PositionHelper.OffsetPos(M_BlockPos_Above, Norm_Build_Dir.f_82479_, Norm_Build_Dir.f_82480_, Norm_Build_Dir.f_82481_);
                        MobPlaceBlock(M, Block_Type, new BlockPos(New_Pos.m_123341_(), New_Pos.m_123342_() - 1, New_Pos.m_123343_()));
                        // The mob rises two blocks from its current block position and is then
                        // centred in that block.
                        M.m_6034_(M.m_20183_().m_123341_(), M.m_20183_().m_123342_() + 2, M.m_20183_().m_123343_());
                        PositionHelper.SnapToBlockCenter(M);
                        // Swings the hand the mob is currently using.
                        M.m_6674_(M.m_7655_());
                        isDoing = true;
                    }
                }
            }
        }

    }

    /**
     * The range is square, not circular: with BuildUpDist 3, offsets of 2 on both axes pass, while
     * an offset of 3 on either axis fails.
     */
    boolean isCloseEnough(Mob M, Entity Tgt) {
        double M_X = M.m_20183_().m_123341_();
        double M_Z = M.m_20183_().m_123343_();
        double Tgt_X = Tgt.m_20183_().m_123341_();
        double Tgt_Z = Tgt.m_20183_().m_123343_();

        return Math.abs(M_X - Tgt_X) < BuildUpDist && Math.abs(M_Z - Tgt_Z) < BuildUpDist;
    }

    boolean isPlayerHighEnough(Mob M, Entity Tgt) {
        // Compares block y values; together with isBelowPlayer, the target must be at least two
        // blocks higher, so a mob at 64 passes with a target at 66 but not at 65.
        int Dist = Math.abs(M.m_20183_().m_123342_() - Tgt.m_20183_().m_123342_());
        return Dist > 1;
    }

    boolean isBelowPlayer(Mob M, Entity Tgt) {
        BlockPos M_BlockPos = M.m_20183_();
        BlockPos T_BlockPos = Tgt.m_20183_();
        return M_BlockPos.m_123342_() < T_BlockPos.m_123342_();
    }



    /**
     * Normalises the difference between the two block positions, vertical part included; for
     * example, (3, 4, 0) becomes (0.6, 0.8, 0).
     */
    Vec3 GetBuildDir(Mob M, Entity Tgt) {
        BlockPos Tgt_Block_Pos = Tgt.m_20183_();
        double Tgt_X = Tgt_Block_Pos.m_123341_();
        double Tgt_Y = Tgt_Block_Pos.m_123342_();
        double Tgt_Z = Tgt_Block_Pos.m_123343_();

        BlockPos M_Block_Pos = M.m_20183_();
        double Z_X = M_Block_Pos.m_123341_();
        double Z_Y = M_Block_Pos.m_123342_();
        double Z_Z = M_Block_Pos.m_123343_();

        double Diff_X = Tgt_X-Z_X;
        double Diff_Y = Tgt_Y - Z_Y;
        double Diff_Z = Tgt_Z - Z_Z;

        Vec3 BlockDir = new Vec3(Diff_X, Diff_Y, Diff_Z);

        return BlockDir.m_82541_();
    }

    /**
     * Does nothing unless the entity is a Mob; otherwise it sets the block's default state and
     * plays its sound type's sound to nearby players at volume 0.6 and pitch 0.5.
     */
    public void MobPlaceBlock(Entity Entity, Block Block_Type, BlockPos Position) {
        if(Entity instanceof Mob mob){
            mob.m_9236_().m_46597_(Position, Block_Type.m_49966_());
            SoundType SoundType = Block_Type.m_49962_(Block_Type.m_49966_());
            SoundEvent Snd = SoundType.m_56775_();
            mob.m_9236_().m_5594_(null, Position, Snd, SoundSource.BLOCKS, 0.6F, 0.5F);
        }
    }
    /**
     * Rounds the bounding-box height up to whole blocks with a minimum of one, so 0.6 gives 1,
     * 1.95 gives 2 and 2.3 gives 3.
     */
    public int getZombieHeight(Mob mob){
        AABB boundingBox = mob.m_20191_();
        double height = boundingBox.f_82292_ - boundingBox.f_82289_;
        if (height < 1.0) {
            return 1;
        } else if (height >= 1.0 && height < 2.0) {
            return 2;
        } else {
            return (int) Math.ceil(height);
        }
    }
}
