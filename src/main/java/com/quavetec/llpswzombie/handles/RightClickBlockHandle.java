/*
 * Handles a right click on a block: it returns SUCCESS only on the side where f_46443_ is false,
 * with m_6047_ true for the player and a held item whose m_5524_ id equals the
 * Config.RestorationsDic entry for the clicked block's m_7705_ id. It then looks for an
 * AbsenteeismZombie within 15 of the block whose block-breaker goal has that position as its first
 * target. When one is found, the goal's breakingTick is reset to 0 and one item is used up unless
 * m_7500_ holds. Every other path returns PASS.
 */
package com.quavetec.llpswzombie.handles;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
import com.quavetec.llpswzombie.goal.ZombieBlockBreakerGoal;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class RightClickBlockHandle {
    public static InteractionResult ExecuteOnRepairClick(Player player, Level world, InteractionHand hand, BlockHitResult blockHitResult) {
        // Returns PASS before any check when the level's f_46443_ flag is set.
        if (world.f_46443_) {
            return InteractionResult.PASS;
        }

        if (!player.m_6047_()) {
            return InteractionResult.PASS;
        }

        ItemStack itemStack = player.m_21120_(hand);

        if (itemStack.m_41619_()) {
            return InteractionResult.PASS;
        }

        Item item = itemStack.m_41720_();
        String itemId = item.m_5524_();

        BlockPos pos = blockHitResult.m_82425_();

        BlockState state = world.m_8055_(pos);

        Block block = state.m_60734_();

        String blockId = block.m_7705_();
        // The clicked block's id must be a key in RestorationsDic, and the held item's id must
        // equal the mapped value; any other item returns PASS.
        if (Config.RestorationsDic.containsKey(blockId)) {
            String value = Config.RestorationsDic.get(blockId);
            if (!itemId.equals(value)) {
                return InteractionResult.PASS;
            }

            // The search is centred on the clicked block, not on the player, with a range of 15,
            // in the player's level.
            List<AbsenteeismZombie> list = SelectHelper.getAbsenteeismZombieAround(player.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 15);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AbsenteeismZombie zombie = list.get(i);

                    ZombieBlockBreakerGoal goal = zombie.zombieBlockBreakerGoal;

                    if (goal == null) {
                        continue;
                    }

                    // Zombies with no block-breaker goal or an empty targetBlocks list are
                    // skipped, and only the first entry of the list is compared.
                    if (goal.targetBlocks == null || goal.targetBlocks.size() <= 0) {
                        continue;
                    }

                    BlockPos zombieBlockPos = goal.targetBlocks.get(0);
                    if (pos.equals(zombieBlockPos)) {
                        // The method returns on the first match, so one click affects at most one
                        // zombie and uses at most one item.
                        goal.breakingTick = 0;
                        if (!player.m_7500_()) {
                            itemStack.m_41774_(1);
                        }
                        return InteractionResult.SUCCESS;
                    }
                }
            }

            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }
}
