// Stand-in for Minecraft 1.20.1 (not the real game): single player: the server and the client in one process; each tick is followed by a client frame.
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer extends MinecraftServer {
    private final Minecraft minecraft;

    public IntegratedServer(Minecraft minecraft, Path worldDir) {
        super(worldDir);
        this.minecraft = minecraft;
    }

    /** The local player joins as an op (single player with cheats), standing on the ground at the origin. */
    public ServerPlayer joinLocalPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), name);
        player.moveTo(0.5, -60.0, 0.5, 0.0F, 0.0F);
        getPlayerList().op(name, 4);
        player.connection = new Connection(minecraft);
        minecraft.joinWorld(m_129783_(), player);
        getPlayerList().placeNewPlayer(player);
        return player;
    }

    public void tick() {
        tickServer();
        minecraft.runTick(m_129783_());
    }
}
