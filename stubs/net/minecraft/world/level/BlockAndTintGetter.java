// Stand-in for Minecraft 1.20.1 (not the real game): reads light levels.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int getLight(LightLayer layer, BlockPos pos);

    default int m_45517_(LightLayer layer, BlockPos pos) { return getLight(layer, pos); }
}
