/*
 * Draws an extra eye pass for BlockBuildZombie by re-drawing the already baked model through the
 * owning GeoRenderer. The render type comes from RenderHandel.getEyeRenderType for the entity
 * being drawn. The light and overlay values are fixed rather than taken from the call, so world
 * lighting does not affect this pass. getTextureResource reports the entity's zombieEyeTexture.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;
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

public class BlockBuildZombieEyeLayer extends GeoRenderLayer<BlockBuildZombie>
{

    public BlockBuildZombieEyeLayer(GeoRenderer<BlockBuildZombie> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       BlockBuildZombie animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {
        // Looked up from the entity on every render call rather than stored in a field.
        RenderType glowRenderType = RenderHandel.getEyeRenderType(animatable);

        // The incoming buffer, packedLight and packedOverlay are not used. A consumer for the glow
        // type is taken from bufferSource instead, and the four trailing 1.0F colour values leave
        // the pass untinted and opaque.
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
    protected ResourceLocation getTextureResource(BlockBuildZombie animatable) {
        return animatable.zombieEyeTexture;
    }
}
