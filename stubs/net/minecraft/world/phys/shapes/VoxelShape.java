// Stand-in for Minecraft 1.20.1 (not the real game): a block's collision shape, here either empty or a full cube.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(false);
    public static final VoxelShape BLOCK = new VoxelShape(true);
    private final boolean full;

    private VoxelShape(boolean full) { this.full = full; }

    public boolean m_83281_() { return !full; }
    /** Highest coordinate of the shape along the axis, inside the block (0..1). */
    public double m_83297_(Direction.Axis axis) { return full ? 1.0 : Double.NEGATIVE_INFINITY; }
}
