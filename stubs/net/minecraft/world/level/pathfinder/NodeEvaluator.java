// Stand-in for Minecraft 1.20.1 (not the real game): tells the path finder which cells a mob can use and how they connect.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

/**
 * Prepared for one search with {@link #prepare}, then asked for the start node and for neighbours;
 * {@link #done} releases the search state. {@link #m_8086_} needs no preparation.
 */
public abstract class NodeEvaluator {
    protected BlockGetter level;
    protected Mob mob;
    protected final Map<Long, Node> nodes = new HashMap<>();
    /** How many blocks tall the mob is, rounded up. */
    protected int entityHeight = 2;
    protected boolean canFloat;

    public void prepare(BlockGetter level, Mob mob) {
        this.level = level;
        this.mob = mob;
        this.nodes.clear();
        // Minecraft uses floor(height + 1), so a height of exactly 2.0 gives 3 there but 2 here.
        this.entityHeight = Math.max(1, (int) Math.ceil(mob.getBbHeight()));
    }

    public void done() {
        this.level = null;
        this.mob = null;
        this.nodes.clear();
    }

    /** The node for a cell, the same object for the same cell during one search. */
    protected Node getNode(int x, int y, int z) {
        return nodes.computeIfAbsent(Node.createHash(x, y, z), key -> new Node(x, y, z));
    }

    /** The node the mob currently stands on, or null if there is none. */
    public abstract Node getStart();

    /** Puts the nodes reachable in one step from {@code node} into {@code out}; returns how many. */
    public abstract int getNeighbors(Node[] out, Node node);

    /** getBlockPathType: what the single cell at x, y, z is like. */
    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }

    public boolean canFloat() { return canFloat; }
}
