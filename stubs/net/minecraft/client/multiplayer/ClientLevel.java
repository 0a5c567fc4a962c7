// Stand-in for Minecraft 1.20.1 (not the real game): the client's copy of the level: its time, the tracked entities and the sounds the player hears.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel, ResourceKey<Level> dimension) {
        super(dimension, true);
        this.serverLevel = serverLevel;
    }

    /** Blocks are read from the server's level, as chunk updates would bring them. */
    @Override public BlockState m_8055_(BlockPos pos) { return serverLevel.m_8055_(pos); }

    @Override public MinecraftServer m_7654_() { return null; }

    @Override
    public List<? extends Player> players() {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public void setGameTime(long time) { gameTime = time; }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // This stub ignores distanceDelay, while the game delays far-off sounds by their distance.
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }
}
