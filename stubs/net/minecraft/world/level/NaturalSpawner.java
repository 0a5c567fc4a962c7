// Stand-in for Minecraft 1.20.1 (not the real game): spawns monsters near players from the spawn lists that biome modifiers add, if their placement rule allows.
package net.minecraft.world.level;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class NaturalSpawner {
    /** Monsters allowed around each player, as vanilla's cap for one player's loaded chunks. */
    public static final int MONSTER_CAP = 70;
    private static List<SpawnerData> overworldMonsters;

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
    }

    /** The overworld's monster spawn list: every forge:add_spawns biome modifier in the data packs. */
    public static synchronized List<SpawnerData> getOverworldMonsters() {
        if (overworldMonsters != null) return overworldMonsters;
        List<SpawnerData> list = new ArrayList<>();
        MultiPackResourceManager.of("data").listResources("forge/biome_modifier", l -> l.getPath().endsWith(".json")).forEach((location, resource) -> {
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (!json.get("type").getAsString().equals("forge:add_spawns")) return;
                JsonElement biomes = json.get("biomes");
                if (!(biomes.isJsonPrimitive() && biomes.getAsString().equals("#minecraft:is_overworld"))) return;
                JsonElement spawners = json.get("spawners");
                JsonArray array = spawners.isJsonArray() ? spawners.getAsJsonArray() : new JsonArray();
                if (!spawners.isJsonArray()) array.add(spawners);
                for (JsonElement element : array) {
                    JsonObject spawner = element.getAsJsonObject();
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(spawner.get("type").getAsString()));
                    if (type == null) throw new IllegalStateException("Unknown entity type in " + location + ": " + spawner.get("type"));
                    if (type.getCategory() != MobCategory.MONSTER) continue;
                    list.add(new SpawnerData(type, spawner.get("weight").getAsInt(), spawner.get("minCount").getAsInt(), spawner.get("maxCount").getAsInt()));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read biome modifier " + location, e);
            }
        });
        overworldMonsters = list;
        return list;
    }

    /** One spawn attempt per player per tick, 24 to 64 blocks away, in a group of the picked type. */
    public static void spawnForPlayers(ServerLevel level) {
        if (level.m_46472_() != Level.OVERWORLD) return;
        List<SpawnerData> spawners = getOverworldMonsters();
        if (spawners.isEmpty()) return;
        RandomSource random = level.m_213780_();
        for (ServerPlayer player : level.players()) {
            AABB around = player.m_20191_().m_82400_(128);
            // The game caps monsters at 70 per 289 spawnable chunks, while here the cap counts
            // monsters within 128 blocks of each player.
            if (level.getEntities(null, around, e -> e instanceof Mob m && m.getType().getCategory() == MobCategory.MONSTER).size() >= MONSTER_CAP) continue;
            SpawnerData data = pick(spawners, random);
            double angle = random.m_188500_() * Math.PI * 2;
            // The game tries positions inside chunks and rejects those under 24 blocks from a
            // player, while here the spot lies on a ring 24 to 64 blocks out.
            double distance = 24 + random.m_188500_() * 40;
            int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * distance);
            int count = data.minCount + random.m_188503_(data.maxCount - data.minCount + 1);
            for (int i = 0; i < count; i++) {
                // Each member lands within 2 blocks of the centre, while the game moves each one
                // up to 5 blocks further from the last.
                int gx = x + random.m_188503_(5) - 2, gz = z + random.m_188503_(5) - 2;
                BlockPos pos = new BlockPos(gx, level.getHeight(SpawnPlacements.getHeightmapType(data.type), gx, gz), gz);
                spawnAt(level, data.type, pos, random);
            }
        }
    }

    private static SpawnerData pick(List<SpawnerData> spawners, RandomSource random) {
        int total = spawners.stream().mapToInt(SpawnerData::weight).sum();
        int roll = random.m_188503_(Math.max(total, 1));
        for (SpawnerData data : spawners) {
            roll -= data.weight;
            if (roll < 0) return data;
        }
        return spawners.get(0);
    }

    /** Spawns one mob of the type at the position if the placement type and the registered rule allow it. */
    public static Entity spawnAt(ServerLevel level, EntityType<?> type, BlockPos pos, RandomSource random) {
        // Only these two rules are checked, while the game also needs the mob's hitbox to fit
        // without collision and asks the mob's own spawn and obstruction checks.
        if (!isSpawnPositionOk(SpawnPlacements.getPlacementType(type), level, pos)) return null;
        if (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, random)) return null;
        Entity entity = type.create(level);
        entity.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) mob.finalizeSpawn(MobSpawnType.NATURAL);
        level.m_7967_(entity);
        return entity;
    }

    public static boolean isSpawnPositionOk(SpawnPlacements.Type placement, LevelReader level, BlockPos pos) {
        if (placement == SpawnPlacements.Type.NO_RESTRICTIONS) return true;
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.hasCollision() && !below.m_60713_(net.minecraft.world.level.block.Blocks.BEDROCK)
                && isFree(level.m_8055_(pos)) && isFree(level.m_8055_(pos.m_7494_()));
    }

    private static boolean isFree(BlockState state) { return !state.hasCollision() && state.m_60819_().m_76178_(); }
}
