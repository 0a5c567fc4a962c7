// Stand-in for Minecraft 1.20.1 (not the real game): the vertical extent of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_141937_() { return -64; }
    default int m_151558_() { return 320; }
}
