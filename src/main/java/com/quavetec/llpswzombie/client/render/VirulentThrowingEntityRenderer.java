/*
 * Draws the thrown virulent projectile with a model it builds itself, not with a layer baked from
 * the context. Texture and render type are created once as static constants. Each render call
 * shifts the pose down, draws the model into the buffer for that render type, calls the base
 * renderer, and then restores the pose.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.model.VirulentThrowingEntityModel;
import com.quavetec.llpswzombie.entity.entities.VirulentThrowingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class VirulentThrowingEntityRenderer <T extends VirulentThrowingEntity,M extends VirulentThrowingEntityModel<VirulentThrowingEntity>> extends EntityRenderer<VirulentThrowingEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("llpswzombie","textures/entity/virulent_throwing_entity.png");
    /**
     * Built once from TEXTURE when the class initialises and reused for every draw.
     */
    public static final RenderType RENDER_TYPE = RenderType.m_110452_(TEXTURE);
    /**
     * Static, so all renderer instances share this model and each new construction replaces it.
     */
    public static VirulentThrowingEntityModel model;
    public VirulentThrowingEntityRenderer(EntityRendererProvider.Context context) {
        super(context);

        model = new VirulentThrowingEntityModel(VirulentThrowingEntityModel.CreateBodyLayer().m_171564_());
    }

    @Override
    public ResourceLocation m_5478_(VirulentThrowingEntity virulentThrowingEntity) {
        return TEXTURE;
    }
    @Override
    public void m_7392_(VirulentThrowingEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85837_(0, -1.3, 0); // 根据模型调整中心对齐

        // Receives the entity but zero for every numeric argument; entityYaw and partialTicks are
        // not passed to the model.
        model.m_6973_(entity,0,0,0,0,0);
        VertexConsumer vertexConsumer = multiBufferSource.m_6299_(RENDER_TYPE);
        model.m_7695_(poseStack,vertexConsumer,packedLight, OverlayTexture.f_118083_,1,1,1,1);

        // Runs while the offset is still applied, so the base renderer works in the shifted pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight);
        // Balances the m_85836_ call at the top, so the -1.3 offset does not carry into later
        // drawing.
        poseStack.m_85849_();
    }
}
