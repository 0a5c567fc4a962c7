package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.CarryZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.CarryZombieEyeLayer;
import com.quavetec.llpswzombie.client.layer.CarryZombieItemLayer;
import com.quavetec.llpswzombie.client.model.CarryZombieModel;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for CarryZombie, drawn with GeckoLib on its own legless geometry and one fixed skin.
 * The legless model has no leg or foot bones, so leggings and boots are never drawn.
 */
public class CarryZombieRenderer extends GeoEntityRenderer<CarryZombie>
{
    /**
     * Built once and reused for every CarryZombie drawn. Any state kept in the model or its layers
     * is shared across all of them.
     */
    public CarryZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new CarryZombieModel(new ResourceLocation("llpswzombie", "carry_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour and item layers
        // draw on their bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new CarryZombieEyeLayer(this));
        addRenderLayer(new CarryZombieArmorLayer(this));
        addRenderLayer(new CarryZombieItemLayer(this));
    }
}
