package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.AbsenteeismZombieArmorLayer;
import com.quavetec.llpswzombie.client.layer.AbsenteeismZombieEyeLayer;
import com.quavetec.llpswzombie.client.layer.AbsenteeismZombieItemLayer;
import com.quavetec.llpswzombie.client.model.AbsenteeismZombieModel;
import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for AbsenteeismZombie, drawn with GeckoLib. The item layer shows the pickaxe it digs
 * with; the other layers add the glowing eyes and worn armour.
 */
public class AbsenteeismZombieRenderer extends GeoEntityRenderer<AbsenteeismZombie>
{
    /**
     * This renderer, its model and its layers are built once and then draw every zombie of this
     * type. Any state kept in them is shared across all those zombies.
     */
    public AbsenteeismZombieRenderer(EntityRendererProvider.Context context) {
        // The asset path only builds GeckoLib's default paths, which the model never uses because it
        // overrides every resource getter.
        super(context, new AbsenteeismZombieModel(new ResourceLocation("llpswzombie", "absenteeism_zombie")));
        // The eye layer redraws the posed model after the body pass; the armour and item layers
        // draw on their bones while the body is drawn, so the order only matters for the eyes.
        addRenderLayer(new AbsenteeismZombieEyeLayer(this));
        addRenderLayer(new AbsenteeismZombieArmorLayer(this));
        addRenderLayer(new AbsenteeismZombieItemLayer(this));
    }
}
