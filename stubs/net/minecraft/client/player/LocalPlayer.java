// Stand-in for Minecraft 1.20.1 (not the real game): the client's copy of a player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private boolean creative;

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    @Override public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
}
