/*
 * Adds a glowing eye pass for CarryZombie by re-drawing the baked model through the owning
 * GeoRenderer. It uses the single render type RenderTypePool.Zombie18Eyes, with fixed light and
 * overlay values in place of those passed in, so world lighting does not affect the eyes.
 * getTextureResource reports the entity's zombieEyeTexture.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.PublicPool.RenderTypePool;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class CarryZombieEyeLayer extends GeoRenderLayer<CarryZombie>
{

    public CarryZombieEyeLayer(GeoRenderer<CarryZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       CarryZombie animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {
        // This comes from a shared pool rather than being derived from the entity, so each
        // CarryZombie draws its eyes with the same render type.
        RenderType glowRenderType = RenderTypePool.Zombie18Eyes;

        // The passed-in buffer, light and overlay are ignored. A consumer for the glow type comes
        // from bufferSource, and the four 1.0F colour values keep the pass untinted and opaque.
        getRenderer().reRender(
                bakedModel,
                poseStack,
                bufferSource,
                animatable,
                glowRenderType,
                bufferSource.m_6299_(glowRenderType),
                partialTick,
                LightTexture.f_109888_, // full brightness
                OverlayTexture.f_118083_,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );
    }

    @Override
    protected ResourceLocation getTextureResource(CarryZombie animatable) {
        return animatable.zombieEyeTexture;
    }
}
