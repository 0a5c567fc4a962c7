// Stand-in for Minecraft 1.20.1 (not the real game): a chunk's x/z coordinates.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }
    public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }
    public int m_45608_() { return (x << 4) + 15; }
    public int m_45609_() { return (z << 4) + 15; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    @Override public int hashCode() { return 1664525 * x + 1013904223 ^ (1664525 * (z ^ -559038737) + 1013904223); }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
