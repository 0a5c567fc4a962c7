// Stand-in for Minecraft 1.20.1 (not the real game): a server with one flat overworld, its players, commands and the tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

public class MinecraftServer {
    private final Path worldDir;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands;
    private int tickCount;

    /** A server for the world saved in the folder; the mods must be loaded first. */
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.overworld = new ServerLevel(this, Level.OVERWORLD);
        this.playerList = new PlayerList(this);
        this.commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public Path getWorldDir() { return worldDir; }
    public final ServerLevel m_129783_() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return java.util.List.of(overworld); }
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands m_129892_() { return commands; }
    public int m_129921_() { return tickCount; }

    /** The server's own command source, with the highest permission. */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(null, this, overworld, 4); }

    /** Loads the world's server configs, then fires ServerStartingEvent and ServerStartedEvent. */
    public void startServer() {
        ModLoader.get().loadConfigs(ModConfig.Type.SERVER, worldDir.resolve("serverconfig"));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** One server tick: START, the level (time, spawning, entities), changed configs, END. */
    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        ModLoader.get().reloadChangedConfigs();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stopServer() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
    }

    /** Runs a command line as the player. */
    public int runCommand(ServerPlayer player, String command) {
        return commands.m_230957_(player.createCommandSourceStack(), command);
    }
}
