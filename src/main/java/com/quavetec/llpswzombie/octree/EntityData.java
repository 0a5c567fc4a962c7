/*
 * Pooled record linking one entity to the octree nodes its bounds overlap and to the root node it
 * belongs to. The bind methods snapshot the entity's bounds and chunk position. CheckNeedUpdate
 * compares the live bounds with that snapshot, and UpdateOctreeNodes drops nodes the entity no
 * longer overlaps. The bound root counts its records in m_RootNodeEntityCount, which rebinding and
 * Restore decrement.
 */
package com.quavetec.llpswzombie.octree;

import com.quavetec.llpswzombie.poolobject.PoolObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

public class EntityData extends PoolObject
{
	private Entity m_Entity;

	/**
	 * Because this is a copy-on-write list, callers of GetOctreeNodes iterate over a snapshot even
	 * while nodes are added or removed.
	 */
	private CopyOnWriteArrayList<OctreeNode> m_OctreeNodes;

	/**
	 * The synchronized add, remove and clear methods keep this equal to the list size.
	 */
	private int m_Count = 0;

	private AABB m_EntityBounds;

	protected OctreeNode m_Root;

	protected ChunkPos m_EntityChunkPos;

	public EntityData()
	{
		super();
		m_OctreeNodes = new CopyOnWriteArrayList<>();
	}

	public synchronized void BindEntity(Entity InEntity)
	{
		this.m_Entity = InEntity;

		this.m_EntityBounds = InEntity.m_20191_();

		this.m_EntityChunkPos = InEntity.m_146902_();
	}

	public synchronized void BindMinOctreeNodeData(Entity InEntity, OctreeNode InMinNode)
	{
		this.m_Entity = InEntity;

		this.m_EntityBounds = InEntity.m_20191_();

		this.m_EntityChunkPos = InEntity.m_146902_();

		// Binding the same node twice leaves both the list and the count unchanged.
		if (m_OctreeNodes.addIfAbsent(InMinNode))
		{
			m_Count++;
		}
	}

	public synchronized void BindRootNode(OctreeNode InRoot)
	{
		// Rebinding the same root changes nothing; switching roots moves one count from the old
		// root to the new one.
		if (this.m_Root != InRoot)
		{
			if (this.m_Root != null)
				RemoveRootNodeEntityCount();

			this.m_Root = InRoot;
			AddRootNodeEntityCount();
		}
	}

	@Override
	public synchronized void Restore()
	{
		super.Restore();

		m_Entity = null;

		ClearOctreeNodes();

		// This must run before m_Root is cleared, or the old root would keep counting this record.
		RemoveRootNodeEntityCount();

		m_Root = null;

		m_EntityBounds = null;

		m_EntityChunkPos = null;
	}

	public Entity GetEntity()
	{
		return this.m_Entity;
	}

	public List<OctreeNode> GetOctreeNodes()
	{
		return m_OctreeNodes;
	}

	public boolean CheckEmpty()
	{
		return m_Count == 0;
	}

	public int GetOctreeNodesCount()
	{
		return m_Count;
	}

	public boolean CheckNeedUpdate()
	{
		// Returns true when the entity has moved or resized since the last bind, because the
		// snapshot is refreshed only there.
		return !m_Entity.m_20191_().equals(this.m_EntityBounds);
	}

	public synchronized void ClearOctreeNodes()
	{
		m_OctreeNodes.clear();
		m_Count = 0;
	}

	public synchronized void UpdateOctreeNodes()
	{
		for (int i = 0; i < m_Count; i++)
		{
			OctreeNode node = m_OctreeNodes.get(i);
			AABB CurrentBounds = this.m_Entity.m_20191_();
			if (!node.GetBoxBounds().CheckBoundsOverlap(CurrentBounds))
			{
				// After a removal, the next node shifts into slot i, so i steps back to test it:
				// with nodes A, B, C and A removed, B is tested next at index 0.
				if (m_OctreeNodes.remove(i) != null)
				{
					m_Count--;
					i--;
				}
			}
		}
	}

	private synchronized void AddRootNodeEntityCount()
	{
		if (this.m_Root == null)
			return;

		this.m_Root.m_RootNodeEntityCount++;
	}

	private synchronized void RemoveRootNodeEntityCount()
	{
		if (this.m_Root == null)
			return;

		this.m_Root.m_RootNodeEntityCount--;
	}

	public boolean CheckRootNodeNeedRestore()
	{
		if (this.m_Root == null)
			return true;

		// A root counts as restorable when no records are counted on it, and also when the count
		// is below zero.
		return this.m_Root.m_RootNodeEntityCount <= 0;
	}

	public OctreeNode GetRootNode()
	{
		return this.m_Root;
	}

	public AABB GetEntityAABBBounds()
	{
		return this.m_EntityBounds;
	}

	public ChunkPos GetEntityChunkPos()
	{
		return this.m_EntityChunkPos;
	}
}
