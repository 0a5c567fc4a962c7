// Stand-in for Minecraft 1.20.1 (not the real game): what a path-finding cell is like, with its cost malus.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    /** A block with collision fills the cell. */
    BLOCKED(-1.0F),
    /** No collision in the cell and none below it (air above air). */
    OPEN(0.0F),
    /** No collision in the cell and a block with collision below it. */
    WALKABLE(0.0F),
    /** Fluid in the cell. */
    WATER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }

    /** Extra path cost of entering such a cell; negative means impassable. */
    public float getMalus() { return malus; }
}
