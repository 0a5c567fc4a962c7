// Stand-in for Minecraft 1.20.1 (not the real game): walking cells for ground mobs (step up 1 block, drop up to 3).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * A cell is a node when the mob's body (its height in blocks, one column) fits there without touching a
 * block with collision and the block below has collision (or the cell holds water and the mob may swim,
 * or water stands on a floor). From a node the mob can go to each of the four side cells at the same
 * height, one block up (a jump, needing room above its head), or down by falling at most
 * {@link #MAX_FALL} blocks; diagonal moves are allowed on flat ground when both side cells are open.
 */
public class WalkNodeEvaluator extends NodeEvaluator {
    /**
     * Minecraft asks the mob (getMaxFallDistance) instead of using a fixed 3.
     */
    public static final int MAX_FALL = 3;
    private static final int[][] SIDES = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        if (y < level.m_141937_() || y >= level.m_151558_()) return BlockPathTypes.BLOCKED;
        BlockState state = level.m_8055_(new BlockPos(x, y, z));
        if (state.hasCollision()) return BlockPathTypes.BLOCKED;
        if (!state.m_60819_().m_76178_()) return BlockPathTypes.WATER;
        return hasCollision(level, x, y - 1, z) ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
    }

    private static boolean hasCollision(BlockGetter level, int x, int y, int z) {
        if (y < level.m_141937_() || y >= level.m_151558_()) return false;
        return level.m_8055_(new BlockPos(x, y, z)).hasCollision();
    }

    /** The feet cell's type, or BLOCKED when the mob's body does not fit above it. */
    protected BlockPathTypes getBodyType(int x, int y, int z) {
        for (int i = 1; i < entityHeight; i++) {
            if (hasCollision(level, x, y + i, z)) return BlockPathTypes.BLOCKED;
        }
        return m_8086_(level, x, y, z);
    }

    private boolean canStand(BlockPathTypes type, int x, int y, int z) {
        return type == BlockPathTypes.WALKABLE
                || type == BlockPathTypes.WATER && (canFloat || hasCollision(level, x, y - 1, z));
    }

    private Node accept(int x, int y, int z, BlockPathTypes type) {
        Node node = getNode(x, y, z);
        node.type = type;
        // Minecraft takes the malus from the mob (getPathfindingMalus), so mobs can differ; here
        // each type has one fixed cost.
        node.costMalus = type.getMalus();
        return node;
    }

    @Override
    public Node getStart() {
        int x = mob.m_146903_(), z = mob.m_146907_();
        int y = mob.m_20096_() ? Mth.m_14107_(mob.m_20186_() + 0.5) : mob.m_146904_();
        for (int up = 0; up < 2 && hasCollision(level, x, y, z); up++) y++;
        BlockPathTypes type = getBodyType(x, y, z);
        if (mob.m_20096_() && type == BlockPathTypes.OPEN) {
            // Standing on the edge of a block: use a cell under a corner of the bounding box instead.
            AABB box = mob.m_20191_();
            double[][] corners = {{box.f_82288_, box.f_82290_}, {box.f_82288_, box.f_82293_}, {box.f_82291_, box.f_82290_}, {box.f_82291_, box.f_82293_}};
            for (double[] c : corners) {
                int cx = Mth.m_14107_(c[0]), cz = Mth.m_14107_(c[1]);
                BlockPathTypes cornerType = getBodyType(cx, y, cz);
                if (canStand(cornerType, cx, y, cz)) return accept(cx, y, cz, cornerType);
            }
        }
        int minY = level.m_141937_();
        while (type == BlockPathTypes.OPEN && y > minY) {
            y--;
            type = getBodyType(x, y, z);
        }
        return accept(x, y, z, type);
    }

    @Override
    public int getNeighbors(Node[] out, Node node) {
        int count = 0;
        int x = node.f_77271_, y = node.f_77272_, z = node.f_77273_;
        // Minecraft's step-up height comes from the mob's step height, at least 1; here it is
        // always 1.
        boolean headroom = !hasCollision(level, x, y + entityHeight, z);
        Node[] sides = new Node[4];
        for (int i = 0; i < 4; i++) {
            sides[i] = findAcceptedNode(x + SIDES[i][0], y, z + SIDES[i][1], headroom);
            if (sides[i] != null) out[count++] = sides[i];
        }
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            if (sides[i] == null || sides[j] == null || sides[i].f_77272_ != y || sides[j].f_77272_ != y) continue;
            int dx = x + SIDES[i][0] + SIDES[j][0], dz = z + SIDES[i][1] + SIDES[j][1];
            BlockPathTypes type = getBodyType(dx, y, dz);
            if (canStand(type, dx, y, dz)) out[count++] = accept(dx, y, dz, type);
        }
        return count;
    }

    /** The node a mob at height y reaches by moving into column x, z, or null. */
    private Node findAcceptedNode(int x, int y, int z, boolean canJumpUp) {
        BlockPathTypes type = getBodyType(x, y, z);
        if (canStand(type, x, y, z)) return accept(x, y, z, type);
        if (type == BlockPathTypes.BLOCKED) {
            if (!canJumpUp) return null;
            BlockPathTypes above = getBodyType(x, y + 1, z);
            return canStand(above, x, y + 1, z) ? accept(x, y + 1, z, above) : null;
        }
        int minY = level.m_141937_();
        for (int drop = 1; drop <= MAX_FALL && y - drop >= minY; drop++) {
            BlockPathTypes below = getBodyType(x, y - drop, z);
            if (below == BlockPathTypes.BLOCKED) return null;
            if (canStand(below, x, y - drop, z)) return accept(x, y - drop, z, below);
        }
        return null;
    }
}
