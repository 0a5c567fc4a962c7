/*
 * Keeps one entity octree per dimension id and routes Forge events and neighbour queries to it.
 * GetOrCreateOctree is the entry point for the public queries and the entity events: it records
 * which Level maps to which id, stamps the id's last access time and creates the octree on first
 * use. Join and leave events insert and remove entities, each server tick re-files moved entities,
 * and periodic sweeps prune empty tree nodes and drop octrees that no Level still uses. Unloading
 * a level or stopping the server discards the per-dimension state.
 */
package com.quavetec.llpswzombie.octree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityOctreeManager {

    /**
     * One octree per dimension id; computeIfAbsent on a ConcurrentHashMap builds each octree at
     * most once, even when calls overlap.
     */
    private static final Map<ResourceLocation, HighPerformanceEntityOctree> dimensionOctrees = new ConcurrentHashMap<>();
    /**
     * Weak keys let an unloaded Level be collected without an explicit remove. WeakHashMap is not
     * thread-safe, so every access synchronizes on the map itself. Several Level objects may map
     * to the same id, which the unload and sweep logic checks with containsValue.
     */
    private static final WeakHashMap<Level, ResourceLocation> levelToDimension = new WeakHashMap<>();
    /**
     * Wall-clock milliseconds of the last GetOrCreateOctree call for each id, read by
     * CleanupUnusedOctrees against its timeout.
     */
    private static final Map<ResourceLocation, Long> lastAccessTime = new ConcurrentHashMap<>();

    /**
     * Bounds run over the whole world on X and Z, which ends 30000000 blocks from the origin.
     */
    private static final int DEFAULT_RANGE = 30000000;
    /**
     * Counted in server ticks: node pruning runs when the tick count is a multiple of 200, and
     * octree eviction runs at multiples of 1200.
     */
    private static final int CLEANUP_INTERVAL = 200;

    public static HighPerformanceEntityOctree GetOrCreateOctree(Level level) {
        ResourceLocation dimensionId = level.m_46472_().m_135782_();

        synchronized (levelToDimension) {
            levelToDimension.put(level, dimensionId);
        }
        lastAccessTime.put(dimensionId, System.currentTimeMillis());

        // Bounds are computed only when no octree exists yet for this id, so a later Level with
        // the same id but a different height range reuses the first level's bounds.
        return dimensionOctrees.computeIfAbsent(dimensionId, id -> {
            AABB bounds = CalculateBoundsForDimension(level);
            return new HighPerformanceEntityOctree(bounds);
        });
    }

    /**
     * X and Z span ±30,000,000, which is 60,000,000 blocks, while Y takes the level's own limits
     * from m_141937_ and m_151558_. A node at the maximum depth of 10 still spans 60,000,000 /
     * 1024 = 58,593.75 on X and Z.
     */
    private static AABB CalculateBoundsForDimension(Level level) {
        int minY = level.m_141937_();
        int maxY = level.m_151558_();

        return new AABB(
                -DEFAULT_RANGE, minY, -DEFAULT_RANGE,
                DEFAULT_RANGE, maxY, DEFAULT_RANGE
        );
    }

    /**
     * Each Find method fetches or creates the octree of the entity's m_9236_ level and delegates
     * to it. An entity that was never placed in a node yields null from the directional queries
     * and an empty list from the two FindAll methods.
     */
    public static List<Entity> FindEntitiesBelowContact(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesBelowContact(entity);
    }

    public static List<Entity> FindEntitiesBelowDistance(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesBelowDistance(entity);
    }

    public static List<Entity> FindEntitiesAboveContact(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesAboveContact(entity);
    }

    public static List<Entity> FindEntitiesAboveDistance(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesAboveDistance(entity);
    }

    public static List<Entity> FindEntitiesInFrontContact(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesInFrontContact(entity);
    }

    public static List<Entity> FindEntitiesInFrontDistance(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindEntitiesInFrontDistance(entity);
    }

    public static List<Entity> FindAllAdjacentEntitiesContact(Entity entity) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindAllAdjacentEntitiesContact(entity);
    }

    public static List<Entity> FindAllAdjacentEntitiesDistance(Entity entity, double distance) {
        HighPerformanceEntityOctree octree = GetOrCreateOctree(entity.m_9236_());
        return octree.FindAllAdjacentEntitiesDistance(entity, distance);
    }

    //region ===================  事件处理方法  ===================

    @SubscribeEvent
    public static void OnEntityJoinLevel(EntityJoinLevelEvent event) {
        // Only levels where m_5776_ is false are indexed; the leave and unload handlers apply the
        // same check, so the three stay in step.
        if (!event.getLevel().m_5776_()) {
            GetOrCreateOctree(event.getLevel()).Insert(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void OnEntityLeaveLevel(EntityLeaveLevelEvent event) {
        if (!event.getLevel().m_5776_()) {
            // Goes through GetOrCreateOctree, so a leave after the dimension's octree was dropped
            // creates a fresh empty octree, and Remove then finds nothing.
            HighPerformanceEntityOctree octree = GetOrCreateOctree(event.getLevel());
            octree.Remove(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void OnServerTick(TickEvent.ServerTickEvent event) {
        // Acts only in the END phase, so each tick is processed once.
        if (event.phase != TickEvent.Phase.END || event.getServer() == null) return;

        long currentTick = event.getServer().m_129921_();

        // GetAllEntities is a live key view of a concurrent map, so Update may remove and re-add
        // keys during this loop without throwing. Update does nothing when an entity's bounds are
        // unchanged.
        for (HighPerformanceEntityOctree octree : dimensionOctrees.values()) {
            for (Entity entity : octree.GetAllEntities()) {
                // Entities failing m_6084_ are skipped, not removed; removal is left to the leave
                // event.
                if (entity.m_6084_()) {
                    octree.Update(entity);
                }
            }

            if (currentTick % CLEANUP_INTERVAL == 0) {
                octree.Cleanup();
            }
        }

        // With CLEANUP_INTERVAL at 200, eviction runs every 1200 ticks; at tick 2400, for example,
        // node pruning and octree eviction both run.
        if (currentTick % (CLEANUP_INTERVAL * 6) == 0) {
            CleanupUnusedOctrees();
        }
    }

    @SubscribeEvent
    public static void OnLevelUnload(LevelEvent.Unload event) {
        if (!event.getLevel().m_5776_() && event.getLevel() instanceof Level level) {
            ResourceLocation dimensionId = level.m_46472_().m_135782_();

            synchronized (levelToDimension) {
                levelToDimension.remove(level);
            }

            // The octree is dropped only when no other loaded Level still maps to this id. Its
            // access stamp is removed only if the dropped octree held no entities.
            boolean hasActiveInstance = false;
            synchronized (levelToDimension) {
                hasActiveInstance = levelToDimension.containsValue(dimensionId);
            }
            if (!hasActiveInstance) {
                HighPerformanceEntityOctree octree = dimensionOctrees.remove(dimensionId);
                if (octree != null && octree.GetAllEntities().isEmpty()) {
                    lastAccessTime.remove(dimensionId);
                }
            }
        }
    }

    @SubscribeEvent
    public static void OnServerStopping(ServerStoppingEvent event) {
        // Empties all three maps, so a later server start builds fresh octrees.
        dimensionOctrees.clear();
        synchronized (levelToDimension) {
            levelToDimension.clear();
        }
        lastAccessTime.clear();
    }

    //endregion

    private static void CleanupUnusedOctrees() {
        long now = System.currentTimeMillis();
        long timeout = 120000; // 2分钟

        // Ids are gathered during the scan and removed afterwards. An octree is evicted only when
        // it is stale, no Level maps to its id, and it holds no entities.
        List<ResourceLocation> toRemove = new ArrayList<>();
        for (Map.Entry<ResourceLocation, HighPerformanceEntityOctree> entry : dimensionOctrees.entrySet()) {
            ResourceLocation dimensionId = entry.getKey();
            HighPerformanceEntityOctree octree = entry.getValue();

            Long lastAccess = lastAccessTime.get(dimensionId);
            // A missing stamp also qualifies. For example, a stamp of 10,000 checked at now =
            // 140,000 gives 130,000 > 120,000, so the id is a candidate.
            if (lastAccess == null || now - lastAccess > timeout) {
                boolean hasActiveInstance = false;
                synchronized (levelToDimension) {
                    hasActiveInstance = levelToDimension.containsValue(dimensionId);
                }

                if (!hasActiveInstance && octree.GetAllEntities().isEmpty()) {
                    toRemove.add(dimensionId);
                }
            }
        }

        for (ResourceLocation dimId : toRemove) {
            dimensionOctrees.remove(dimId);
            lastAccessTime.remove(dimId);
        }
    }

    /**
     * Writes the octree count and each dimension's tracked entity count to standard output.
     */
    public static void PrintDebugInfo() {
        System.out.println("=== EntityOctreeManager 状态 ===");
        System.out.println("维度数量: " + dimensionOctrees.size());
        for (Map.Entry<ResourceLocation, HighPerformanceEntityOctree> entry : dimensionOctrees.entrySet()) {
            System.out.printf("维度: %s, 实体数: %d%n",
                    entry.getKey(), entry.getValue().GetAllEntities().size());
        }
    }
}
