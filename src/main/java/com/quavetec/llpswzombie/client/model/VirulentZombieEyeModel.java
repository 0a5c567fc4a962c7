/*
 * Head-only model for the virulent zombie. It holds an Up pivot at y 12 with a Head placed 12
 * units above it, on a 64 by 64 texture. Neither the animation override nor the draw override has
 * a body. Its part poses are set only by CopyPropertiesTo, from a VirulentZombieModel's matching
 * parts, or by writing the public fields directly.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.VirulentZombie;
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

public class VirulentZombieEyeModel<T extends VirulentZombie> extends EntityModel<VirulentZombie> {
	/**
	 * This layer location has its own name, separate from the one the run zombie eye model uses.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "virulent_zombie_eye_location"), "main");
	public final ModelPart Up;
	public final ModelPart Head;

	public VirulentZombieEyeModel(ModelPart root) {
		this.Up = root.m_171324_("Up");
		this.Head = this.Up.m_171324_("Head");
	}

	public static LayerDefinition CreateBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Up sits at y 12 and Head at -12 relative to it, so the head pivot ends up at y 0.
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// Two cubes of equal size; the second, at texture offset 32 and a deformation of 0.5, sits
		// slightly larger around the first.
		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Calls m_104315_ on this model's Up and Head, each with the matching part of the given model,
	 * and touches no other parts.
	 */
	public void CopyPropertiesTo(VirulentZombieModel virulentZombieModel) {
		this.Up.m_104315_(virulentZombieModel.Up);
		this.Head.m_104315_(virulentZombieModel.Head);
	}

	/**
	 * Has an empty body, so this model never poses itself from entity state.
	 */
	@Override
	public void m_6973_(VirulentZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
	}

}
