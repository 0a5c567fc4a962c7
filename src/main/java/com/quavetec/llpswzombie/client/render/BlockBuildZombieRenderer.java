package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.BlockBuildZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.BlockBuildZombieEyeLayer;
import com.quavetec.llpswzombie.client.layer.BlockBuildZombieItemLayer;
import com.quavetec.llpswzombie.client.model.BlockBuildZombieModel;
import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for BlockBuildZombie, drawn with GeckoLib. The layers add the glowing eyes, worn armour
 * and the held items.
 */
public class BlockBuildZombieRenderer extends GeoEntityRenderer<BlockBuildZombie>
{
    /**
     * Built once and reused for every BlockBuildZombie drawn. Any state kept in the model or its
     * layers is shared across all of them.
     */
    public BlockBuildZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new BlockBuildZombieModel(new ResourceLocation("llpswzombie", "blockbuild_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour and item layers
        // draw on their bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new BlockBuildZombieEyeLayer(this));
        addRenderLayer(new BlockBuildZombieArmorLayer(this));
        addRenderLayer(new BlockBuildZombieItemLayer(this));
    }
}
