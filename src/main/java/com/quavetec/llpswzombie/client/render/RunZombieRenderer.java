package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.RunZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.RunZombieEyeLayer;
import com.quavetec.llpswzombie.client.layer.RunZombieItemLayer;
import com.quavetec.llpswzombie.client.model.RunZombieModel;
import com.quavetec.llpswzombie.entity.entities.RunZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for RunZombie, drawn with GeckoLib. Its eye layer tints the glow cyan green; the other
 * layers add worn armour and held items.
 */
public class RunZombieRenderer extends GeoEntityRenderer<RunZombie>
{
    /**
     * Built once and reused for every RunZombie drawn. Any state kept in the model or its layers
     * is shared across all of them.
     */
    public RunZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new RunZombieModel(new ResourceLocation("llpswzombie", "run_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour and item layers
        // draw on their bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new RunZombieEyeLayer(this));
        addRenderLayer(new RunZombieArmorLayer(this));
        addRenderLayer(new RunZombieItemLayer(this));
    }
}
