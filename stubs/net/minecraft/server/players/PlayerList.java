// Stand-in for Minecraft 1.20.1 (not the real game): the players on the server and their op levels.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    public void op(String name, int level) { ops.put(name, level); }
    public int getOpLevel(ServerPlayer player) { return ops.getOrDefault(player.getName(), 0); }

    /** A player joins: it enters its level, is listed, and PlayerLoggedInEvent fires. */
    public void placeNewPlayer(ServerPlayer player) {
        player.m_9236_().m_7967_(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
