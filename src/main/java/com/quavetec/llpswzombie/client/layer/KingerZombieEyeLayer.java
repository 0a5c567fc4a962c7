/*
 * Draws the KingerZombie's eyes as a second pass over the same baked model. render gets the eye
 * render type from RenderHandel and has the parent renderer redraw the whole model with it, tinted
 * red, while getTextureResource points the layer at the entity's zombieEyeTexture.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.KingerZombie;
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

public class KingerZombieEyeLayer extends GeoRenderLayer<KingerZombie> {
    public KingerZombieEyeLayer(GeoRenderer<KingerZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, KingerZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType zombieEyeRenderType = RenderHandel.getEyeRenderType(animatable);
        // The incoming renderType, buffer, packedLight and packedOverlay are not used. Vertices go
        // to a buffer fetched from bufferSource for the eye type, light and overlay are the fixed
        // LightTexture.f_109888_ and OverlayTexture.f_118083_, and the trailing 1, 0, 0, 1 are
        // GeckoLib's red, green, blue and alpha factors.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, zombieEyeRenderType,
                bufferSource.m_6299_(zombieEyeRenderType), partialTick, LightTexture.f_109888_,
                OverlayTexture.f_118083_, 1, 0, 0, 1);
    }

    @Override
    protected ResourceLocation getTextureResource(KingerZombie animatable) {
        return animatable.zombieEyeTexture;
    }
}
