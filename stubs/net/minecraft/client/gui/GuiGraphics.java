// Stand-in for Minecraft 1.20.1 (not the real game): draws GUI text into the frame the client is building; what is drawn is recorded.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiGraphics {
    private final Minecraft minecraft;

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        minecraft.drawText(new DrawnText(text, centerX - font.width(text) / 2, y, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        minecraft.drawText(new DrawnText(text, x, y, color));
        return x + font.width(text);
    }

    /** One text drawn on the screen: left edge, top, colour. */
    public record DrawnText(String text, int x, int y, int color) {
    }
}
