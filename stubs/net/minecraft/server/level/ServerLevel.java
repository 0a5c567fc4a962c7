// Stand-in for Minecraft 1.20.1 (not the real game): the server's level; it advances time, ticks entities and runs the natural spawner.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    /** The doMobSpawning game rule. */
    public boolean doMobSpawning = true;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public ServerLevel getLevel() { return this; }

    public void tick() {
        gameTime++;
        // Day time advances every tick here; the game stops it while the doDaylightCycle rule is
        // off.
        dayTime++;
        if (doMobSpawning) NaturalSpawner.spawnForPlayers(this);
        tickEntities();
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : getAllEntities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    @Override
    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }
}
