/*
 * Draws a glowing eye overlay on top of a DefaultZombie's body model. The constructor bakes a
 * separate eye model once, and that model is reused for every frame. On each render call the layer
 * skips distant zombies, copies the parent model's head pose into the eye model, picks a render
 * type from the zombie's mutation, and then draws the eye model's root part.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.client.model.DefaultZombieEyeModel;
import com.quavetec.llpswzombie.client.model.DefaultZombieModel;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class DefaultZombieEyeLayer extends RenderLayer<DefaultZombie, DefaultZombieModel<DefaultZombie>> {

    private DefaultZombieEyeModel model;

    public DefaultZombieEyeLayer(RenderLayerParent<DefaultZombie, DefaultZombieModel<DefaultZombie>> layerParent) {
        super(layerParent);
        // The eye model is baked once for each layer instance. Its pose is overwritten on every
        // render call, so state left from an earlier zombie never carries over.
        model = new DefaultZombieEyeModel(DefaultZombieEyeModel.CreateBodyLayer().m_171564_());
    }

    /**
     * The distance test uses the squared distance, so 2500 is 50 squared. A zombie 60 blocks away
     * gives 3600, and the method returns before any drawing.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, DefaultZombie zombie, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Skip the eyes when the camera is more than 50 blocks away
        if (Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82557_(zombie.m_20182_()) > 2500.0) return;

        // The parent model's Up and Head poses are copied first so that the eye cubes sit on the
        // animated head rather than at the baked default pose.
        model.CopyPropertiesTo(this.m_117386_());
        // The render type depends on the zombie's mutation value, so zombies with different
        // mutations get different eye render types.
        RenderType renderType = RenderHandel.GetEyeRenderTypeByMutation(zombie.mutation);
        VertexConsumer vertexconsumer = multiBufferSource.m_6299_(renderType);
        // Drawn at full brightness so the eyes glow
        model.Up.m_104306_(poseStack, vertexconsumer, LightTexture.f_109888_, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
