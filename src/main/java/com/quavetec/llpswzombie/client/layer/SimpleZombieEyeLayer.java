/*
 * Renders the SimpleZombie's eye layer by redrawing its baked model a second time. render takes
 * the eye render type from RenderHandel and calls the parent renderer's reRender with it, and
 * getTextureResource supplies the entity's zombieEyeTexture for the layer.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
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

public class SimpleZombieEyeLayer extends GeoRenderLayer<SimpleZombie> {
    public SimpleZombieEyeLayer(GeoRenderer<SimpleZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, SimpleZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType zombieEyeRenderType = RenderHandel.getEyeRenderType(animatable);
        // The renderType, buffer, light and overlay arguments are not used. A buffer for the eye
        // type comes from bufferSource, and light and overlay are fixed constants. The colour
        // factors 1, 1, 1, 1 leave the eye texture's colours and alpha unchanged, unlike the
        // tinted Kinger and Run eye layers.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, zombieEyeRenderType,
                bufferSource.m_6299_(zombieEyeRenderType), partialTick, LightTexture.f_109888_,
                OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    @Override
    protected ResourceLocation getTextureResource(SimpleZombie animatable) {
        return animatable.zombieEyeTexture;
    }
}
