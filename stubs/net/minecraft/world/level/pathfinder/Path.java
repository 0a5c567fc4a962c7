// Stand-in for Minecraft 1.20.1 (not the real game): a found route of nodes and how far the mob has followed it.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final float distToTarget;
    private final boolean reached;
    private int nextNodeIndex;

    /**
     * @param nodes   the cells from the start to the end, start first
     * @param target  the cell that was asked for
     * @param reached whether the end node is within the requested accuracy of the target
     */
    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        // Copied, unlike Minecraft; null nodes throw.
        this.nodes = List.copyOf(nodes);
        this.target = target;
        this.reached = reached;
        // Minecraft uses Manhattan distance: an end one step off diagonally gives 2 there, about
        // 1.41 here.
        this.distToTarget = nodes.isEmpty() ? Float.MAX_VALUE : nodes.get(nodes.size() - 1).distanceTo(target);
    }

    public void advance() { nextNodeIndex++; }

    /** True once every node has been passed. */
    public boolean isDone() { return nextNodeIndex >= nodes.size(); }

    /** getEndNode: the last node, or null for an empty path. */
    public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }

    public Node getNode(int index) { return nodes.get(index); }

    public int getNodeCount() { return nodes.size(); }

    public int getNextNodeIndex() { return nextNodeIndex; }

    public void setNextNodeIndex(int index) { nextNodeIndex = index; }

    public Node getNextNode() { return nodes.get(nextNodeIndex); }

    public BlockPos getNextNodePos() { return getNextNode().asBlockPos(); }

    /** Where an entity of this width should stand at the next node (the cell centre for mobs up to one block wide). */
    public Vec3 getNextEntityPos(Entity entity) {
        Node node = getNextNode();
        double half = (int) (entity.m_20205_() + 1.0F) * 0.5;
        return new Vec3(node.f_77271_ + half, node.f_77272_, node.f_77273_ + half);
    }

    public BlockPos getTarget() { return target; }

    public float getDistToTarget() { return distToTarget; }

    /** Whether the path ends within the requested accuracy of its target. */
    public boolean canReach() { return reached; }

    /** Same nodes in the same order. */
    public boolean sameAs(Path other) {
        return other != null && other.nodes.equals(nodes);
    }

    @Override
    public String toString() { return "Path(length=" + nodes.size() + ", next=" + nextNodeIndex + ", reached=" + reached + ", nodes=" + nodes + ")"; }
}
