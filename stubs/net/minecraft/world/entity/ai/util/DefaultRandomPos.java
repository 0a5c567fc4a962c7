// Stand-in for Minecraft 1.20.1 (not the real game): picks random walkable spots near a mob, e.g. away from a threat.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    private static final int ATTEMPTS = 10;

    /**
     * getPosAway: up to 10 tries of a random direction within 90 degrees of the direction from
     * {@code avoid} to the mob, a random horizontal distance up to {@code horizontal} (each axis within
     * it) and a random height offset within {@code vertical}; each try settles on the nearest WALKABLE
     * cell in its column within the vertical range where the mob's body fits. Returns the bottom centre of the first such cell,
     * or null.
     */
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
        RandomSource random = mob.m_217043_();
        double awayX = mob.m_20185_() - avoid.f_82479_;
        double awayZ = mob.m_20189_() - avoid.f_82481_;
        double baseAngle = awayX == 0.0 && awayZ == 0.0 ? random.m_188500_() * 2.0 * Math.PI : Math.atan2(awayZ, awayX);
        BlockPos origin = mob.m_20183_();
        Level level = mob.m_9236_();
        NodeEvaluator evaluator = mob.m_21573_().m_26575_();
        int minY = Math.max(level.m_141937_(), origin.m_123342_() - vertical);
        int maxY = Math.min(level.m_151558_() - 1, origin.m_123342_() + vertical);
        int height = Math.max(1, (int) Math.ceil(mob.getBbHeight()));
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            double angle = baseAngle + (2.0 * random.m_188501_() - 1.0) * (Math.PI / 2.0);
            double distance = Math.sqrt(random.m_188500_()) * Math.sqrt(2.0) * horizontal;
            double dx = distance * Math.cos(angle);
            double dz = distance * Math.sin(angle);
            if (Math.abs(dx) > horizontal || Math.abs(dz) > horizontal) continue;
            int x = origin.m_123341_() + Mth.m_14107_(dx);
            int z = origin.m_123343_() + Mth.m_14107_(dz);
            int y = origin.m_123342_() + random.m_188503_(2 * vertical + 1) - vertical;
            for (int offset = 0; offset <= 2 * vertical; offset++) {
                int yy = y + ((offset & 1) == 0 ? offset / 2 : -(offset + 1) / 2);
                if (yy < minY || yy > maxY) continue;
                // Only WALKABLE and headroom are checked here; Minecraft also rejects spots
                // outside the mob's home restriction or with a path malus.
                if (evaluator.m_8086_(level, x, yy, z) == BlockPathTypes.WALKABLE && bodyFits(level, x, yy, z, height)) {
                    return new Vec3(x + 0.5, yy, z + 0.5);
                }
            }
        }
        return null;
    }

    private static boolean bodyFits(Level level, int x, int y, int z, int height) {
        for (int i = 1; i < height; i++) {
            if (level.m_8055_(new BlockPos(x, y + i, z)).hasCollision()) return false;
        }
        return true;
    }
}
