package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.KingerZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.KingerZombieEyeLayer;
import com.quavetec.llpswzombie.client.layer.KingerZombieItemLayer;
import com.quavetec.llpswzombie.client.model.KingerZombieModel;
import com.quavetec.llpswzombie.entity.entities.KingerZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for KingerZombie, drawn with GeckoLib. Its eye layer tints the glow red; the other
 * layers add worn armour and held items.
 */
public class KingerZombieRenderer extends GeoEntityRenderer<KingerZombie>
{
    /**
     * Built once and reused for every KingerZombie drawn. Any state kept in the model or its
     * layers is shared across all of them.
     */
    public KingerZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new KingerZombieModel(new ResourceLocation("llpswzombie", "kinger_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour and item layers
        // draw on their bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new KingerZombieEyeLayer(this));
        addRenderLayer(new KingerZombieArmorLayer(this));
        addRenderLayer(new KingerZombieItemLayer(this));
    }
}
