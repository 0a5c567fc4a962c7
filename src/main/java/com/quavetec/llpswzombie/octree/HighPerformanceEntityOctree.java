/*
 * Indexes entity boxes in an octree over fixed bounds and answers neighbour queries: below, above
 * or in front in a contact or nearby variant, and all round by contact or by a caller-given
 * distance. An EntityEntry per entity, keyed in entityMap, remembers its bounds and every node
 * holding it, because an entry overlapping a split plane is stored in each child it overlaps.
 * Insert, Update and Remove work through that list. Queries walk downwards, pruning subtrees whose
 * bounds miss the search box and de-duplicating results. Nodes come from and return to a pool
 * shared by all octrees, and results are built in a per-thread scratch list and returned as a
 * fresh copy.
 */
package com.quavetec.llpswzombie.octree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HighPerformanceEntityOctree {

    /**
     * Leaf capacity: a thirteenth arriving entry makes the node split, unless it is at MAX_DEPTH
     * or too small to split.
     */
    private static final int MAX_ENTITIES_PER_NODE = 12;
    /**
     * The root is depth 0, so nodes at depth 10 take any number of entries and never split.
     */
    private static final int MAX_DEPTH = 10;
    /**
     * Split declines when any half-extent would fall below 0.25, that is, when an edge is shorter
     * than 0.5.
     */
    private static final double MIN_NODE_SIZE = 0.25;
    /**
     * Contact searches extend 0.01 beyond the face; distance searches extend 0.5 and also keep the
     * other box within 0.5 of the middle of the face.
     */
    private static final double CONTACT_THRESHOLD = 0.01;
    private static final double NEARBY_THRESHOLD = 0.5;

    private static final Vec3 BELOW = new Vec3(0, -1, 0);
    private static final Vec3 ABOVE = new Vec3(0, 1, 0);

    private enum Direction {
        BELOW, ABOVE, IN_FRONT
    }

    private final OctreeNode root;
    /**
     * Holds one entry per tracked entity; its key view is what GetAllEntities returns.
     */
    private final Map<Entity, EntityEntry> entityMap = new ConcurrentHashMap<>();
    private final AABB worldBounds;

    // 对象池
    private static final Stack<OctreeNode> nodePool = new Stack<>();
    /**
     * A per-thread scratch list that every query clears and fills. Queries hand back a copy, so
     * callers never hold this list itself.
     */
    private static final ThreadLocal<List<Entity>> tempEntityList = ThreadLocal.withInitial(ArrayList::new);

    public HighPerformanceEntityOctree(AABB worldBounds) {
        this.worldBounds = worldBounds;
        this.root = getOrCreateNode(worldBounds, 0);
    }

    /**
     * Pops a pooled node when one exists and resets it. The pool is static, so nodes freed by one
     * octree can be reused by any other, and each access synchronizes on the pool.
     */
    private OctreeNode getOrCreateNode(AABB bounds, int depth) {
        synchronized (nodePool) {
            if (!nodePool.isEmpty()) {
                OctreeNode node = nodePool.pop();
                node.reuse(bounds, depth);
                return node;
            }
        }
        return new OctreeNode(bounds, depth);
    }

    /**
     * clear() first recycles the node's whole subtree, then the node itself goes onto the pool.
     */
    private void recycleNode(OctreeNode node) {
        node.clear();
        synchronized (nodePool) {
            nodePool.push(node);
        }
    }

    /**
     * Always builds a new entry, replacing any existing one in the map. An entity whose box misses
     * the root stays in entityMap with node null and an empty nodes list.
     */
    public void Insert(Entity entity) {
        AABB bounds = entity.m_20191_();
        EntityEntry entry = new EntityEntry(entity, bounds);
        entityMap.put(entity, entry);
        root.Insert(entry);
    }

    public void Remove(Entity entity) {
        EntityEntry entry = entityMap.remove(entity);
        // An entry spread over several children is dropped from each of them.
        if (entry != null && entry.node != null) {
            for (OctreeNode node : entry.nodes) node.Remove(entry);
        }
    }

    /**
     * Re-files the entry only when its box changed. The entry is taken out of every node it sits
     * in and inserted again from the root, so it may land in different nodes or in more of them.
     * An entry that never reached a node is rebuilt through Insert instead.
     */
    public void Update(Entity entity) {
        EntityEntry entry = entityMap.get(entity);
        if (entry != null) {
            AABB newBounds = entity.m_20191_();
            if (!entry.bounds.equals(newBounds)) {
                // 未分配到节点时重新插入
                if (entry.node == null) {
                    entityMap.remove(entity);
                    Insert(entity);
                    return;
                }
                for (OctreeNode node : entry.nodes) node.Remove(entry);
                entry.nodes.clear();
                entry.bounds = newBounds;
                root.Insert(entry);
            }
        }
    }

    /**
     * Clears the given list and installs it as this thread's scratch list, replacing the one the
     * queries had been using.
     */
    public void ReleasedEntityList(List<Entity> entityList) {
        if (entityList == null) return;
        entityList.clear();
        tempEntityList.set(entityList);
    }

    /**
     * The six directional queries differ only in direction and in whether the contact or nearby
     * threshold and test apply.
     */
    public List<Entity> FindEntitiesBelowContact(Entity entity) {
        return FindAdjacentEntities(entity, Direction.BELOW, true);
    }

    public List<Entity> FindEntitiesBelowDistance(Entity entity) {
        return FindAdjacentEntities(entity, Direction.BELOW, false);
    }

    public List<Entity> FindEntitiesAboveContact(Entity entity) {
        return FindAdjacentEntities(entity, Direction.ABOVE, true);
    }

    public List<Entity> FindEntitiesAboveDistance(Entity entity) {
        return FindAdjacentEntities(entity, Direction.ABOVE, false);
    }

    /**
     * When GetFacingDirection resolves to ABOVE or BELOW, the search uses the fixed vertical
     * vector; otherwise it uses GetBodyFrontDirection.
     */
    public List<Entity> FindEntitiesInFrontContact(Entity entity) {
        return FindAdjacentEntities(entity, GetFacingDirection(entity), true);
    }

    public List<Entity> FindEntitiesInFrontDistance(Entity entity) {
        return FindAdjacentEntities(entity, GetFacingDirection(entity), false);
    }

    public List<Entity> FindAllAdjacentEntitiesContact(Entity entity) {
        EntityEntry entry = entityMap.get(entity);
        // Returns an empty list for an entity that is untracked or never reached a node.
        if (entry == null || entry.node == null) return Collections.emptyList();

        List<Entity> result = tempEntityList.get();
        result.clear();

        // Searches from the root, so neighbours stored across any split plane are found.
        OctreeNode searchRoot = root;

        // Grows the box by 0.01 on every side, so boxes touching any face are caught.
        AABB searchBox = entry.bounds.m_82400_(CONTACT_THRESHOLD);
        searchRoot.QueryAABBContact(searchBox, result, e -> e != entity);

        // A copy is returned because result is the thread's scratch list, which the next query
        // clears.
        return new ArrayList<>(result);
    }

    public List<Entity> FindAllAdjacentEntitiesDistance(Entity entity, double distance) {
        EntityEntry entry = entityMap.get(entity);
        if (entry == null || entry.node == null) return Collections.emptyList();

        List<Entity> result = tempEntityList.get();
        result.clear();

        // 确保搜索框足够大
        AABB searchBox = entry.bounds.m_82400_(NEARBY_THRESHOLD);

        // 从实体所在节点开始查找，并向上扩展一层
        OctreeNode startNode = entry.node;

        // 沿着与搜索框相交的父节点向上查找
        while (startNode.parent != null && startNode.parent.bounds.m_82381_(searchBox)) {
            startNode = startNode.parent;
        }

        // The climb stops at the first node whose parent misses the 0.5-grown box, or at the root.
        // The search then starts one level above that node, or at the root itself.
        OctreeNode searchRoot = startNode.parent != null ? startNode.parent : startNode;

        // Compares squared values to avoid a square root. With distance 2 the limit is 4, so a
        // candidate whose m_20182_ lies 1.5 away on X and 1.5 on Z (4.5) is dropped, even when its
        // box overlaps.
        double distanceSqr = distance * distance;

        // 扩大搜索范围，确保覆盖所有可能的邻居
        searchBox = entry.bounds.m_82400_(distance);

        // The box is grown by the caller's distance for the tree walk, while the position test
        // decides membership.
        searchRoot.QueryAABBContact(searchBox, result,
                e -> e != entity &&
                        e.m_20182_().m_82557_(entity.m_20182_()) <= distanceSqr &&
                        !result.contains(e));

        return new ArrayList<>(result);
    }

    private List<Entity> FindAdjacentEntities(Entity entity, Direction direction, boolean useContact) {
        EntityEntry entry = entityMap.get(entity);
        // Returns null for an untracked entity or one that has no node.
        if (entry == null || entry.node == null) return null;

        List<Entity> result = tempEntityList.get();
        result.clear();

        Vec3 searchVec = CalculateSearchVector(entity, direction);
        // The face point below moves the centre by half the box extent along each search-vector
        // component. For BELOW on a box with Y from 64 to 65.8, the centre Y of 64.9 moves by −0.9
        // to the bottom face at 64.0.
        Vec3 entityCenter = entry.bounds.m_82399_();
        // The middle of the face the search looks out of.
        Vec3 faceCenter = entityCenter.m_82549_(new Vec3(searchVec.f_82479_ * (entry.bounds.f_82291_ - entry.bounds.f_82288_) / 2,
                searchVec.f_82480_ * (entry.bounds.f_82292_ - entry.bounds.f_82289_) / 2,
                searchVec.f_82481_ * (entry.bounds.f_82293_ - entry.bounds.f_82290_) / 2));

        // The search box is a slab just outside the face: 0.01 deep for contact and 0.5 deep for
        // nearby.
        AABB searchBox = CalculateSearchBox(entry.bounds, searchVec,
                useContact ? CONTACT_THRESHOLD : NEARBY_THRESHOLD);

        // Searches from the root, so a neighbour in another branch is found.
        OctreeNode searchRoot = root;

        // Both branches also require CheckDirection to place the candidate's centre on the search
        // side of this entity's centre.
        if (useContact) {
            searchRoot.QueryAABBContact(searchBox, result,
                    e -> e != entity && CheckDirection(entityCenter, e.m_20191_().m_82399_(), searchVec));
        } else {
            // Besides box overlap, this also requires the other box to come within 0.5 of the
            // middle of the face.
            searchRoot.QueryAABBDistance(searchBox, result,
                    e -> e != entity && CheckDirection(entityCenter, e.m_20191_().m_82399_(), searchVec),
                    faceCenter);
        }

        return new ArrayList<>(result);
    }

    private Vec3 CalculateSearchVector(Entity entity, Direction direction) {
        return switch (direction) {
            case BELOW -> BELOW;
            case ABOVE -> ABOVE;
            case IN_FRONT -> GetBodyFrontDirection(entity);
        };
    }

    /**
     * Each axis with a nonzero component is narrowed to a slab of the threshold's depth beyond the
     * matching face, and axes with a zero component keep their full extent. BELOW with 0.5 on a
     * box with Y from 64 to 65.8 gives Y from 63.5 to 64, with X and Z unchanged. A front vector
     * with both X and Z positive narrows both axes, placing the slab off a corner of the box.
     */
    private AABB CalculateSearchBox(AABB bounds, Vec3 direction, double threshold) {
        double minX = bounds.f_82288_, minY = bounds.f_82289_, minZ = bounds.f_82290_;
        double maxX = bounds.f_82291_, maxY = bounds.f_82292_, maxZ = bounds.f_82293_;

        if (direction.f_82479_ > 0) {
            minX = bounds.f_82291_;
            maxX = bounds.f_82291_ + threshold;
        } else if (direction.f_82479_ < 0) {
            minX = bounds.f_82288_ - threshold;
            maxX = bounds.f_82288_;
        }

        if (direction.f_82480_ > 0) {
            minY = bounds.f_82292_;
            maxY = bounds.f_82292_ + threshold;
        } else if (direction.f_82480_ < 0) {
            minY = bounds.f_82289_ - threshold;
            maxY = bounds.f_82289_;
        }

        if (direction.f_82481_ > 0) {
            minZ = bounds.f_82293_;
            maxZ = bounds.f_82293_ + threshold;
        } else if (direction.f_82481_ < 0) {
            minZ = bounds.f_82290_ - threshold;
            maxZ = bounds.f_82290_;
        }

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Accepts only when m_82526_ of the centre offset and the direction is above zero; an offset
     * that gives exactly zero is rejected.
     */
    private boolean CheckDirection(Vec3 from, Vec3 to, Vec3 direction) {
        Vec3 diff = to.m_82546_(from);
        return diff.m_82526_(direction) > 0;
    }

    /**
     * Y wins ties, so a vector of (0.6, −0.7, 0.4) from m_20154_ gives BELOW and (0.7, 0.7, 0)
     * gives ABOVE. Every other case returns IN_FRONT.
     */
    private Direction GetFacingDirection(Entity entity) {
        Vec3 lookVec = entity.m_20154_();
        double absX = Math.abs(lookVec.f_82479_);
        double absY = Math.abs(lookVec.f_82480_);
        double absZ = Math.abs(lookVec.f_82481_);

        if (absY >= absX && absY >= absZ) {
            return lookVec.f_82480_ > 0 ? Direction.ABOVE : Direction.BELOW;
        }
        if (absX >= absY && absX >= absZ) {
            return Direction.IN_FRONT;
        }
        return Direction.IN_FRONT;
    }

    /**
     * Prunes subtrees that hold no entries. Entries are never moved up, so a node keeps its
     * children while any descendant is occupied.
     */
    public void Cleanup() {
        root.Cleanup();
    }

    /**
     * Returns a live view: it reflects later Insert, Remove and Update calls and can be iterated
     * while they change the map.
     */
    public Collection<Entity> GetAllEntities() {
        return entityMap.keySet();
    }

    /**
     * Turns the f_19859_ angle into the horizontal vector (−sin, 0, cos). An angle of 0 gives
     * (−0.0, 0, 1), whose −0.0 X passes neither X test in CalculateSearchBox, so only Z is
     * narrowed.
     */
    private Vec3 GetBodyFrontDirection(Entity entity) {
        float yaw = entity.f_19859_;
        double radians = Math.toRadians(yaw);
        double x = -Math.sin(radians);
        double z = Math.cos(radians);
        return new Vec3(x, 0, z).m_82541_();
    }

    /**
     * nodes lists every node currently holding the entry and drives Remove and Update. node is
     * non-null once the entry has been stored anywhere; the queries test it, and
     * FindAllAdjacentEntitiesDistance starts its climb there.
     */
    private class EntityEntry {
        final Entity entity;
        AABB bounds;
        OctreeNode node;
        final List<OctreeNode> nodes = new ArrayList<>();

        EntityEntry(Entity entity, AABB bounds) {
            this.entity = entity;
            this.bounds = bounds;
        }
    }

    /**
     * A node holds entries of its own only while it is a leaf, at MAX_DEPTH, or too small to
     * split; Split moves its entries into the eight children.
     */
    private class OctreeNode {
        AABB bounds;
        int depth;
        @Nullable OctreeNode parent;
        @Nullable OctreeNode[] children;
        final List<EntityEntry> entities = new ArrayList<>();

        OctreeNode(AABB bounds, int depth) {
            this.bounds = bounds;
            this.depth = depth;
        }

        /**
         * Resets a pooled node for new bounds and depth; clear() has already recycled its old
         * children.
         */
        void reuse(AABB bounds, int depth) {
            this.bounds = bounds;
            this.depth = depth;
            this.parent = null;
            this.children = null;
            this.entities.clear();
        }

        /**
         * Recycles each child, which clears that child's own subtree in turn, so one call returns
         * a whole subtree to the pool.
         */
        void clear() {
            this.bounds = null; // 避免错误使用
            this.parent = null;
            if (this.children != null) {
                for (OctreeNode child : this.children) {
                    if (child != null) {
                        recycleNode(child);
                    }
                }
                this.children = null;
            }
            this.entities.clear();
        }

        void Insert(EntityEntry entry) {
            // Entries whose box misses this node are ignored, which also ends descent into
            // children they do not overlap.
            if (!bounds.m_82381_(entry.bounds)) return;

            // && binds tighter than ||, so the entry is stored here when this node is a leaf with
            // fewer than 12 entries, or whenever depth has reached MAX_DEPTH.
            if (children == null && entities.size() < MAX_ENTITIES_PER_NODE || depth >= MAX_DEPTH) {
                // An entry that overlaps several children is kept in each of them; entry.node is
                // the last one reached.
                entities.add(entry);
                entry.nodes.add(this);
                entry.node = this;
                return;
            }

            if (children == null) {
                Split();
                // Split declines when the node is too small; the node then keeps the entry.
                if (children == null) {
                    entities.add(entry);
                    entry.nodes.add(this);
                    entry.node = this;
                    return;
                }
            }

            // 确保实体被插入到正确的子节点
            for (OctreeNode child : children) {
                // An entry crossing a split plane goes into every child it overlaps. For example,
                // a box straddling only midX in the low-Y, low-Z corner lands in both children[0]
                // and children[1].
                if (child.bounds.m_82381_(entry.bounds)) {
                    child.Insert(entry);
                }
            }
        }

        /**
         * Children are indexed by bits: 1 selects the upper X half, 2 the upper Y half and 4 the
         * upper Z half, so children[5] covers upper X, lower Y and upper Z.
         */
        void Split() {
            double xHalf = (bounds.f_82291_ - bounds.f_82288_) / 2;
            double yHalf = (bounds.f_82292_ - bounds.f_82289_) / 2;
            double zHalf = (bounds.f_82293_ - bounds.f_82290_) / 2;

            // For example, a node 0.4 tall has a yHalf of 0.2, which is below 0.25, so it stays a
            // leaf and Insert keeps the entry here.
            if (xHalf < MIN_NODE_SIZE || yHalf < MIN_NODE_SIZE || zHalf < MIN_NODE_SIZE) return;

            children = new OctreeNode[8];
            double minX = bounds.f_82288_, minY = bounds.f_82289_, minZ = bounds.f_82290_;
            double midX = minX + xHalf, midY = minY + yHalf, midZ = minZ + zHalf;

            children[0] = getOrCreateNode(new AABB(minX, minY, minZ, midX, midY, midZ), depth + 1);
            children[1] = getOrCreateNode(new AABB(midX, minY, minZ, bounds.f_82291_, midY, midZ), depth + 1);
            children[2] = getOrCreateNode(new AABB(minX, midY, minZ, midX, bounds.f_82292_, midZ), depth + 1);
            children[3] = getOrCreateNode(new AABB(midX, midY, minZ, bounds.f_82291_, bounds.f_82292_, midZ), depth + 1);
            children[4] = getOrCreateNode(new AABB(minX, minY, midZ, midX, midY, bounds.f_82293_), depth + 1);
            children[5] = getOrCreateNode(new AABB(midX, minY, midZ, bounds.f_82291_, midY, bounds.f_82293_), depth + 1);
            children[6] = getOrCreateNode(new AABB(minX, midY, midZ, midX, bounds.f_82292_, bounds.f_82293_), depth + 1);
            children[7] = getOrCreateNode(new AABB(midX, midY, midZ, bounds.f_82291_, bounds.f_82292_, bounds.f_82293_), depth + 1);

            for (OctreeNode child : children) {
                child.parent = this;
            }

            // 重新分配实体到子节点
            List<EntityEntry> oldEntities = new ArrayList<>(entities);
            for (EntityEntry entry : oldEntities) {
                // Each moved entry drops this node from its list before the children add
                // themselves, so afterwards its list names the children instead.
                entry.nodes.remove(this);
                for (OctreeNode child : children) {
                    if (child.bounds.m_82381_(entry.bounds)) {
                        child.Insert(entry);
                    }
                }
            }
            // After redistribution this node holds no entries of its own and acts only as a
            // branch.
            entities.clear();
        }

        /**
         * Drops the entry from this node only; callers loop over entry.nodes to remove it
         * everywhere.
         */
        void Remove(EntityEntry entry) {
            entities.remove(entry);
        }

        /**
         * Prunes any subtree whose bounds miss the box. An entry stored in several nodes is added
         * once thanks to the contains check, which is a linear scan of the results so far.
         */
        void QueryAABBContact(AABB box, List<Entity> result, @Nullable Predicate<Entity> filter) {
            if (!bounds.m_82381_(box)) return;

            // 先检查本节点实体
            for (EntityEntry entry : entities) {
                if (entry.bounds.m_82381_(box) && !result.contains(entry.entity) && (filter == null || filter.test(entry.entity))) {
                    result.add(entry.entity);
                }
            }

            // 检查子节点 - 确保不遗漏
            if (children != null) {
                for (OctreeNode child : children) {
                    child.QueryAABBContact(box, result, filter);
                }
            }
        }

        /**
         * Follows the same walk as QueryAABBContact, but an overlapping entry is kept only if its
         * box comes within NEARBY_THRESHOLD of center.
         */
        void QueryAABBDistance(AABB box, List<Entity> result, @Nullable Predicate<Entity> filter, Vec3 center) {
            if (!bounds.m_82381_(box)) return;

            // 先检查本节点实体
            for (EntityEntry entry : entities) {
                if (entry.bounds.m_82381_(box) && !result.contains(entry.entity) && (filter == null || filter.test(entry.entity))) {
                    // From the nearest point of the entry's box, with the fixed NEARBY_THRESHOLD.
                    double distanceSq = new Vec3(Math.max(entry.bounds.f_82288_, Math.min(center.f_82479_, entry.bounds.f_82291_)),
                            Math.max(entry.bounds.f_82289_, Math.min(center.f_82480_, entry.bounds.f_82292_)),
                            Math.max(entry.bounds.f_82290_, Math.min(center.f_82481_, entry.bounds.f_82293_))).m_82557_(center);
                    // Clamping center into the box gives its nearest point. Center (0, 64, 0.3)
                    // against a box with X 0.2–0.8, Y 63–65 and Z 0.6–1.2 clamps to (0.2, 64,
                    // 0.6). The squared distance is 0.04 + 0.09 = 0.13, which is at most 0.25, so
                    // the entry is kept.
                    if (distanceSq <= NEARBY_THRESHOLD * NEARBY_THRESHOLD) {
                        result.add(entry.entity);
                    }
                }
            }

            // 检查子节点
            if (children != null) {
                for (OctreeNode child : children) {
                    child.QueryAABBDistance(box, result, filter, center);
                }
            }
        }

        /**
         * Works post-order: children are pruned first, and all eight are recycled only when every
         * one of them is empty, which leaves this node a leaf again.
         */
        void Cleanup() {
            if (children != null) {
                boolean allEmpty = true;
                for (OctreeNode child : children) {
                    child.Cleanup();
                    if (!child.IsEmpty()) allEmpty = false;
                }

                if (allEmpty) {
                    for (OctreeNode child : children) {
                        recycleNode(child);
                    }
                    children = null;
                }
            }
        }

        /**
         * A node is empty only when neither it nor any descendant holds an entry; a node with no
         * entries of its own but an occupied descendant is not empty.
         */
        boolean IsEmpty() {
            if (!entities.isEmpty()) return false;
            if (children != null) {
                for (OctreeNode child : children) {
                    if (!child.IsEmpty()) return false;
                }
            }
            return true;
        }
    }
}
