// Stand-in for Minecraft 1.20.1 (not the real game): a player's open menu; client and server share one inventory here, so there is nothing to send.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    private int broadcasts;

    /**
     * Only counts calls.
     */
    public void m_38946_() { broadcasts++; }

    public int getBroadcastCount() { return broadcasts; }
}
