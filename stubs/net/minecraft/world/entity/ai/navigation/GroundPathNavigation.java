// Stand-in for Minecraft 1.20.1 (not the real game): navigation for mobs that walk on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Walks with a {@link WalkNodeEvaluator}. A target cell in the air is moved down onto the ground (or water surface) below it,
 * and a target inside a solid block is moved up to the first free cell, before searching.
 */
public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected NodeEvaluator createNodeEvaluator() { return new WalkNodeEvaluator(); }

    @Override
    public Path createPath(BlockPos target, int accuracy) {
        if (target == null) return null;
        int minY = level.m_141937_(), maxY = level.m_151558_();
        BlockPos pos = target;
        if (!solid(pos)) {
            while (pos.m_123342_() > minY && !solid(pos.m_7495_()) && level.m_8055_(pos).m_60819_().m_76178_()) pos = pos.m_7495_();
            // At the world's bottom this keeps the original target, while the game scans upward
            // instead.
            if (pos.m_123342_() <= minY) pos = target;
        } else {
            while (pos.m_123342_() < maxY && solid(pos)) pos = pos.m_7494_();
        }
        return super.createPath(pos, accuracy);
    }

    private boolean solid(BlockPos pos) {
        return level.m_8055_(pos).hasCollision();
    }
}
