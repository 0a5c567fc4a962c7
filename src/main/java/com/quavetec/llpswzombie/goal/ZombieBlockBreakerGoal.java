/*
 * Digs a path for an AbsenteeismZombie when pathfinding cannot reach its target. allowed() gates
 * every check; m_8036_ tests reachability and fills targetBlocks, m_8056_ resets the counters,
 * hands over the tool and flags the zombie, m_8037_ walks to and breaks the head of the list, and
 * m_8041_ clears everything. m_8045_ keeps the goal going while blocks remain and rechecks
 * reachability every 20 calls.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Lets a miner zombie dig toward a target it cannot walk to. The blocks in the way are kept in
 * targetBlocks, index 0 being the one it is breaking now; breakingTick counts the ticks spent on
 * that block, so setting it back to 0 restarts the work.
 */
public class ZombieBlockBreakerGoal extends Goal {
    private final AbsenteeismZombie zombie;
    // 目标距离上限
    private final float searchRange;
    // 破坏一个方块所需的tick
    private final double breakTime;
    // 是否需要手持工具
    private final boolean needTool;
    // 是否可破坏基岩等不可破坏方块
    private final boolean breakUnbreakable;
    // 破坏后是否掉落方块
    private final boolean dropBlock;
    /**
     * Only handed to the zombie in m_8056_, and only when needTool holds and the main hand is
     * reported empty.
     */
    private final ItemStack tool;
    // 没有目标时是否也挖掘
    private final boolean breakWithoutTarget;
    // 是否遵守配置 allow_update_block
    private final boolean obeyConfig;

    /**
     * Replaced by a fresh list whenever m_8036_ runs past allowed() and the reachability check,
     * and cleared in m_8041_.
     */
    public List<BlockPos> targetBlocks = new ArrayList<>();
    public int breakingTick = 0;
    /**
     * Counts calls to m_8045_ since the goal started; reset in m_8056_ so the reachability recheck
     * falls on every 20th call.
     */
    private int checkTick = 0;

    public ZombieBlockBreakerGoal(AbsenteeismZombie zombie, float searchRange, double breakTime, boolean needTool,
                                  boolean breakUnbreakable, boolean dropBlock, ItemStack tool,
                                  boolean breakWithoutTarget, boolean obeyConfig) {
        this.zombie = zombie;
        this.searchRange = searchRange;
        this.breakTime = breakTime;
        this.needTool = needTool;
        this.breakUnbreakable = breakUnbreakable;
        this.dropBlock = dropBlock;
        this.tool = tool;
        this.breakWithoutTarget = breakWithoutTarget;
        this.obeyConfig = obeyConfig;
        // Takes both movement and looking, so goals needing either flag are held off while
        // digging.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean allowed() {
        if (obeyConfig && !Config.AllowUpdateBlock) return false;
        if (zombie.stopAI()) return false;
        LivingEntity target = zombie.m_5448_();
        // Without a live target, the check passes only when breakWithoutTarget is set and blocks
        // are still queued, letting a started tunnel be finished.
        if (target == null || !target.m_6084_()) return breakWithoutTarget && !targetBlocks.isEmpty();
        double dx = target.m_20185_() - zombie.m_20185_();
        double dz = target.m_20189_() - zombie.m_20189_();
        // Horizontal distance only, compared squared: with searchRange 16, dx 10 and dz 12 give
        // 244, within 256.
        return dx * dx + dz * dz <= searchRange * searchRange;
    }

    // 目标是否可以走到
    private boolean canReachTarget(LivingEntity target) {
        Path path = zombie.m_21573_().m_6570_(target, 1);
        if (path == null) return false;
        Node end = path.m_77395_();
        if (end == null) return false;
        // The path counts as reaching the target when its end block's centre is within 1.5 blocks
        // horizontally (2.25 squared) and 1.5 vertically; e.g. an end node at x 10 has centre
        // 10.5, a target at 11.8 gives dx 1.3, squared 1.69.
        double dx = end.f_77271_ + 0.5 - target.m_20185_();
        double dy = end.f_77272_ - target.m_20186_();
        double dz = end.f_77273_ + 0.5 - target.m_20189_();
        return dx * dx + dz * dz <= 2.25 && Math.abs(dy) <= 1.5;
    }

    /**
     * The blocks between the zombie's feet and head and the target, in the order the zombie meets
     * them when it walks straight toward the target.
     */
    private List<BlockPos> findBlocksInWay(LivingEntity target) {
        List<BlockPos> blocks = new ArrayList<>();
        Level level = zombie.m_9236_();
        Vec3 from = zombie.m_20182_();
        Vec3 dir = new Vec3(target.m_20185_() - from.f_82479_, 0, target.m_20189_() - from.f_82481_);
        double length = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        // A target in the same column gives no blocks, which also keeps the normalisation below
        // from dividing by zero.
        if (length < 1.0E-4) return blocks;
        dir = dir.m_82490_(1.0 / length);
        int feetY = zombie.m_146904_();
        // Samples every half block along the horizontal line, feet and head layer each; since two
        // samples often land in one column, the contains check drops repeats. A length of 3 gives
        // six samples and at most twelve positions.
        for (double step = 0.5; step <= length; step += 0.5) {
            int x = Mth.m_14107_(from.f_82479_ + dir.f_82479_ * step);
            int z = Mth.m_14107_(from.f_82481_ + dir.f_82481_ * step);
            for (int dy = 0; dy <= 1; dy++) {
                BlockPos pos = new BlockPos(x, feetY + dy, z);
                if (!blocks.contains(pos) && canBreak(level, pos)) blocks.add(pos);
            }
        }
        return blocks;
    }

    private boolean canBreak(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Air and blocks with no collision shape are never queued; a negative value from m_60800_
        // excludes the block unless breakUnbreakable is set.
        if (state.m_60795_() || state.m_60812_(level, pos).m_83281_()) return false;
        return breakUnbreakable || state.m_60800_(level, pos) >= 0;
    }

    @Override
    public boolean m_8036_() {
        if (!allowed()) return false;
        LivingEntity target = zombie.m_5448_();
        // When the target can be walked to, digging does not start and targetBlocks is left
        // unchanged.
        if (canReachTarget(target)) return false;
        targetBlocks = findBlocksInWay(target);
        return !targetBlocks.isEmpty();
    }

    @Override
    public boolean m_8045_() {
        if (!allowed() || targetBlocks.isEmpty()) return false;
        // Every second, give up digging when the target became reachable.
        if (++checkTick % 20 == 0 && zombie.m_5448_() != null && canReachTarget(zombie.m_5448_())) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        breakingTick = 0;
        checkTick = 0;
        if (needTool && zombie.m_21205_().m_41619_()) {
            zombie.m_8061_(EquipmentSlot.MAINHAND, tool.m_41777_());
        }
        // Set to true here and back to false in m_8041_, so the flag spans exactly one run of the
        // goal.
        zombie.setBreakerBlockState(true);
    }

    @Override
    public void m_8041_() {
        targetBlocks.clear();
        breakingTick = 0;
        // Stops navigation so the zombie does not keep walking toward the last block after the
        // goal ends.
        zombie.m_21573_().m_26573_();
        zombie.setBreakerBlockState(false);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (targetBlocks.isEmpty()) return;
        Level level = zombie.m_9236_();
        BlockPos pos = targetBlocks.get(0);
        if (!canBreak(level, pos)) {
            // Broken or removed by something else: go on with the next block.
            targetBlocks.remove(0);
            breakingTick = 0;
            return;
        }
        zombie.m_21563_().m_24946_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        // When the value from m_20275_ exceeds 4.0 the zombie is sent toward the block's bottom
        // centre, and no break progress is counted that tick.
        double distance = zombie.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (distance > 4.0) {
            Path path = zombie.m_21573_().m_26524_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 1);
            zombie.m_21573_().m_26536_(path, 1.0);
            return;
        }
        // With needTool and an empty main hand the zombie waits; breakingTick is kept, so progress
        // resumes when the hand is filled.
        if (needTool && zombie.m_21205_().m_41619_()) return;
        zombie.m_21573_().m_26573_();
        // Swings at breakingTick 0, 5, 10 and so on, before the increment.
        if (breakingTick % 5 == 0) zombie.m_6674_(InteractionHand.MAIN_HAND);
        // Compared after the increment: breakTime 40 removes the block on the 40th tick of work,
        // 12.5 on the 13th, and 0 or less on the first.
        if (++breakingTick >= breakTime) {
            BlockState state = level.m_8055_(pos);
            level.m_5594_(null, pos, state.m_60734_().m_49962_(state).m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);
            if (dropBlock) zombie.m_5552_(new ItemStack(state.m_60734_()), 0.0F);
            // The block's own item is spawned only when dropBlock is set; the position is then set
            // to air directly.
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            targetBlocks.remove(0);
            breakingTick = 0;
        }
    }
}
