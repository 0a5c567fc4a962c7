// Stand-in for Minecraft 1.20.1 (not the real game): the fluid in a block, empty or water.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean empty;

    FluidState(boolean empty) { this.empty = empty; }

    public boolean m_76178_() { return empty; }
}
