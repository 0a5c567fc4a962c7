// Stand-in for Minecraft 1.20.1 (not the real game): write access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean setBlock(BlockPos pos, BlockState state);

    default boolean m_7967_(Entity entity) { return false; }
}
