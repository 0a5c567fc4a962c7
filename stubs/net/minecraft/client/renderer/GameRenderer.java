// Stand-in for Minecraft 1.20.1 (not the real game): renders the level from the camera each frame.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() { return mainCamera; }

    public void renderLevel(Minecraft minecraft, float partialTick) {
        if (minecraft.player != null) mainCamera.setup(minecraft.player);
    }
}
