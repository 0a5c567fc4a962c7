/*
 * Holds a single large head cube drawn as a separate eye model for the mother nest baby zombie. It
 * runs no animation of its own; CopyPropertiesTo pulls the Up and Head poses from a
 * MotherNestBabyZombieModel so the two line up, and rendering draws the Up subtree with the
 * caller's colour and alpha.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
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

public class MotherNestBabyZombieEyeModel <T extends MotherNestBabyZombie> extends EntityModel<MotherNestBabyZombie> {
	
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "mother_nest_baby_zombie_eye_location"), "main");
	public final ModelPart Up;
	private final ModelPart Head;
	
	public MotherNestBabyZombieEyeModel(ModelPart root) {
		this.Up = root.m_171324_("Up");
		this.Head = Up.m_171324_("Head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Up sits at y -17 and the head 30 above it, holding a 32-unit cube on a 256 by 256
		// texture.
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -17.0F, 0.0F));

		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -32.0F, -15.0F, 32.0F, 32.0F, 32.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, -30.0F, -1.0F));
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}


	/**
	 * Does nothing; the pose comes only from CopyPropertiesTo.
	 */
	@Override
	public void m_6973_(MotherNestBabyZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
	
	/**
	 * Copies the pose of the given model's Up and Head into this model's own parts, so the two
	 * line up only if this runs after that model has been posed.
	 */
	public void CopyPropertiesTo(MotherNestBabyZombieModel model) {
		this.Up.m_104315_(model.Up);
		this.Head.m_104315_(model.Head);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		this.Up.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
	}
}
