/*
 * Draws the eye overlay for a VirulentZombie on top of its body model. A separately baked eye
 * model takes the parent's head pose each frame and is drawn at full brightness. Zombies farther
 * than a squared camera distance of 2500 are skipped. All virulent zombies share a single eye
 * render type, with no mutation-based choice.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.client.model.VirulentZombieEyeModel;
import com.quavetec.llpswzombie.client.model.VirulentZombieModel;
import com.quavetec.llpswzombie.entity.entities.VirulentZombie;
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

public class VirulentZombieEyeLayer extends RenderLayer<VirulentZombie, VirulentZombieModel<VirulentZombie>> {

    private VirulentZombieEyeModel model;

    public VirulentZombieEyeLayer(RenderLayerParent<VirulentZombie, VirulentZombieModel<VirulentZombie>> layerParent) {
        super(layerParent);
        // The eye model is baked once per layer instance, and each render call overwrites its
        // pose.
        model = new VirulentZombieEyeModel(VirulentZombieEyeModel.CreateBodyLayer().m_171564_());
    }

    /**
     * The test uses squared distance, so 2500 is 50 squared. A zombie at 51 blocks gives 2601 and
     * is skipped.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, VirulentZombie zombie, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Skip the eyes when the camera is more than 50 blocks away
        if (Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82557_(zombie.m_20182_()) > 2500.0) return;

        // Copying the parent's Up and Head poses first keeps the eyes on the animated head.
        model.CopyPropertiesTo(this.m_117386_());
        // The render type has no per-zombie input, so every virulent zombie's eyes look the same.
        RenderType renderType = RenderHandel.GetVirulentEyeRenderType();
        VertexConsumer vertexconsumer = multiBufferSource.m_6299_(renderType);
        model.Up.m_104306_(poseStack, vertexconsumer, LightTexture.f_109888_, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
