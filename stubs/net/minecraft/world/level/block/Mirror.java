// Stand-in for Minecraft 1.20.1 (not the real game): a mirror across one horizontal axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that maps a facing to its mirrored facing. */
    public Rotation m_54846_(Direction direction) {
        boolean flips = (this == LEFT_RIGHT && direction.getStepZ() != 0) || (this == FRONT_BACK && direction.getStepX() != 0);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
