// Stand-in for Minecraft 1.20.1 (not the real game): placing a block against a clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.getClickedPos();
        this.placePos = getLevel().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(context.getClickedFace());
    }

    @Override public BlockPos getClickedPos() { return placePos; }
}
