// Stand-in for Minecraft 1.20.1 (not the real game): the game window's size; the stand-in has no real window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /**
     * Truncates; Minecraft rounds up.
     */
    public int m_85445_() { return width / guiScale; }
    public int m_85446_() { return height / guiScale; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
