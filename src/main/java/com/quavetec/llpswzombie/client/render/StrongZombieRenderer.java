package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.model.StrongZombieModel;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for StrongZombie, drawn with GeckoLib on the shared SimpleZombie geometry. StrongZombie
 * has no layers of its own, so it is drawn without eyes, armour or held items.
 */
public class StrongZombieRenderer extends GeoEntityRenderer<StrongZombie>
{
    /**
     * No addRenderLayer calls follow, so only the model's own geometry and skin are ever drawn.
     */
    public StrongZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new StrongZombieModel(new ResourceLocation("llpswzombie", "strong_zombie")));
    }
}
