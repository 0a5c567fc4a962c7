/*
 * Keeps a map of chunk octrees per dimension and a map from entities to pooled EntityData, and
 * updates both on a background thread every 200 ms. Join and leave events for levels whose
 * m_5776_() is false only queue entities; each run of UpdateGlobalData then drops chunk roots
 * flagged for restore, releases removed entities, inserts joined ones, and reinserts tracked
 * entities that report a needed update. Nodes and entity data come from pools that are created on
 * first use and torn down when the server stops. Server start begins the scheduled task, and
 * server stop clears all state before ending it.
 */
package com.quavetec.llpswzombie.octree;

import com.quavetec.llpswzombie.client.animation.data.Vector3f;
import com.quavetec.llpswzombie.poolobject.ObjectPoolStructure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OctreeNodeManager {

    /**
     * Shared by every chunk tree; nodes return here through RestoreOctreeNode, which
     * OctreeNode.RestoreChild also calls for children.
     */
    protected static ObjectPoolStructure<OctreeNode> m_OctreeNodePoolStructure = new ObjectPoolStructure<>(300, OctreeNode::new);

    protected static ObjectPoolStructure<EntityData> m_EntityDataStructure = new ObjectPoolStructure<>(100, EntityData::new);

    /**
     * Per-thread scratch lists, cleared and set back after use so update runs reuse them instead
     * of allocating.
     */
    protected static final ThreadLocal<ArrayList<EntityData>> m_TempEntityDataList = ThreadLocal.withInitial(ArrayList::new);

    protected static final ThreadLocal<ArrayList<ChunkKey>> m_TempChunkKeyList = ThreadLocal.withInitial(ArrayList::new);

    protected static final ThreadLocal<ArrayList<Entity>> m_TempEntityList = ThreadLocal.withInitial(ArrayList::new);

    /**
     * Holds one EntityData per tracked entity; an entry is added only after a successful insert
     * and removed on leave or server stop.
     */
    protected static ConcurrentHashMap<Entity, EntityData> m_GlobalEntityDataMap = new ConcurrentHashMap<>();
    /**
     * A chunk of one dimension, so that dimensions never share a chunk tree.
     */
    protected record ChunkKey(ResourceKey<Level> dimension, ChunkPos chunkPos) {}

    /**
     * One root per chunk of each dimension; inserts scan every entry of the entity's dimension,
     * not only its own chunk.
     */
    protected static ConcurrentHashMap<ChunkKey, OctreeNode> m_GlobalChunkOctreeNodeMap = new ConcurrentHashMap<>();

    /**
     * Queues filled by the event handlers and drained by update runs; addIfAbsent keeps an entity
     * queued at most once.
     */
    protected static CopyOnWriteArrayList<Entity> m_RemoveEntityList = new CopyOnWriteArrayList<>();

    protected static CopyOnWriteArrayList<Entity> m_JoinEntityList = new CopyOnWriteArrayList<>();

    /**
     * Initializes the pool on first use, then takes an instance either way.
     */
    public static EntityData CreateEntityDataNode() {

        if (m_EntityDataStructure.CheckInitialize())
            return m_EntityDataStructure.GetInstance();
        else
            m_EntityDataStructure.Initialize();

        return m_EntityDataStructure.GetInstance();
    }

    public static void RestoreEntityDataNode(EntityData node) {
        m_EntityDataStructure.Released(node);
    }

    public static OctreeNode CreateOctreeNode() {
        if (m_OctreeNodePoolStructure.CheckInitialize()) {
            return m_OctreeNodePoolStructure.GetInstance();
        } else {
            m_OctreeNodePoolStructure.Initialize();
        }
        return m_OctreeNodePoolStructure.GetInstance();
    }

    public static void RestoreOctreeNode(OctreeNode node) {
        m_OctreeNodePoolStructure.Released(node);
    }

    public static EntityData GetEntityDataByEntity(Entity entity) {
        return m_GlobalEntityDataMap.get(entity);
    }

    /**
     * Removals run before joins, so an entity that left and rejoined since the last run has its
     * old data released before putIfAbsent stores the new one; the live-entity pass runs last and
     * also sees entries just inserted.
     */
    public static void UpdateGlobalData() {
        //所在区块chunk节点清理
        UpdateGlobalChunkData();

        //移除的实体
        UpdateRemoveEntityData();

        //加入的实体
        UpdateJoinEntityData();

        //所有存活的实体
        UpdateGlobalEntityData();
    }

    /**
     * Calls UpdateOctreeNodes on each entry whose CheckNeedUpdate is true, then reinserts the ones
     * whose entity has m_6084_() true into the first chunk root of their dimension that accepts
     * them.
     */
    private static synchronized void UpdateGlobalEntityData() {
        ArrayList<EntityData> updateEntityDataList = OctreeNodeManager.m_TempEntityDataList.get();

        m_GlobalEntityDataMap.forEach((k, v) -> {
            if (v.CheckNeedUpdate()) {
                v.UpdateOctreeNodes();
                updateEntityDataList.add(v);
            }
        });

        int maxCount = updateEntityDataList.size();
        EntityData entityData = null;
        for (int i = 0; i < maxCount; i++) {
            entityData = updateEntityDataList.get(i);
            Entity entity = entityData.GetEntity();
            if (entity.m_6084_() == false)
                continue;

            // When no chunk is recorded or the entity has moved to another chunk, a root is made
            // for its current chunk if none exists, so the scan below has one to find.
            if (entityData.GetEntityChunkPos() == null || entity.m_146902_().equals(entityData.GetEntityChunkPos()) == false)
            {
                ChunkPos chunkPos = entity.m_146902_();

                OctreeNode chunkOctreeNode = m_GlobalChunkOctreeNodeMap.get(new ChunkKey(entity.m_9236_().m_46472_(), chunkPos));
                if (chunkOctreeNode == null) {
                    chunkOctreeNode = CreateChunkOctreeNodeData(chunkPos, entity.m_9236_());
                }
            }

            OctreeNode chunkOctreeNode = null;
            // The first chunk tree of the entity's dimension whose box overlaps the entity becomes
            // its root, even when the box spans several chunks.
            Iterator<Map.Entry<ChunkKey, OctreeNode>> it = OctreeNodeManager.m_GlobalChunkOctreeNodeMap.entrySet().iterator();
            boolean isSuccess = false;
            while (it.hasNext())
            {
                Map.Entry<ChunkKey, OctreeNode> entry = it.next();
                if (!entry.getKey().dimension().equals(entity.m_9236_().m_46472_()))
                    continue;
                chunkOctreeNode = entry.getValue();
                isSuccess = chunkOctreeNode.ChunkOctreeInsertEntity(entityData);

                if (isSuccess)
                {
                    entityData.BindRootNode(chunkOctreeNode);
                    break;
                }

            }

        }

        // The list is emptied but kept as this thread's scratch list for the next run.
        updateEntityDataList.clear();
        m_TempEntityDataList.set(updateEntityDataList);
    }

    private static OctreeNode CreateChunkOctreeNodeData(ChunkPos chunkPos, Level world) {
        int minX = chunkPos.m_45604_();
        int minZ = chunkPos.m_45605_();

        // The max block coordinates are inclusive, so the root's outer edge lies one block further.
        int maxX = chunkPos.m_45608_() + 1;
        int maxZ = chunkPos.m_45609_() + 1;

        int minY = world.m_141937_();
        // The top build height is exclusive, which is what the root's upper edge needs.
        int maxY = world.m_151558_();

        Vector3f min = new Vector3f(minX, minY, minZ);
        Vector3f max = new Vector3f(maxX, maxY, maxZ);

        OctreeNode chunkOctreeNode =CreateOctreeNode();
        // Depth 1 with null parent and root makes the new node its own root.
        chunkOctreeNode.ReBuildOctreeNode(min, max, 1, null, null, chunkPos);

        // If another root for this key is already stored, the map keeps it, yet the freshly built
        // node is still returned.
        m_GlobalChunkOctreeNodeMap.putIfAbsent(new ChunkKey(world.m_46472_(), chunkPos), chunkOctreeNode);

        return chunkOctreeNode;
    }

    /**
     * Synchronized on the class like the update steps, so queuing cannot interleave with a drain
     * of the remove list.
     */
    public synchronized static void SafeInsertIntoRemoveEntityDataList(Entity entity)
    {
        m_RemoveEntityList.addIfAbsent(entity);
    }

    /**
     * Ensures a root exists for the entity's chunk, skips entities whose m_6084_() is false, then
     * binds pooled EntityData and offers it to each root of the entity's dimension in map order.
     * On success the data is bound to that root and stored in the global map; if no root accepts
     * it, the data goes straight back to the pool.
     */
    private static synchronized void UpdateJoinEntityData() {

        // The size is read once; entities queued during the loop stay for the next run.
        int maxCount = m_JoinEntityList.size();
        Entity insertEntity = null;
        for (int i = 0; i < maxCount; i++) {
            insertEntity = m_JoinEntityList.get(i);

            ChunkPos chunkPos = insertEntity.m_146902_();

            OctreeNode chunkOctreeNode = m_GlobalChunkOctreeNodeMap.get(new ChunkKey(insertEntity.m_9236_().m_46472_(), chunkPos));
            if (chunkOctreeNode == null) {
                chunkOctreeNode = CreateChunkOctreeNodeData(chunkPos, insertEntity.m_9236_());
            }

            if(insertEntity.m_6084_() == false)
                continue;

            EntityData entityData = CreateEntityDataNode();

            entityData.BindEntity(insertEntity);

            boolean isSuccess = false;
            Iterator<Map.Entry<ChunkKey, OctreeNode>> it = OctreeNodeManager.m_GlobalChunkOctreeNodeMap.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry<ChunkKey, OctreeNode> entry = it.next();
                if (!entry.getKey().dimension().equals(insertEntity.m_9236_().m_46472_()))
                    continue;
                chunkOctreeNode = entry.getValue();
                isSuccess = chunkOctreeNode.ChunkOctreeInsertEntity(entityData);

                if (isSuccess == true)
                {
                    entityData.BindRootNode(chunkOctreeNode);
                    m_GlobalEntityDataMap.putIfAbsent(insertEntity, entityData);
                    break;
                }
            }

            if (!isSuccess)
            {
                OctreeNodeManager.RestoreEntityDataNode(entityData);
            }

        }

        for (int i = 0; i < maxCount; i++) m_JoinEntityList.remove(0);
    }

    /**
     * For each queued entity found in the global map, clears its leaf entries, drops the map entry
     * and returns the data to the pool; entities never inserted are just dequeued.
     */
    private static synchronized void UpdateRemoveEntityData() {
        int maxCount = m_RemoveEntityList.size();

        Entity removeEntity = null;
        for (int i = 0; i < maxCount; i++) {
            removeEntity = m_RemoveEntityList.get(i);

            EntityData entityData = m_GlobalEntityDataMap.get(removeEntity);
            if (entityData != null) {
                entityData.ClearOctreeNodes();
                m_GlobalEntityDataMap.remove(removeEntity);
                RestoreEntityDataNode(entityData);
            }
        }

        // Drains only the count read at the start, so entities queued during the loop stay for the
        // next run.
        for (int i = 0; i < maxCount; i++) m_RemoveEntityList.remove(0);

    }

    @SubscribeEvent
    public static void OnEntityJoinLevel(EntityJoinLevelEvent event) {
        // Only queues the entity; the insert happens on the next update run.
        if (event.getLevel().m_5776_() == false) {
            m_JoinEntityList.addIfAbsent(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void OnEntityLeaveLevel(EntityLeaveLevelEvent event) {
        if (event.getLevel().m_5776_() == false) {
            m_RemoveEntityList.addIfAbsent(event.getEntity());
        }
    }

    /**
     * State is released before the scheduler stops, and nulling the server makes any later
     * RunTickAsync call return at its first check.
     */
    @SubscribeEvent
    public static void OnServerStopping(ServerStoppingEvent event) {
        UnLoadGlobalData();
        StopAsyncTask();
        m_MinecraftServer = null;
    }

    @SubscribeEvent
    public static void OnServerStarting(ServerStartingEvent event) {
        m_MinecraftServer = event.getServer();
        StartAsyncTask();
    }

    /**
     * Returns every EntityData and every chunk root to their pools, then tears down the node,
     * entity and SearchHelper box pools. CreateOctreeNode and CreateEntityDataNode call Initialize
     * again when CheckInitialize reports false.
     */
    private static synchronized void UnLoadGlobalData()
    {
        m_RemoveEntityList.clear();
        m_JoinEntityList.clear();

        Iterator<EntityData> it = m_GlobalEntityDataMap.values().iterator();
        EntityData entityData = null;
        while(it.hasNext())
        {
            entityData = it.next();
            RestoreEntityDataNode(entityData);
        }
        m_GlobalEntityDataMap.clear();

        Iterator<OctreeNode> iter = m_GlobalChunkOctreeNodeMap.values().iterator();
        OctreeNode octreeNode = null;
        while(iter.hasNext())
        {
            octreeNode = iter.next();
            RestoreOctreeNode(octreeNode);
        }
        m_GlobalChunkOctreeNodeMap.clear();

        SearchHelper.UnInitializeBoxBoundsPoolStructure();
        m_OctreeNodePoolStructure.UnInitialize();
        m_EntityDataStructure.UnInitialize();

    }

    /**
     * Keys are gathered in a first pass and removed in a second, so the map is not changed while
     * the first loop walks it.
     */
    private static synchronized void UpdateGlobalChunkData() {
        ArrayList<ChunkKey> removeList = m_TempChunkKeyList.get();

        Iterator<Map.Entry<ChunkKey, OctreeNode>> entries = m_GlobalChunkOctreeNodeMap.entrySet().iterator();
        OctreeNode octreeNode = null;
        while (entries.hasNext()) {
            Map.Entry<ChunkKey, OctreeNode> entry = entries.next();
            octreeNode = entry.getValue();
            if (octreeNode.CheckRootNodeNeedRestore())
                removeList.add(entry.getKey());
        }

        int maxCount = removeList.size();
        for (int i = 0; i < maxCount; i++) {
            ChunkKey chunkKey = removeList.get(i);
            octreeNode = m_GlobalChunkOctreeNodeMap.get(chunkKey);
            RestoreOctreeNode(octreeNode);
            m_GlobalChunkOctreeNodeMap.remove(chunkKey);
        }

        removeList.clear();
        m_TempChunkKeyList.set(removeList);
    }

    /**
     * Hands out this thread's scratch list; RestoreObjectPoolEntityList clears it and sets it
     * back.
     */
    public static ArrayList<Entity> GetObjectPoolEntityList() {
        return m_TempEntityList.get();
    }

    public static void RestoreObjectPoolEntityList(ArrayList<Entity> list) {
        if (list == null) {
            return;
        }

        list.clear();
        m_TempEntityList.set(list);
    }

    public static ArrayList<ChunkKey> GetObjectPoolChunkKeyList() {
        return m_TempChunkKeyList.get();
    }

    public static void RestoreObjectPoolChunkKeyList(ArrayList<ChunkKey> list) {
        if (list == null) {
            return;
        }

        list.clear();
        m_TempChunkKeyList.set(list);
    }


    public static ArrayList<EntityData> GetObjectPoolEntityDataList() {
        return m_TempEntityDataList.get();
    }

    public static void RestoreObjectPoolEntityDataList(ArrayList<EntityData> list) {
        if (list == null) {
            return;
        }

        list.clear();
        m_TempEntityDataList.set(list);
    }

    protected static final int UPDATE_INTERVAL = 20;
    protected static final int UPDATE_CHUNK_DATA_INTERVAL = 200;

    private static final int TICKS_PER_SECOND = 5;
    private static final long PERIOD_MS = 1000L / TICKS_PER_SECOND; // 200毫秒

    private static ScheduledExecutorService scheduler;
    /**
     * Read and written inside the synchronized start and stop methods, which makes a repeated
     * start or stop a no-op.
     */
    private static boolean m_Running = false;
    private static MinecraftServer m_MinecraftServer;

    /**
     * Does nothing until OnServerStarting has stored the server.
     */
    public static void RunTickAsync() {
        if (m_MinecraftServer == null) {
            return;
        }

        // A run that throws would cancel the fixed-rate task for good; the next run goes on.
        try {
            UpdateGlobalData();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // 在需要启动定时任务时调用
    public static synchronized void StartAsyncTask() {

        if (m_Running) {
            return;
        }

        // 创建定时任务线程池
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            // A daemon thread does not keep the JVM running if StopAsyncTask is never reached.
            Thread t = new Thread(r, "OctreeNodeManagerAsyncTickThread");
            t.setDaemon(true); // 守护线程
            return t;
        });

        // 调度定时任务：每200毫秒执行一次RunTickAsync
        scheduler.scheduleAtFixedRate(
                OctreeNodeManager::RunTickAsync, // 调用静态方法
                0, // 初始延迟
                PERIOD_MS, // 执行间隔
                TimeUnit.MILLISECONDS
        );
        // Fixed rate with no initial delay: the first run starts at once and later ones every 200
        // ms, and on this single thread no run overlaps another.
        m_Running = true;
    }

    // 在需要停止定时任务时调用
    public static synchronized void StopAsyncTask() {

        if (!m_Running) {
            return;
        }

        // shutdownNow interrupts a run in progress and drops pending ones; a later StartAsyncTask
        // builds a fresh executor.
        scheduler.shutdownNow();
        m_Running = false;
    }

    /**
     * Reports whether the scheduled task is running, not whether the pools are initialized.
     */
    public static boolean CheckInitialize() {
        return m_Running;
    }
}
