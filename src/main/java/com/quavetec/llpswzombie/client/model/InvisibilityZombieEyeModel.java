/*
 * A head-only model for the invisibility zombie: Up and Head with the same pivots, cubes and
 * texture offsets as the default zombie's head. Its m_7695_ draws nothing and m_6973_ is empty.
 * CopyPropertiesTo is the only shown code that ties its parts to an InvisibilityZombieModel.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.InvisibilityZombie;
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

public class InvisibilityZombieEyeModel<T extends InvisibilityZombie> extends EntityModel<InvisibilityZombie>{
	
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie","invisibility_zombie_eye_location"), "main");
    
	public final ModelPart Up;
	public final ModelPart Head;
	
	public InvisibilityZombieEyeModel(ModelPart root) {
		this.Up = root.m_171324_("Up");
		this.Head = Up.m_171324_("Head");
	}

	/**
	 * Up's pivot is at y 12 and Head is offset by -12, so the head pivot sits at 0 on a 64 by 64
	 * texture.
	 */
	public static LayerDefinition CreateBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
	
	/**
	 * Calls m_104315_ on Up with model.Up, and on Head with model.Head.
	 */
	public void CopyPropertiesTo(InvisibilityZombieModel model) {
		Up.m_104315_(model.Up);
		Head.m_104315_(model.Head);
	}

	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
	}

	@Override
	public void m_6973_(InvisibilityZombie zombie, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
}
