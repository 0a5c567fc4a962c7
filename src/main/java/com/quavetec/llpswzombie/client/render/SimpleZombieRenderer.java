package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.SimpleZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.SimpleZombieEyeLayer;
import com.quavetec.llpswzombie.client.model.SimpleZombieModel;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for SimpleZombie, drawn with GeckoLib. The model picks the skin from the zombie's
 * mutation; the layers add the glowing eyes and the worn armour.
 */
public class SimpleZombieRenderer extends GeoEntityRenderer<SimpleZombie>
{
    /**
     * Built once and reused for every SimpleZombie drawn. Its two layers hold no per-zombie state
     * here.
     */
    public SimpleZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new SimpleZombieModel(new ResourceLocation("llpswzombie", "simple_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour layer draws on its
        // bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new SimpleZombieEyeLayer(this));
        addRenderLayer(new SimpleZombieArmorLayer(this));
    }
}
