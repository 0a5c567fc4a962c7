// Stand-in for Minecraft 1.20.1 (not the real game): the two fluid states the stand-in knows.
package net.minecraft.world.level.material;

public class Fluids {
    public static final FluidState EMPTY = new FluidState(true);
    public static final FluidState WATER = new FluidState(false);
}
