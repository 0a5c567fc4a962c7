/*
 * A horizontally oriented crate block with the same placement, rotation, mirroring and property
 * setup as the nets block. Its interaction override returns a result built only from the level's
 * f_46443_ flag and changes nothing in the world.
 */
package com.quavetec.llpswzombie.block.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class SupplyCratesBlock extends HorizontalDirectionalBlock {
    public SupplyCratesBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext placeContext) {
        // Placement writes the context's direction, after m_122424_, into f_54117_ of the default
        // state, as the nets block does.
        return this.m_49966_().m_61124_(f_54117_, placeContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        // Only f_54117_ is turned by the rotation; other state values stay as they are.
        return blockState.m_61124_(f_54117_, rotation.m_55954_(blockState.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // The mirror is turned into a rotation for the current direction, and the state is changed
        // through m_60717_.
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_54117_)));
    }

    @Override
    protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, the f_54117_ reads and writes above would have no property to
        // act on.
        builder.m_61104_(f_54117_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {

        // pos, player, hand and hit are ignored, so every interaction ends here; the returned
        // result depends only on whether f_46443_ is set.
        return InteractionResult.m_19078_(worldIn.f_46443_);
    }
}
