/*
 * Renders the AbsenteeismZombie model a second time, using the render type from
 * RenderHandel.getEyeRenderType and the entity's zombieEyeTexture. This pass ignores the packed
 * light and overlay it is given and uses LightTexture.f_109888_ and OverlayTexture.f_118083_
 * instead.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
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

public class AbsenteeismZombieEyeLayer extends GeoRenderLayer<AbsenteeismZombie> {
    public AbsenteeismZombieEyeLayer(GeoRenderer<AbsenteeismZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, AbsenteeismZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The buffer for this pass is requested from bufferSource for the eye render type, not
        // taken from the incoming buffer.
        RenderType glowRenderType = RenderHandel.getEyeRenderType(animatable);

        // The final 1, 1, 1, 1 are the red, green, blue and alpha multipliers, so the texture is
        // drawn untinted and at full alpha.
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.m_6299_(glowRenderType), partialTick,
                LightTexture.f_109888_, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
    @Override
    protected ResourceLocation getTextureResource(AbsenteeismZombie animatable) {

        // The texture is read from a field on the entity, not a fixed location, so each instance
        // supplies its own.
        return animatable.zombieEyeTexture;
    }
}
