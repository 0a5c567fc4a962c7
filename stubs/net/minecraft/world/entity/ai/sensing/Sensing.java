// Stand-in for Minecraft 1.20.1 (not the real game): a mob's line-of-sight checks, cached for one tick.
package net.minecraft.world.entity.ai.sensing;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Sight runs from the mob's eyes to the other entity's eyes (both at their x, z) and is blocked by any
 * block with collision the segment passes through (fluids and non-colliding blocks do not block);
 * entities in another level or more than 128 blocks away are never seen. Results are remembered until
 * the next {@link #tick()}.
 */
public class Sensing {
    private static final double MAX_DISTANCE = 128.0;
    private final Mob mob;
    private final Set<Entity> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Entity> unseen = Collections.newSetFromMap(new IdentityHashMap<>());

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** Forgets the cached results; the mob calls this at the start of each AI step. */
    public void tick() {
        seen.clear();
        unseen.clear();
    }

    /** hasLineOfSight */
    public boolean m_148306_(Entity entity) {
        if (seen.contains(entity)) return true;
        if (unseen.contains(entity)) return false;
        boolean visible = computeLineOfSight(entity);
        (visible ? seen : unseen).add(entity);
        return visible;
    }

    private boolean computeLineOfSight(Entity entity) {
        Level level = mob.m_9236_();
        if (entity.m_9236_() != level) return false;
        double x0 = mob.m_20185_(), y0 = mob.m_20188_(), z0 = mob.m_20189_();
        double x1 = entity.m_20185_(), y1 = entity.m_20188_(), z1 = entity.m_20189_();
        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        if (dx * dx + dy * dy + dz * dz > MAX_DISTANCE * MAX_DISTANCE) return false;
        // Walk the blocks the segment crosses, in order (3-D grid traversal).
        int bx = Mth.m_14107_(x0), by = Mth.m_14107_(y0), bz = Mth.m_14107_(z0);
        int ex = Mth.m_14107_(x1), ey = Mth.m_14107_(y1), ez = Mth.m_14107_(z1);
        int sx = Double.compare(dx, 0.0), sy = Double.compare(dy, 0.0), sz = Double.compare(dz, 0.0);
        double tDeltaX = sx == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tDeltaY = sy == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tDeltaZ = sz == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tMaxX = sx > 0 ? (bx + 1 - x0) * tDeltaX : sx < 0 ? (x0 - bx) * tDeltaX : Double.MAX_VALUE;
        double tMaxY = sy > 0 ? (by + 1 - y0) * tDeltaY : sy < 0 ? (y0 - by) * tDeltaY : Double.MAX_VALUE;
        double tMaxZ = sz > 0 ? (bz + 1 - z0) * tDeltaZ : sz < 0 ? (z0 - bz) * tDeltaZ : Double.MAX_VALUE;
        int steps = Math.abs(ex - bx) + Math.abs(ey - by) + Math.abs(ez - bz);
        for (int i = 0; i <= steps; i++) {
            // Any block with collision blocks its whole cell here. The game tests the segment
            // against the block's actual collision shape, so partial blocks such as slabs block
            // less.
            if (level.m_8055_(new BlockPos(bx, by, bz)).hasCollision()) return false;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                bx += sx;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                by += sy;
                tMaxY += tDeltaY;
            } else {
                bz += sz;
                tMaxZ += tDeltaZ;
            }
        }
        return true;
    }
}
