package com.quavetec.llpswzombie;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import java.util.function.Predicate;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.apache.commons.io.FileUtils;

/** Boots the mod once per test run, as Forge would, and makes fresh single-player worlds. */
public final class GameHarness {
    public static final Path GAME_DIR = Path.of("target", "test-game");
    public static final Path COMMON_CONFIG = GAME_DIR.resolve("config").resolve("quavetec_zombie_mod.toml");
    private static final AtomicInteger WORLDS = new AtomicInteger();
    private static boolean booted;
    /**
     * Each edit adds 2000 ms, so every write gets a newer timestamp than the last even when two
     * land within a second.
     */
    private static long configStamp = System.currentTimeMillis();

    private GameHarness() { }

    /**
     * Deletes the game directory only on the first call of a run. Every call still loads the mods
     * into that directory.
     */
    public static synchronized ModLoader boot() {
        if (!booted) {
            try {
                FileUtils.deleteDirectory(GAME_DIR.toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            booted = true;
        }
        return ModLoader.load(Dist.CLIENT, GAME_DIR);
    }

    /** A new world, not started yet, with natural spawning off. */
    public static IntegratedServer newWorld() {
        boot();
        // Each world gets its own numbered save folder, so worlds of one run never share files.
        IntegratedServer server = new IntegratedServer(Minecraft.m_91087_(), GAME_DIR.resolve("saves").resolve("world" + WORLDS.incrementAndGet()));
        // Set before the server starts, so no natural mob appears even in the first tick.
        server.m_129783_().doMobSpawning = false;
        return server;
    }

    /** A new world, started, with the op player "Player" joined. */
    public static IntegratedServer startWorld() {
        IntegratedServer server = newWorld();
        server.startServer();
        server.joinLocalPlayer("Player");
        return server;
    }

    /**
     * The first player in the list, which after startWorld is the one joined.
     */
    public static ServerPlayer player(IntegratedServer server) { return server.m_6846_().m_11314_().get(0); }

    /** Writes a config file of a world before it starts, as a saved world would have it. */
    public static void writeServerConfig(IntegratedServer server, String toml) {
        try {
            Path file = server.getWorldDir().resolve("serverconfig").resolve("quavetec_server_zombie_mod.toml");
            Files.createDirectories(file.getParent());
            Files.writeString(file, toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Edits one key of the common config file, as a player would, and lets the host's watcher reload it. */
    public static void setCommonConfig(String key, String value) {
        try {
            // The key is used as a regex and the value as a replacement string, so regex
            // characters in the key and '$' or '\' in the value are interpreted, not literal. A
            // key with no matching line leaves the file unchanged.
            String text = Files.readString(COMMON_CONFIG).replaceAll("(?m)^" + key + " = .*$", key + " = " + value);
            Files.writeString(COMMON_CONFIG, text);
            // A later modification time is what the watcher treats as a change.
            COMMON_CONFIG.toFile().setLastModified(configStamp += 2000);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.get().reloadChangedConfigs();
    }

    public static void ticks(IntegratedServer server, int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** Ticks until the day time reaches the value. */
    public static void tickTo(IntegratedServer server, long dayTime) {
        while (server.m_129783_().m_46468_() < dayTime) server.tick();
    }

    /** Adds an entity of the type standing on the block position, as /summon does. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawn(IntegratedServer server, EntityType<T> type, int x, int y, int z) {
        // A command spawn with no item and no player. It may return null if the spawn fails.
        return type.spawn(server.m_129783_(), null, null, new BlockPos(x, y, z), MobSpawnType.COMMAND, false, false);
    }

    /** Adds a mob of the type facing the yaw, as /summon with a rotation does; the filter picks among new instances. */
    public static <T extends Mob> T summon(IntegratedServer server, EntityType<T> type, double x, double y, double z, float yaw, Predicate<T> filter) {
        T mob;
        do {
            // Each new instance may roll different random state, so the filter retries until one
            // matches. A filter no instance can meet never returns.
            mob = type.create(server.m_129783_());
        } while (!filter.test(mob));
        mob.moveTo(x, y, z, yaw, 0.0F);
        // Head rotation and the next field take the yaw too, so the mob looks that way from its
        // first tick.
        mob.yHeadRot = yaw;
        mob.f_20883_ = yaw;
        server.m_129783_().m_7967_(mob);
        return mob;
    }

    public static List<String> chat(ServerPlayer player) {
        return player.receivedMessages.stream().map(Component::getString).toList();
    }
}
