/*
 * Checks natural spawning of the mod's seven zombie types. One test lets the game's spawner run at
 * night and compares the types that appear with what the game day allows. The other calls the
 * registered placement rules directly for each type across several days, then for a higher stage,
 * then next to block light. Both change the day through /lzombie and tick once or more, so the
 * rules see the new value before they are checked.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Natural spawns: the biome modifier's spawn list and the placement rules the mod registers. */
class SpawnRulesTest {
    /**
     * Every test assigns a started world here, so stop() can stop it without a null check.
     */
    private IntegratedServer server;

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Maps each SimpleZombie found near the player to its entity type. All seven mod types are
     * SimpleZombie subtypes, so each one shows up here under its own type.
     */
    private Set<EntityType<?>> spawnedTypes(ServerPlayer player) {
        return server.m_129783_().m_45976_(SimpleZombie.class, player.m_20191_().m_82400_(100)).stream()
                .map(SimpleZombie::getType).collect(Collectors.toSet());
    }

    @Test
    void naturalSpawnerSpawnsOnlyTheTypesTheDayAllows() {
        server = startWorld();
        ServerPlayer player = player(server);
        server.tick();
        // Night time with mob spawning on gives the spawner its chance. On day 1 the result must
        // still be empty after 100 ticks.
        server.m_129783_().setDayTime(14000);
        server.m_129783_().doMobSpawning = true;
        ticks(server, 100);
        assertTrue(spawnedTypes(player).isEmpty(), "nothing spawns on day 1");

        // By day 4, 300 ticks must produce at least one Simple_Zombie, and only the four types the
        // placement table below allows on day 4.
        server.runCommand(player, "/lzombie set day 4");
        ticks(server, 300);
        Set<EntityType<?>> types = spawnedTypes(player);
        assertTrue(types.contains(ModEntity.Simple_Zombie.get()));
        assertTrue(Set.of(ModEntity.Simple_Zombie.get(), ModEntity.Strong_Zombie.get(), ModEntity.Run_Zombie.get(), ModEntity.Carry_Zombie.get())
                .containsAll(types), types.toString());
    }

    @Test
    void placementRulesFollowDayStageAndBlockLight() {
        server = startWorld();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = player(server);
        // A fixed seed keeps any random part of the placement checks the same on every run.
        RandomSource random = RandomSource.create(1);
        BlockPos pos = new BlockPos(30, -60, 30);
        List<EntityType<? extends SimpleZombie>> types = List.of(ModEntity.Simple_Zombie.get(), ModEntity.Strong_Zombie.get(), ModEntity.Run_Zombie.get(),
                ModEntity.Kinger_Zombie.get(), ModEntity.Absenteeism_Zombie.get(), ModEntity.BlockBuild_Zombie.get(), ModEntity.Carry_Zombie.get());
        // allowed[day index][type]: days 1, 3, 4, 8, 20
        int[] days = {1, 3, 4, 8, 20};
        // Each row is one of the days listed above and each column follows the order of the types
        // list. Day 3 allows Simple and Carry, day 4 adds Strong and Run, day 8 adds Kinger, and
        // day 20 allows all seven.
        boolean[][] allowed = {
                {false, false, false, false, false, false, false},
                {true, false, false, false, false, false, true},
                {true, true, true, false, false, false, true},
                {true, true, true, true, false, false, true},
                {true, true, true, true, true, true, true}};
        for (int d = 0; d < days.length; d++) {
            server.runCommand(player, "/lzombie set day " + days[d]);
            server.tick();
            for (int t = 0; t < types.size(); t++) {
                assertEquals(allowed[d][t], SpawnPlacements.checkSpawnRules(types.get(t), level, MobSpawnType.NATURAL, pos, random),
                        types.get(t) + " on day " + days[d]);
            }
        }
        // On day 8 the table refuses Absenteeism and BlockBuild, but raising the stage to 3 allows
        // both, so the stage can unlock types ahead of the day.
        server.runCommand(player, "/lzombie set day 8");
        server.runCommand(player, "/lzombie set runtime level 3");
        server.tick();
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntity.Absenteeism_Zombie.get(), level, MobSpawnType.NATURAL, pos, random));
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntity.BlockBuild_Zombie.get(), level, MobSpawnType.NATURAL, pos, random));

        // A torch five blocks from the spawn position is enough to refuse Simple_Zombie, which
        // passed on day 8 without it.
        level.m_46597_(pos.m_7918_(0, 0, 5), Blocks.TORCH.m_49966_());
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntity.Simple_Zombie.get(), level, MobSpawnType.NATURAL, pos, random), "block light stops spawns");
    }
}
