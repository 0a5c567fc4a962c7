/*
 * Pooled node of a fixed-depth octree whose depth-1 root covers one chunk column, with entities
 * stored only in the depth-4 leaves their bounding boxes overlap. ReBuildOctreeNode sets a node's
 * box, depth, parent and root, and registers a leaf in its root's leaf list. SplitOctreeNode
 * creates eight children from the pool only when needed and rebuilds them as the octants of the
 * parent's box. ChunkOctreeInsertEntity is called on a root and walks down with an explicit stack,
 * splitting nodes as it goes and adding the entity data to each overlapping leaf. Restore hands
 * children back through OctreeNodeManager and unlinks a leaf from its root, so a reused node
 * starts empty.
 */
package com.quavetec.llpswzombie.octree;

import com.quavetec.llpswzombie.client.animation.data.Vector3f;
import com.quavetec.llpswzombie.poolobject.PoolObject;

import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

public class OctreeNode extends PoolObject {

    /**
     * Created on the first rebuild and reset in place afterwards, so a pooled node keeps one
     * BoxBounds object across reuses.
     */
    protected BoxBounds m_BoxBounds;//节点边界（AABB盒包围）
    /**
     * Either all eight slots are null or all are filled; SplitOctreeNode and RestoreChild test
     * only slot 0 to tell which.
     */
    protected OctreeNode[] m_ChildArray = new OctreeNode[8];//子节点数组
    /**
     * With m_MaxDeep at 4, depth 1 is the root and depth 4 holds the leaves, so a fully split tree
     * has 1 + 8 + 64 + 512 = 585 nodes.
     */
    protected int m_Deep = 1;//八叉树层数(从1到MaxDeep)
    /**
     * Filled only by ChunkOctreeInsertEntity on leaves; addIfAbsent keeps one entry per
     * EntityData.
     */
    protected CopyOnWriteArrayList<EntityData> m_EntityDataList = new CopyOnWriteArrayList<>();//实体集合（仅在MinOctreeNode中存储）
    protected static final int m_MaxChildCount = 8;//子节点数量

    /**
     * Leaves are the nodes at this depth, and splitting stops before it, so each leaf edge is one
     * eighth of the root's edge: a 16-block-wide chunk root gives leaves 2 blocks wide in X and Z.
     */
    protected static final int m_MaxDeep = 4;//最大深度

    protected OctreeNode m_Parent;//父节点
    /**
     * Set by SplitOctreeNode and cleared by RestoreChild, so a node splits at most once per use.
     */
    protected boolean m_BuildChild;//是否构建子节点
    /**
     * Points to itself at depth 1 and to the chunk root below it; compared by identity to tell
     * roots from children.
     */
    protected OctreeNode m_Root;//根节点,每根节点维护一套octree(Deep>=1)
    protected int m_RootNodeEntityCount;//根节点实体总数
    protected ChunkPos m_RootNodeChunkPos;//所在区块
    /**
     * Rises only on a real add in ChunkOctreeInsertEntity and drops back to zero with the list in
     * RestoreEntityDataList.
     */
    protected int m_EntityDataCount;//实体数量
    /**
     * Only the root's copy is used: leaves add themselves in ReBuildOctreeNode and remove
     * themselves in RestoreChild.
     */
    protected CopyOnWriteArrayList<OctreeNode> m_RootAllMinChildList = new CopyOnWriteArrayList<>();//根节点下所有最底层子节点

    public BoxBounds GetBoxBounds() {
        return m_BoxBounds;
    }

    public OctreeNode()
    {
        m_BuildChild = false;
        m_Root = null;
        m_RootNodeEntityCount = 0;
        m_EntityDataCount = 0;
    }

    @Override
    public synchronized void Restore() {
        super.Restore();
        RestoreEntityDataList();
        // Runs before m_Root and m_Deep are reset, because RestoreChild needs both to tell a root
        // from a leaf and to reach the root's leaf list.
        RestoreChild();
        m_Parent = null;
        m_Deep = 1;
        m_Root = null;
        m_RootNodeEntityCount = 0;
        m_RootNodeChunkPos = null;
        m_EntityDataCount = 0;
    }

    public OctreeNode GetParent()
    {
        return m_Parent;
    }

    /**
     * A child goes back to the pool only if it still names this node as its parent, but its slot
     * is nulled either way. A root clears its whole leaf list, while a leaf removes only itself
     * from its root's list.
     */
    private void RestoreChild()
    {
        m_BuildChild = false;
        if(m_ChildArray[0] != null)
        {
            for(int i = 0; i < m_MaxChildCount; i++)
            {
                OctreeNode childOctreeNode = m_ChildArray[i];
                m_ChildArray[i] = null;
                if(childOctreeNode.GetParent() != null && childOctreeNode.GetParent() == this) {
                    OctreeNodeManager.RestoreOctreeNode(childOctreeNode);
                }
            }
        }
        if (m_Root == this)
        {
            m_RootAllMinChildList.clear();
        }
        else if (m_Root != null && m_Root != this)
        {
            if (CheckMinOctreeNode())
            {
                m_Root.m_RootAllMinChildList.remove(this);
            }
        }
    }

    private void RestoreEntityDataList()
    {
        m_EntityDataList.clear();
        m_EntityDataCount = 0;
    }

    /**
     * Depth 1 or lower makes the node its own root and ignores the root argument; a node at leaf
     * depth then adds itself to that root's leaf list.
     */
    public synchronized void ReBuildOctreeNode(Vector3f min, Vector3f max, int deep, OctreeNode parent, OctreeNode root, ChunkPos rootNodeChunkPos)
    {
        if(m_BoxBounds == null)
        {
            m_BoxBounds = new BoxBounds(min, max);
        }
        else
        {
            m_BoxBounds.ResetBoxBounds(min, max);
        }
        m_Deep = deep;
        m_Parent = parent;
        if (m_Deep <= 1)
        {
            m_Root = this;
        }
        else
        {
            m_Root = root;
        }
        m_RootNodeChunkPos = rootNodeChunkPos;
        // addIfAbsent keeps a leaf listed once even if it is rebuilt again under the same root.
        if (m_Root != null && m_Root!=this)
        {
            if (CheckMinOctreeNode())
            {
                m_Root.m_RootAllMinChildList.addIfAbsent(this);
            }
        }
    }

    /**
     * True for a non-leaf node that has not split yet; false once it has split and for every leaf.
     */
    public boolean CheckShouldSplitOctreeNode()
    {
        return !m_BuildChild && m_Deep < m_MaxDeep;
    }

    public boolean CheckMinOctreeNode()
    {
        return m_Deep >= m_MaxDeep;
    }

    /**
     * Cuts the box at its center into octants: bit 0 of the index picks the upper X half, bit 1
     * the upper Z half and bit 2 the upper Y half. For a box from (0,0,0) to (16,320,16) with
     * center (8,160,8), child 5 (binary 101) gets (8,160,0) to (16,320,8).
     */
    private void SplitOctreeNode() {
        m_BuildChild = true;

        Vector3f selfMin = m_BoxBounds.GetMinPosition();
        Vector3f selfMax = m_BoxBounds.GetMaxPosition();
        Vector3f selfCenter = m_BoxBounds.GetCenterPosition();

        // Children are one level deeper, so splitting a depth-3 node yields leaves.
        int childDeep = m_Deep+1;

        //创建八个子节点
        if (m_ChildArray[0] == null)
        {
            // Pool nodes are fetched only on the first split after creation or restore; filled
            // slots are rebuilt in place.
            for (int i = 0; i < m_MaxChildCount; i++)
            {
                OctreeNode childNode = OctreeNodeManager.CreateOctreeNode();
                m_ChildArray[i] = childNode;
            }
        }

        //---------------0--------------
        Vector3f min0 = new Vector3f(selfMin.GetX(), selfMin.GetY(), selfMin.GetZ());
        Vector3f max0 = new Vector3f(selfCenter.GetX(), selfCenter.GetY(), selfCenter.GetZ());

        // Each child gets this node's root and chunk position, so leaves at every branch register
        // with the same root list.
        m_ChildArray[0].ReBuildOctreeNode(min0, max0, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------1--------------
        Vector3f min1 = new Vector3f(selfCenter.GetX(), selfMin.GetY(), selfMin.GetZ());
        Vector3f max1 = new Vector3f(selfMax.GetX(), selfCenter.GetY(), selfCenter.GetZ());

        m_ChildArray[1].ReBuildOctreeNode(min1, max1, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------2--------------
        Vector3f min2 = new Vector3f(selfMin.GetX(), selfMin.GetY(), selfCenter.GetZ());
        Vector3f max2 = new Vector3f(selfCenter.GetX(), selfCenter.GetY(), selfMax.GetZ());

        m_ChildArray[2].ReBuildOctreeNode(min2, max2, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------3--------------
        Vector3f min3 = new Vector3f(selfCenter.GetX(), selfMin.GetY(), selfCenter.GetZ());
        Vector3f max3 = new Vector3f(selfMax.GetX(), selfCenter.GetY(), selfMax.GetZ());

        m_ChildArray[3].ReBuildOctreeNode(min3, max3, childDeep, this, m_Root, m_RootNodeChunkPos);

        //===============================
        //---------------4--------------
        Vector3f min4 = new Vector3f(selfMin.GetX(), selfCenter.GetY(), selfMin.GetZ());
        Vector3f max4 = new Vector3f(selfCenter.GetX(), selfMax.GetY(), selfCenter.GetZ());

        m_ChildArray[4].ReBuildOctreeNode(min4, max4, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------5--------------
        Vector3f min5 = new Vector3f(selfCenter.GetX(), selfCenter.GetY(), selfMin.GetZ());
        Vector3f max5 = new Vector3f(selfMax.GetX(), selfMax.GetY(), selfCenter.GetZ());

        m_ChildArray[5].ReBuildOctreeNode(min5, max5, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------6--------------
        Vector3f min6 = new Vector3f(selfMin.GetX(), selfCenter.GetY(), selfCenter.GetZ());
        Vector3f max6 = new Vector3f(selfCenter.GetX(), selfMax.GetY(), selfMax.GetZ());

        m_ChildArray[6].ReBuildOctreeNode(min6, max6, childDeep, this, m_Root, m_RootNodeChunkPos);

        //---------------7--------------
        Vector3f min7 = new Vector3f(selfCenter.GetX(), selfCenter.GetY(), selfCenter.GetZ());
        Vector3f max7 = new Vector3f(selfMax.GetX(), selfMax.GetY(), selfMax.GetZ());

        m_ChildArray[7].ReBuildOctreeNode(min7, max7, childDeep, this, m_Root, m_RootNodeChunkPos);
    }

    /**
     * Returns false on a non-root node, a null entity, an entity whose m_6084_() is false, or a
     * box that misses the root. Otherwise it walks depth-first from the root, and the result is
     * the negation of entityData.CheckEmpty() after the walk.
     */
    public synchronized boolean ChunkOctreeInsertEntity(EntityData entityData)
    {
        if (this != m_Root) {
            return false;
        }

        Entity entity = entityData.GetEntity();

        if (entity == null || entity.m_6084_() == false)
        {
            return false;
        }

        AABB aabb = entity.m_20191_();
        if (!m_BoxBounds.CheckBoundsOverlap(aabb))
        {
            return false;
        }

        // Splitting here guarantees the root has children before the loop reads its slots.
        if (CheckShouldSplitOctreeNode())
        {
            SplitOctreeNode();
        }

        Stack<OctreeNode> stack = new Stack<>();

        OctreeNode currentOctreeNode = null;

        //初始化时，将根节点加入到栈中
        stack.push(this);

        while (!stack.isEmpty())
        {
            currentOctreeNode = stack.pop();

            if (!currentOctreeNode.m_BoxBounds.CheckBoundsOverlap(aabb))
            {
                continue;
            }

            //检查当前节点是否需要分割
            if (currentOctreeNode.CheckShouldSplitOctreeNode())
            {
                currentOctreeNode.SplitOctreeNode();
            }

            //遍历当前节点的八个子节点，将与aabb相交的子节点加入栈中，并继续遍历
            for (int i = 0; i < m_MaxChildCount; i++)
            {
                OctreeNode childNode = currentOctreeNode.m_ChildArray[i];

                if (!childNode.m_BoxBounds.CheckBoundsOverlap(aabb))
                {
                    continue;//无交集，跳过
                }

                // Leaves are never pushed; a box that crosses a leaf boundary, such as one
                // spanning x = 2 in a chunk starting at x = 0, is added to the leaves on both
                // sides.
                if (childNode.CheckMinOctreeNode())//已到达最底层
                {
                    entityData.BindMinOctreeNodeData(entity, childNode);
                    // Inserting the same EntityData again leaves this leaf unchanged, so the count
                    // rises only on a real add.
                    boolean isSuccess = childNode.m_EntityDataList.addIfAbsent(entityData);
                    if (isSuccess)
                    {
                        childNode.m_EntityDataCount++;
                    }
                    continue;
                }

                if (childNode.CheckShouldSplitOctreeNode())
                {
                    childNode.SplitOctreeNode();
                }

                stack.push(childNode);
            }
        }

        if (entityData.CheckEmpty())
        {
            return false;
        }

        return true;
    }

    /**
     * Returns true when a non-null entity has m_6084_() false or its box no longer overlaps this
     * node, and false for null or a still-overlapping entity.
     */
    public synchronized boolean CheckUpdate(Entity entity)
    {
        if (entity == null) {
            return false;
        }
        if (entity.m_6084_() == false) {
            return true;
        }

        AABB aabb = entity.m_20191_();
        if (!m_BoxBounds.CheckBoundsOverlap(aabb)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the count through m_Root, so the node must have been rebuilt first; a restored node
     * has no root.
     */
    public boolean CheckRootNodeNeedRestore()
    {
        if (m_Root.m_RootNodeEntityCount <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the live list; being a CopyOnWriteArrayList, it can be iterated while inserts
     * continue.
     */
    public CopyOnWriteArrayList<EntityData> GetEntityDataList() {
        return m_EntityDataList;
    }

    public int GetEntityDataCount() {
        return this.m_EntityDataCount;
    }

    public OctreeNode[] GetChildArray() {
        return m_ChildArray;
    }

    public boolean CheckRootOctreeNode() {
        if (this == m_Root) {
            return true;
        } else {
            return false;
        }
    }

    public OctreeNode GetRootOctreeNode() {
        return m_Root;
    }
}
