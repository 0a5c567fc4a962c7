// Stand-in for Minecraft 1.20.1 (not the real game): chat colours.
package net.minecraft;

public enum ChatFormatting {
    BLACK(0x000000), DARK_RED(0xAA0000), GOLD(0xFFAA00), GRAY(0xAAAAAA), RED(0xFF5555), YELLOW(0xFFFF55), WHITE(0xFFFFFF), GREEN(0x55FF55);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public Integer getColor() { return color; }
}
