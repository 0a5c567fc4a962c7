// Stand-in for Minecraft 1.20.1 (not the real game): who runs a command, with its permission level; replies go to the source's chat.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, ServerLevel level, int permissionLevel) {
        this.player = player;
        this.server = server;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
    public ServerLevel getLevel() { return level; }
    public ServerPlayer getPlayer() { return player; }

    /** Sends the message to the source; when broadcast, also to the other ops, in grey. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        if (player != null) player.m_213846_(text);
        if (broadcastToOps) {
            for (ServerPlayer op : server.getPlayerList().m_11314_()) {
                // Unlike the real game, ops below level 2 are skipped and the grey text is not
                // italic.
                if (op != player && server.getPlayerList().getOpLevel(op) >= 2) {
                    op.m_213846_(Component.m_237113_("[" + (player == null ? "Server" : player.getName()) + ": " + text.getString() + "]").m_130940_(ChatFormatting.GRAY));
                }
            }
        }
    }

    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
    }
}
