/*
 * Fetches the Minecraft client's resource manager on the first call and returns the same cached
 * instance on every later call.
 */
package com.quavetec.llpswzombie.client.animation.data;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;

public class ResourcesHelper {

    private static ResourceManager resourceManager = null;

    public static ResourceManager GetResourceManager() {
        if (resourceManager != null) {
            return resourceManager;
        }
        resourceManager = Minecraft.m_91087_().m_91098_();

        return resourceManager;
    }
}
