// Stand-in for Minecraft 1.20.1 (not the real game): one chunk column of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    public ChunkAccess(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos getPos() { return pos; }

    /** The y of the highest block that counts for the heightmap type, as vanilla's (first free y) - 1. */
    public int m_5885_(Heightmap.Types type, int x, int z) {
        // Uses x, z unmasked, unlike Minecraft.
        for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--) {
            if (type.isOpaque(level.m_8055_(new BlockPos(x, y, z)))) return y;
        }
        return level.m_141937_() - 1;
    }
}
