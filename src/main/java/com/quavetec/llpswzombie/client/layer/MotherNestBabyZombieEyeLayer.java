/*
 * Draws the eye overlay for a MotherNestBabyZombie on top of its body model. Each frame it skips
 * zombies beyond a squared camera distance of 2500, copies the parent model's head pose into a
 * separately baked eye model, and draws that model at full brightness. Unlike the mutation-based
 * layers, every baby zombie uses the same eye render type.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.client.model.MotherNestBabyZombieEyeModel;
import com.quavetec.llpswzombie.client.model.MotherNestBabyZombieModel;
import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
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

public class MotherNestBabyZombieEyeLayer extends RenderLayer<MotherNestBabyZombie, MotherNestBabyZombieModel<MotherNestBabyZombie>> {

    private MotherNestBabyZombieEyeModel model;

    public MotherNestBabyZombieEyeLayer(RenderLayerParent<MotherNestBabyZombie, MotherNestBabyZombieModel<MotherNestBabyZombie>> layerParent) {
        super(layerParent);
        // The eye model is baked once per layer from this model's createBodyLayer definition and
        // reused every frame.
        model = new MotherNestBabyZombieEyeModel(MotherNestBabyZombieEyeModel.createBodyLayer().m_171564_());
    }

    /**
     * The distance is compared in squared form, and 2500 is 50 squared. A baby zombie at 40 blocks
     * gives 1600, so its eyes are still drawn.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, MotherNestBabyZombie zombie, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Skip the eyes when the camera is more than 50 blocks away
        if (Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82557_(zombie.m_20182_()) > 2500.0) return;

        // The pose must be copied before drawing, or the eyes would stay at the baked default pose
        // while the head animates.
        model.CopyPropertiesTo(this.m_117386_());
        // This render type takes no argument, so the eye look does not vary between individual
        // baby zombies.
        RenderType renderType = RenderHandel.GetBabyEyeRenderType();
        VertexConsumer vertexconsumer = multiBufferSource.m_6299_(renderType);
        // Drawing Up also draws its child Head, using white, fully opaque colour factors.
        model.Up.m_104306_(poseStack, vertexconsumer, LightTexture.f_109888_, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
