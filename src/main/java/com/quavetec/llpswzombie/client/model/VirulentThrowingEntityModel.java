package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.VirulentThrowingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * A small blob for the thrown poison. It has no animation, so setupAnim leaves the pose alone.
 */
public class VirulentThrowingEntityModel<T extends VirulentThrowingEntity> extends EntityModel<VirulentThrowingEntity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "virulent_throwing_entity_location"), "main");
	private final ModelPart bb_main;

	public VirulentThrowingEntityModel(ModelPart root) {
		// The name must match the "bb_main" child added in CreateBodyLayer.
		this.bb_main = root.m_171324_("bb_main");
	}

	/**
	 * The cube spans y 18 to 24 under a root at y = 24, so its centre sits 1.3 blocks above the
	 * root, which the renderer's downward shift brings to the entity position.
	 */
	public static LayerDefinition CreateBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Offsets of -3 with a size of 6 centre the cube on the pivot in x and z. The y range of
		// -6 to 0 puts it entirely on one side of the pivot.
		partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The 32 by 32 sheet must match the texture. The box layout of a 6 by 6 by 6 cube at uv
		// 0,0 takes 24 by 12 pixels, which fits.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Left empty because there are no joints, so the pose is the same on every frame.
	 */
	@Override
	public void m_6973_(VirulentThrowingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The single part is the whole model, and colour and alpha pass through unchanged.
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
