/*
 * Finds entities near a given entity by reading the octree that OctreeNodeManager maintains. Each
 * directional search checks that the manager is initialized, builds a pooled BoxBounds with
 * GetAroundSearchBounds, and gathers candidates from the entity's first octree node and that
 * node's siblings. It keeps candidates whose stored bounds overlap the box, then filters them with
 * a condition that excludes the entity itself. Matches either go to a callback, after which the
 * list returns to the manager's pool, or are handed to the caller along with ownership of the
 * pooled list. Every directional search gives its box back to the pool before returning.
 */
package com.quavetec.llpswzombie.octree;

import com.quavetec.llpswzombie.client.animation.data.Vector3f;
import com.quavetec.llpswzombie.poolobject.ObjectPoolStructure;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SearchHelper
{
	// Octree 사각체 오브젝트풀
	protected static ObjectPoolStructure<BoxBounds> m_BoxBoundsPoolStructure =
			new ObjectPoolStructure<>(40, () -> new BoxBounds(null, null));

	/**
	 * The pool is set up lazily on the first request, so this also works after
	 * UnInitializeBoxBoundsPoolStructure; the next call re-initializes it. Every box taken here
	 * should come back through RestoreBoxBoundsNode.
	 */
	public static BoxBounds CreateBoxBoundsNode()
	{
		if(m_BoxBoundsPoolStructure.CheckInitialize())
			return m_BoxBoundsPoolStructure.GetInstance();
		else
		{
			m_BoxBoundsPoolStructure.Initialize();
			return m_BoxBoundsPoolStructure.GetInstance();
		}
	}

	public static void RestoreBoxBoundsNode(BoxBounds node)
	{
		m_BoxBoundsPoolStructure.Released(node);
	}

	public static void UnInitializeBoxBoundsPoolStructure()
	{
		m_BoxBoundsPoolStructure.UnInitialize();
	}

	/**
	 * Only a minimum-level node is searched; for any other node nothing is added. With a parent
	 * and notSearchAround false, it scans every child of the parent, which includes the leaf
	 * itself. Otherwise it scans only the leaf. The overlap test uses the bounds stored in
	 * EntityData, and the contains check means an entity held by several nodes is added once.
	 */
	public static void SearchEntitiesAroundOctreeNode(OctreeNode leafOctreeNode, BoxBounds searchBounds,
													  ArrayList<Entity> resultList, boolean notSearchAround)
	{
		if(leafOctreeNode.CheckMinOctreeNode())
		{
			OctreeNode parent = leafOctreeNode.GetParent();
			if(parent != null && !notSearchAround)
			{
				OctreeNode[] childArray = parent.GetChildArray();
				int count = childArray.length;
				for(int index = 0; index < count; index++)
				{
					OctreeNode child = childArray[index];
					CopyOnWriteArrayList<EntityData> entityDataCopyOnWriteArrayList = child.GetEntityDataList();
					// The loop bound comes from GetEntityDataCount rather than from the list's own
					// size.
					int entityCount = child.GetEntityDataCount();
					for(int entityIndex = 0; entityIndex < entityCount; entityIndex++)
					{
						EntityData entityData = entityDataCopyOnWriteArrayList.get(entityIndex);
						Entity entity = entityData.GetEntity();
						if(searchBounds.CheckBoundsOverlap(entityData.GetEntityAABBBounds())
								&& !resultList.contains(entity))
							resultList.add(entity);
					}
				}
			}
			else
			{
				CopyOnWriteArrayList<EntityData> entityDataCopyOnWriteArrayList = leafOctreeNode.GetEntityDataList();
				int count = leafOctreeNode.GetEntityDataCount();
				for(int index = 0; index < count; index++)
				{
					EntityData entityData = entityDataCopyOnWriteArrayList.get(index);
					Entity entity = entityData.GetEntity();
					if(searchBounds.CheckBoundsOverlap(entityData.GetEntityAABBBounds())
							&& !resultList.contains(entity))
						resultList.add(entity);
				}
			}
		}
	}

	/**
	 * Does nothing, and never calls the callback, when selfEntity has no EntityData or belongs to
	 * no octree node. Only the node at index 0 of its node list is used as the starting leaf.
	 */
	private static void SearchEntities(Entity selfEntity, BoxBounds searchBounds,
												   IEntityCallback callback, IEntityConditions conditions)
	{
		EntityData entityData = OctreeNodeManager.GetEntityDataByEntity(selfEntity);
		if(entityData != null && entityData.GetOctreeNodesCount() > 0)
		{
			ArrayList<Entity> resultList = OctreeNodeManager.GetObjectPoolEntityList();
			SearchEntitiesAroundOctreeNode(entityData.GetOctreeNodes().get(0), searchBounds,
					resultList, false);

			// This drops every candidate for which m_6084_ is false or the condition rejects it,
			// before any callback runs.
			resultList.removeIf((entity) -> {
				if (entity.m_6084_() == false || !conditions.Execute(entity))
					return true;
				else
					return false;
			});
			for(Entity entity:resultList)
			{
				callback.Execute(entity);
			}
			// The pooled list goes back only after all callbacks have run, so callbacks must not
			// keep a reference to it.
			OctreeNodeManager.RestoreObjectPoolEntityList(resultList);
		}
	}
	/**
	 * Returns null when selfEntity is not tracked. Otherwise the caller owns the pooled list and
	 * must return it with RestoreObjectPoolEntityList.
	 */
	private static ArrayList<Entity> SearchEntities(Entity selfEntity, BoxBounds searchBounds,
												   IEntityConditions conditions)
	{
		EntityData entityData = OctreeNodeManager.GetEntityDataByEntity(selfEntity);
		if(entityData != null && entityData.GetOctreeNodesCount() > 0)
		{
			ArrayList<Entity> resultList = OctreeNodeManager.GetObjectPoolEntityList();
			SearchEntitiesAroundOctreeNode(entityData.GetOctreeNodes().get(0), searchBounds,
					resultList, false);

			resultList.removeIf((entity) -> {
				if (entity.m_6084_() == false || !conditions.Execute(entity))
					return true;
				else
					return false;
			});

			return resultList;
		}
		else
			return null;
	}

	/**
	 * All six comparisons are inclusive, so boxes that only touch count as intersecting. For
	 * example, if one box's f_82291_ is 5.0 and the other's f_82288_ is also 5.0, that pair of
	 * checks still passes.
	 */
	public static boolean AABBIntersects(AABB one, AABB two)
	{
		return one.f_82288_ <= two.f_82291_ && one.f_82291_ >= two.f_82288_
				&& one.f_82289_ <= two.f_82292_ && one.f_82292_ >= two.f_82289_
				&& one.f_82290_ <= two.f_82293_ && one.f_82293_ >= two.f_82290_;
	}

	/**
	 * The caller owns the returned box and must pass it to RestoreBoxBoundsNode. For any direction
	 * not handled below, the pooled box is returned without ResetBoxBounds being called.
	 */
	public static BoxBounds GetAroundSearchBounds(Vec3 dir, AABB aabb, SearchDirectionEnum directionEnum)
	{
		BoxBounds boxBounds = CreateBoxBoundsNode();
		if(directionEnum == SearchDirectionEnum.Around_Below)
		{
			// The box spans only a thin y slice around f_82289_. With f_82289_ = 64.0, y runs from
			// 63.8 to 64.3, and x and z keep the entity box's extents.
			double searchMaxY = aabb.f_82289_ + 0.3;
			double searchMinY = searchMaxY - 0.5;

			Vector3f min = new Vector3f((float)aabb.f_82288_, (float)searchMinY, (float)aabb.f_82290_);
			Vector3f max = new Vector3f((float)aabb.f_82291_, (float)searchMaxY, (float)aabb.f_82293_);
			boxBounds.ResetBoxBounds(min, max);
		}
		else if(directionEnum == SearchDirectionEnum.Around_Above)
		{
			// Mirrors the case above around f_82292_. With f_82292_ = 65.8, y runs from 65.5 to
			// 66.0.
			double searchMinY = aabb.f_82292_ - 0.3;
			double searchMaxY = searchMinY + 0.5;

			Vector3f min = new Vector3f((float)aabb.f_82288_, (float)searchMinY, (float)aabb.f_82290_);
			Vector3f max = new Vector3f((float)aabb.f_82291_, (float)searchMaxY, (float)aabb.f_82293_);
			boxBounds.ResetBoxBounds(min, max);
		}
		else if(directionEnum == SearchDirectionEnum.Around)
		{
			// Grows the box by 0.3 on every side. A box from 0 to 1 on x becomes -0.3 to 1.3.
			double searchMinY = aabb.f_82289_ - 0.3;
			double searchMaxY = aabb.f_82292_ + 0.3;
			double searchMinX = aabb.f_82288_ - 0.3;
			double searchMaxX = aabb.f_82291_ + 0.3;
			double searchMinZ = aabb.f_82290_ - 0.3;
			double searchMaxZ = aabb.f_82293_ + 0.3;

			Vector3f min = new Vector3f((float)searchMinX, (float)searchMinY, (float)searchMinZ);
			Vector3f max = new Vector3f((float)searchMaxX, (float)searchMaxY, (float)searchMaxZ);
			boxBounds.ResetBoxBounds(min, max);
		}
		else if(directionEnum == SearchDirectionEnum.Around_Forward)
		{
			// Vectors whose squared length is at most 1.1 skip m_82541_. For example, (2, 0, 0)
			// gives 4.0 and is passed through it. This only reassigns the local dir, so the
			// caller's vector is untouched.
			double lengthSqr = dir.f_82479_ * dir.f_82479_ + dir.f_82480_ * dir.f_82480_ + dir.f_82481_ * dir.f_82481_;
			if(lengthSqr > 1.1)
				dir = dir.m_82541_();
			dir = dir.m_82490_(1.5);

			// The search box is the entity's box shifted by each component of the scaled vector,
			// with its size unchanged.
			double searchMinY = aabb.f_82289_ + dir.f_82480_;
			double searchMaxY = aabb.f_82292_ + dir.f_82480_;
			double searchMinX = aabb.f_82288_ + dir.f_82479_;
			double searchMaxX = aabb.f_82291_ + dir.f_82479_;
			double searchMinZ = aabb.f_82290_ + dir.f_82481_;
			double searchMaxZ = aabb.f_82293_ + dir.f_82481_;

			Vector3f min = new Vector3f((float)searchMinX, (float)searchMinY, (float)searchMinZ);
			Vector3f max = new Vector3f((float)searchMaxX, (float)searchMaxY, (float)searchMaxZ);
			boxBounds.ResetBoxBounds(min, max);
		}
		return boxBounds;
	}

	public static void SearchAroundBelowEntities(Entity selfEntity, IEntityCallback callback)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return;

		// The search box only gathers candidates. The condition then requires the other entity's
		// m_20186_ to be lower than selfEntity's, and the two live m_20191_ boxes to intersect.
		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around_Below);
		SearchEntities(selfEntity, searchBounds,
				callback, (entity) -> {
					// Entities are matched to selfEntity by comparing m_20148_ values, not by
					// reference.
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					if(selfEntity.m_20186_() > entity.m_20186_()
							&& AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		// The box goes back to the pool after SearchEntities has finished with it.
		RestoreBoxBoundsNode(searchBounds);
	}
	/**
	 * Returns null when the octree is not initialized or selfEntity is untracked. Otherwise the
	 * caller must return the list through RestoreObjectPoolEntityList.
	 */
	public static ArrayList<Entity> SearchAroundBelowEntities(Entity selfEntity)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return null;

		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around_Below);
		ArrayList<Entity> list = SearchEntities(selfEntity, searchBounds,
				(entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					if(selfEntity.m_20186_() > entity.m_20186_()
							&& AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
		return list;
	}

	public static void SearchAroundAboveEntities(Entity selfEntity, IEntityCallback callback)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return;

		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around_Above);
		SearchEntities(selfEntity, searchBounds,
				callback, (entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					// This is the reverse of the below search: the other entity's m_20186_ must be
					// greater than selfEntity's.
					if(selfEntity.m_20186_() < entity.m_20186_()
							&& AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
	}
	/**
	 * Returns null in the same cases as the below search, and the caller owns the returned pooled
	 * list.
	 */
	public static ArrayList<Entity> SearchAroundAboveEntities(Entity selfEntity)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return null;

		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around_Above);
		ArrayList<Entity> list = SearchEntities(selfEntity, searchBounds,
				(entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					if(selfEntity.m_20186_() < entity.m_20186_()
							&& AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
		return list;
	}

	public static void SearchAroundEntities(Entity selfEntity, IEntityCallback callback)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return;

		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around);
		SearchEntities(selfEntity, searchBounds,
				callback, (entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					// There is no height test here; only the intersection of the live boxes
					// decides.
					if(AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
	}
	/**
	 * Returns null in the same cases as the other list-returning searches, and the caller owns the
	 * returned pooled list.
	 */
	public static ArrayList<Entity> SearchAroundEntities(Entity selfEntity)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return null;

		BoxBounds searchBounds = GetAroundSearchBounds(null, selfEntity.m_20191_(), SearchDirectionEnum.Around);
		ArrayList<Entity> list = SearchEntities(selfEntity, searchBounds,
				(entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					AABB selfAABB = selfEntity.m_20191_();
					AABB otherAABB = entity.m_20191_();
					if(AABBIntersects(selfAABB, otherAABB))
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
		return list;
	}

	public static void SearchAroundForwardEntities(Vec3 dir, Entity selfEntity,
											 IEntityCallback callback, float minDot)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return;

		BoxBounds searchBounds = GetAroundSearchBounds(dir, selfEntity.m_20191_(), SearchDirectionEnum.Around_Forward);
		SearchEntities(selfEntity, searchBounds,
				callback, (entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					// The lambda captures the caller's dir, not the scaled copy used to place the
					// box. The test compares the direction from selfEntity to the candidate
					// against dir, both passed through m_82541_.
					Vec3 entityDir = entity.m_20182_().m_82546_(selfEntity.m_20182_()).m_82541_();
					double dot = entityDir.m_82526_(dir.m_82541_());
					// minDot is compared directly with the value returned by m_82526_, so callers
					// pass that kind of value rather than an angle in degrees.
					if(dot >= minDot)
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
	}
	/**
	 * Works like the callback form, but hands the filtered pooled list to the caller. It returns
	 * null when the octree is not initialized or selfEntity is untracked.
	 */
	public static ArrayList<Entity> SearchAroundForwardEntities(Vec3 dir, Entity selfEntity,
												 float minDot)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return null;

		BoxBounds searchBounds = GetAroundSearchBounds(dir, selfEntity.m_20191_(), SearchDirectionEnum.Around_Forward);
		ArrayList<Entity> list = SearchEntities(selfEntity, searchBounds,
				(entity) -> {
					if(selfEntity.m_20148_().equals(entity.m_20148_()))
						return false;

					Vec3 entityDir = entity.m_20182_().m_82546_(selfEntity.m_20182_()).m_82541_();
					double dot = entityDir.m_82526_(dir.m_82541_());
					if(dot >= minDot)
					{
						return true;
					}
					else
						return false;
				});
		RestoreBoxBoundsNode(searchBounds);
		return list;
	}

	/**
	 * The tracked entities within radius blocks (measured flat) of the chunk's centre, from the
	 * level's chunk trees around it. The list comes from the manager's pool and goes back through
	 * RestoreObjectPoolEntityList; null while the octree is not running.
	 */
	public static ArrayList<Entity> SearchRadiusAroundEntities(Level level, ChunkPos chunkPos, float radius)
	{
		if(OctreeNodeManager.CheckInitialize() == false)
			return null;

		ArrayList<Entity> resultList = OctreeNodeManager.GetObjectPoolEntityList();
		// The centre is offset by 8 from the chunk's m_45604_ and m_45605_ values.
		double centerX = chunkPos.m_45604_() + 8;
		double centerZ = chunkPos.m_45605_() + 8;
		// Example: a radius of 20 gives ceil(1.25) = 2, so a 5 by 5 block of 25 chunk trees is
		// scanned.
		int chunkRadius = (int)Math.ceil(radius / 16.0f);
		for(int dx = -chunkRadius; dx <= chunkRadius; dx++)
		{
			for(int dz = -chunkRadius; dz <= chunkRadius; dz++)
			{
				OctreeNode root = OctreeNodeManager.m_GlobalChunkOctreeNodeMap.get(
						new OctreeNodeManager.ChunkKey(level.m_46472_(), new ChunkPos(chunkPos.x + dx, chunkPos.z + dz)));
				// Chunks without a tree in the global map are skipped.
				if(root == null)
					continue;
				for(OctreeNode leaf : root.m_RootAllMinChildList)
				{
					// Unlike the directional searches, this path applies no m_6084_ or self
					// filter. It skips only null entities and entities already added.
					for(EntityData entityData : leaf.m_EntityDataList)
					{
						Entity entity = entityData.GetEntity();
						if(entity == null || resultList.contains(entity))
							continue;
						double x = entity.m_20185_() - centerX;
						double z = entity.m_20189_() - centerZ;
						// This compares squared distances. With radius 20, an entity offset by 12
						// and 9 gives 144 + 81 = 225, which is at most 400, so it is included.
						if(x * x + z * z <= radius * radius)
							resultList.add(entity);
					}
				}
			}
		}
		return resultList;
	}
}
