// Stand-in for Minecraft 1.20.1 (not the real game): the text font, measured at 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * 6; }
}
