// Stand-in for Minecraft 1.20.1 (not the real game): the kinds of column height.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        /** Whether a block counts for this height. */
        public boolean isOpaque(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE_WG, WORLD_SURFACE -> !state.m_60795_();
                case OCEAN_FLOOR_WG, OCEAN_FLOOR -> state.hasCollision();
                // NO_LEAVES counts leaves here, unlike Minecraft.
                default -> state.hasCollision() || !state.m_60819_().m_76178_();
            };
        }
    }
}
