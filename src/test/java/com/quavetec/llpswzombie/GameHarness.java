package com.quavetec.llpswzombie;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.apache.commons.io.FileUtils;

/** Boots the mod once per test run, as Forge would, and starts fresh single-player worlds. */
public final class GameHarness {
    public static final Path GAME_DIR = Path.of("target", "test-game");
    private static final AtomicInteger WORLDS = new AtomicInteger();

    private GameHarness() { }

    public static synchronized ModLoader boot() {
        try {
            if (!ModLoaderState.booted) FileUtils.deleteDirectory(GAME_DIR.toFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ModLoaderState.booted = true;
        return ModLoader.load(Dist.CLIENT, GAME_DIR);
    }

    /** A new world with no natural spawning, started, with the op player "Player" joined. */
    public static IntegratedServer startWorld() {
        boot();
        IntegratedServer server = new IntegratedServer(Minecraft.m_91087_(), GAME_DIR.resolve("saves").resolve("world" + WORLDS.incrementAndGet()));
        server.m_129783_().doMobSpawning = false;
        server.startServer();
        server.joinLocalPlayer("Player");
        return server;
    }

    private static final class ModLoaderState {
        static boolean booted;
    }
}
