/*
 * Draws the eye overlay for an InvisibilityZombie, using a separately baked eye model whose head
 * pose is copied from the parent body model each frame. The distance test is inverted compared
 * with the other eye layers: nearby zombies get no eyes, and there is no upper cutoff. The eye
 * render type is chosen from the zombie's mutation value.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.client.model.InvisibilityZombieEyeModel;
import com.quavetec.llpswzombie.client.model.InvisibilityZombieModel;
import com.quavetec.llpswzombie.entity.entities.InvisibilityZombie;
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

public class InvisibilityZombieEyeLayer extends RenderLayer<InvisibilityZombie, InvisibilityZombieModel<InvisibilityZombie>> {


    private InvisibilityZombieEyeModel model;

    public InvisibilityZombieEyeLayer(RenderLayerParent<InvisibilityZombie, InvisibilityZombieModel<InvisibilityZombie>> layerParent) {
        super(layerParent);
        // The eye model is baked once when the layer is built and reused for every zombie this
        // layer draws.
        model = new InvisibilityZombieEyeModel(InvisibilityZombieEyeModel.CreateBodyLayer().m_171564_());
    }

    /**
     * The test compares the squared distance against 100, which is 10 squared. At 9 blocks the
     * value is 81, so the method returns before drawing. At 12 blocks the value is 144, so the
     * eyes are drawn.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, InvisibilityZombie zombie, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The eyes only show while the camera is at least 10 blocks away
        if (Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82557_(zombie.m_20182_()) < 100) return;

        // The pose copy has to run before drawing so the eyes track the head.
        model.CopyPropertiesTo(this.m_117386_());
        // The render type is picked from the zombie's mutation, so different mutations can use
        // different eye render types.
        RenderType renderType = RenderHandel.GetEyeRenderTypeByMutation(zombie.mutation);
        VertexConsumer vertexconsumer = multiBufferSource.m_6299_(renderType);
        // Rendering Up also draws its child Head. The four 1f arguments are white, fully opaque
        // colour factors.
        model.Up.m_104306_(poseStack, vertexconsumer, LightTexture.f_109888_, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
