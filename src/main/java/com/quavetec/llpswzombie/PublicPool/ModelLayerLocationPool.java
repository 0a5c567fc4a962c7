/*
 * Declares one model layer location, llpswzombie:zombie1model, on the layer named "main".
 */
package com.quavetec.llpswzombie.PublicPool;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModelLayerLocationPool {
    public static final ModelLayerLocation Zombie1Model = new ModelLayerLocation(new ResourceLocation("llpswzombie", "zombie1model"), "main");
}
