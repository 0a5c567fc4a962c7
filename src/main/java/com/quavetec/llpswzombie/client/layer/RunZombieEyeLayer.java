/*
 * Adds an eye pass for the RunZombie. render gets the eye render type from RenderHandel and has
 * the parent renderer draw the baked model again with it, and getTextureResource points the layer
 * at the entity's zombieEyeTexture.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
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

public class RunZombieEyeLayer extends GeoRenderLayer<RunZombie> {
    public RunZombieEyeLayer(GeoRenderer<RunZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, RunZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glowRenderType = RenderHandel.getEyeRenderType(animatable);
        // The passed-in renderType, buffer, light and overlay are not used. Vertices go to a
        // buffer for glowRenderType fetched from bufferSource, light and overlay are fixed
        // constants, and 0, 1, 0.831, 1 are the red, green, blue and alpha factors.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.m_6299_(glowRenderType), partialTick, LightTexture.f_109888_,
                OverlayTexture.f_118083_, 0, 1, 0.831f, 1);
    }

    @Override
    protected ResourceLocation getTextureResource(RunZombie animatable) {
        return animatable.zombieEyeTexture;
    }
}
