/*
 * A horizontally oriented block that keeps a direction in its state and carries that value through
 * rotation and mirroring. It also acts on entities inside its space: each one is passed to m_7601_
 * with a vector of 0.25, 0.05, 0.25, and living ones take 0.5 damage.
 */
package com.quavetec.llpswzombie.block.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BlockingNetsBlock extends HorizontalDirectionalBlock {
    public BlockingNetsBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext placeContext) {
        // Writes the context's direction, after m_122424_, into f_54117_ of the default state.
        // Despite the annotation, this body never returns null.
        return this.m_49966_().m_61124_(f_54117_, placeContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        // Reads f_54117_, turns it by the rotation and writes it back; the state's other values
        // are kept.
        return blockState.m_61124_(f_54117_, rotation.m_55954_(blockState.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // Asks the mirror for m_54846_ of the current direction and applies that to the whole
        // state through m_60717_, instead of setting f_54117_ directly.
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_54117_)));
    }

    @Override
    protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
        // The m_61124_ and m_61143_ calls above depend on f_54117_ being added here; a state
        // without the property cannot hold a value for it.
        builder.m_61104_(f_54117_);
    }

    // Slows entities inside the net and hurts living ones
    @Override
    public  void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        // This runs again on each call while the entity stays inside, so the movement factor and
        // the 0.5 damage are applied over and over. The vertical factor, 0.05, is far smaller than
        // the two horizontal 0.25 factors.
        entity.m_7601_(state, new Vec3(0.25, 0.05F, 0.25));
        if (entity instanceof LivingEntity){
            ((LivingEntity)entity).m_6469_(world.m_269111_().m_269264_(), 0.5f);
        }
    }
}
