// Stand-in for Minecraft 1.20.1 (not the real game): an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.getLevel();
        BlockPos pos = place.getClickedPos();
        if (!level.m_8055_(pos).m_247087_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(place);
        if (state == null) return InteractionResult.FAIL;
        // This stub makes neither the entity-collision nor the survival check that Minecraft makes
        // before setting the block.
        level.m_46597_(pos, state);
        Player player = place.getPlayer();
        // Volume and pitch are fixed here; Minecraft derives both from the block's sound type.
        level.m_5594_(player, pos, block.m_49962_(state).getPlaceSound(), SoundSource.BLOCKS, 1.0F, 0.8F);
        if (player == null || !player.m_7500_()) place.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public String m_5524_() { return block.m_7705_(); }
}
