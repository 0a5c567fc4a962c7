// Stand-in for Minecraft 1.20.1 (not the real game): finds paths with a grid A* and steers the mob along them.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Path finding: A* over the cells the {@link NodeEvaluator} offers, step cost = distance between cells
 * plus the entered cell's malus, heuristic = octile horizontal distance plus height difference. The search
 * skips cells farther than the mob's follow range from the start and stops after followRange * 16 visited
 * cells; it returns the route to the first cell within {@code accuracy} (Manhattan) of the target, or,
 * failing that, to the visited cell closest to the target ({@link Path#canReach()} tells which).
 * While the current path is unfinished, asking again for the same target and accuracy returns it unchanged.
 *
 * <p>Following ({@link #tick()}): the next node counts as reached when the mob is within
 * max(width/2, 0.75 - width/2) of its centre on x and z and less than 1 block off in y; every tick the
 * move control is sent to the next node's centre. Every 100 ticks the mob must have moved a distance that
 * depends on its speed, otherwise it is stuck and the path is dropped. Paths are never recomputed on their
 * own; goals ask again.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected Path path;
    protected double speedModifier;
    protected int tick;
    protected int lastStuckCheck;
    protected Vec3 lastStuckCheckPos = Vec3.ZERO;
    protected final NodeEvaluator nodeEvaluator;
    private BlockPos targetPos;
    private int reachRange;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.nodeEvaluator = createNodeEvaluator();
    }

    protected abstract NodeEvaluator createNodeEvaluator();

    /** getNodeEvaluator */
    public NodeEvaluator m_26575_() { return nodeEvaluator; }

    public void setCanFloat(boolean canFloat) { nodeEvaluator.setCanFloat(canFloat); }

    public boolean canFloat() { return nodeEvaluator.canFloat(); }

    /** setSpeedModifier */
    public void m_26517_(double speed) { this.speedModifier = speed; }

    /** createPath to a position. */
    public final Path m_26524_(double x, double y, double z, int accuracy) {
        return createPath(BlockPos.containing(x, y, z), accuracy);
    }

    /** createPath to an entity's block position. */
    public Path m_6570_(Entity entity, int accuracy) {
        return createPath(entity.m_20183_(), accuracy);
    }

    public Path createPath(BlockPos target, int accuracy) {
        // The game also returns null while the mob cannot update its path, such as a walker in
        // mid-air. This stub makes no such test.
        if (target == null || mob.m_20186_() < level.m_141937_()) return null;
        // The game reuses the unfinished path for the same target whatever the accuracy. Here a
        // different accuracy searches again.
        if (path != null && !path.isDone() && target.equals(targetPos) && accuracy == reachRange) return path;
        Path found = findPath(target, accuracy);
        if (found != null) {
            targetPos = target;
            reachRange = accuracy;
        }
        return found;
    }

    /** moveTo a position: creates a path (accuracy 1) and follows it. */
    public boolean moveTo(double x, double y, double z, double speed) {
        return m_26536_(m_26524_(x, y, z, 1), speed);
    }

    /** moveTo an entity: creates a path (accuracy 1) and follows it. */
    public boolean m_5624_(Entity entity, double speed) {
        Path found = m_6570_(entity, 1);
        return found != null && m_26536_(found, speed);
    }

    /** moveTo: follows the given path (a null path stops). Returns false when there is nothing to follow. */
    public boolean m_26536_(Path newPath, double speed) {
        if (newPath == null) {
            this.path = null;
            return false;
        }
        if (newPath != this.path && !newPath.sameAs(this.path)) {
            this.path = newPath;
            skipStartNode(newPath);
        }
        if (m_26571_()) return false;
        this.speedModifier = speed;
        this.lastStuckCheck = tick;
        this.lastStuckCheckPos = mob.m_20182_();
        return true;
    }

    /** A fresh path starts at the mob's own cell; when more nodes follow, head straight for the second. */
    private void skipStartNode(Path newPath) {
        if (newPath.getNextNodeIndex() == 0 && newPath.getNodeCount() > 1) {
            Node first = newPath.getNode(0);
            BlockPos pos = mob.m_20183_();
            if (first.f_77271_ == pos.m_123341_() && first.f_77273_ == pos.m_123343_() && Math.abs(first.f_77272_ - mob.m_20186_()) < 1.0) {
                newPath.advance();
            }
        }
    }

    /** getPath */
    public Path m_26570_() { return path; }

    /** isDone: no path, or every node passed. */
    public boolean m_26571_() { return path == null || path.isDone(); }

    public boolean isInProgress() { return !m_26571_(); }

    /** stop */
    public void m_26573_() { this.path = null; }

    public BlockPos getTargetPos() { return targetPos; }

    /** A cell whose block below has collision. */
    public boolean isStableDestination(BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).hasCollision();
    }

    public void tick() {
        tick++;
        if (m_26571_()) return;
        followThePath();
        if (!m_26571_()) {
            Vec3 next = path.getNextEntityPos(mob);
            mob.m_21566_().setWantedPosition(next.f_82479_, next.f_82480_, next.f_82481_, speedModifier);
        }
    }

    protected void followThePath() {
        float width = mob.m_20205_();
        double maxDistance = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        Vec3 next = path.getNextEntityPos(mob);
        if (Math.abs(mob.m_20185_() - next.f_82479_) < maxDistance
                && Math.abs(mob.m_20189_() - next.f_82481_) < maxDistance
                && Math.abs(mob.m_20186_() - next.f_82480_) < 1.0) {
            // The game also advances early when the mob may cut a corner toward the following
            // node. This stub does not.
            path.advance();
        }
        checkStuck();
    }

    private void checkStuck() {
        // The game also drops the path when a single node takes too long to reach. Here only this
        // 100-tick check is made.
        if (tick - lastStuckCheck <= 100) return;
        Vec3 pos = mob.m_20182_();
        float speed = mob.getSpeed();
        float expected = (speed >= 1.0F ? speed : speed * speed) * 100.0F * 0.25F;
        if (pos.m_82557_(lastStuckCheckPos) < expected * expected) m_26573_();
        lastStuckCheck = tick;
        lastStuckCheckPos = pos;
    }

    protected float getFollowRange() {
        // Without FOLLOW_RANGE this gives 16, while the game throws on a missing attribute.
        if (mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE)) return (float) mob.m_21133_(Attributes.FOLLOW_RANGE);
        return 16.0F;
    }

    private record OpenEntry(Node node, float f, float h) { }

    /** The A* search described on the class. */
    protected Path findPath(BlockPos target, int accuracy) {
        float range = getFollowRange();
        int maxVisited = Math.max(1, (int) (range * 16.0F));
        nodeEvaluator.prepare(level, mob);
        try {
            Node start = nodeEvaluator.getStart();
            if (start == null) return null;
            PriorityQueue<OpenEntry> open = new PriorityQueue<>((a, b) -> a.f != b.f ? Float.compare(a.f, b.f) : Float.compare(a.h, b.h));
            start.g = 0.0F;
            start.h = heuristic(start, target);
            start.f = start.h;
            open.add(new OpenEntry(start, start.f, start.h));
            Node best = start;
            Node[] neighbours = new Node[32];
            int visited = 0;
            while (!open.isEmpty() && visited < maxVisited) {
                OpenEntry entry = open.poll();
                Node current = entry.node();
                if (current.closed || entry.f() > current.f) continue;
                current.closed = true;
                visited++;
                if (current.distanceManhattan(target) <= accuracy) return buildPath(current, target, true);
                if (current.h < best.h || current.h == best.h && current.g < best.g) best = current;
                int count = nodeEvaluator.getNeighbors(neighbours, current);
                for (int i = 0; i < count; i++) {
                    Node next = neighbours[i];
                    if (next.closed || next.distanceTo(start) >= range) continue;
                    float g = current.g + current.distanceTo(next) + next.costMalus;
                    if (g < next.g) {
                        next.cameFrom = current;
                        next.g = g;
                        next.h = heuristic(next, target);
                        next.f = g + next.h;
                        open.add(new OpenEntry(next, next.f, next.h));
                    }
                }
            }
            return buildPath(best, target, best.distanceManhattan(target) <= accuracy);
        } finally {
            nodeEvaluator.done();
        }
    }

    private static float heuristic(Node node, BlockPos target) {
        float dx = Math.abs(target.m_123341_() - node.f_77271_);
        float dz = Math.abs(target.m_123343_() - node.f_77273_);
        float dy = Math.abs(target.m_123342_() - node.f_77272_);
        return Math.max(dx, dz) + (float) (Math.sqrt(2.0) - 1.0) * Math.min(dx, dz) + dy;
    }

    private static Path buildPath(Node end, BlockPos target, boolean reached) {
        List<Node> nodes = new ArrayList<>();
        for (Node n = end; n != null; n = n.cameFrom) nodes.add(n);
        Collections.reverse(nodes);
        return new Path(nodes, target, reached);
    }
}
