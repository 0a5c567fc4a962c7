// Stand-in for Minecraft 1.20.1 (not the real game): read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface LevelReader extends BlockAndTintGetter {
    ChunkAccess getChunk(int chunkX, int chunkZ);

    default ChunkAccess m_46865_(BlockPos pos) { return getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    boolean m_5776_();

    /** How much the night darkens sky light (0 by day, 11 at night). */
    int getSkyDarken();
}
