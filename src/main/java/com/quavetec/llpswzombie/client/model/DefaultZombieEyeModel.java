/*
 * Holds a head-only geometry for drawing DefaultZombie eyes. The head is placed under an empty
 * root part called Up. An eye layer bakes this definition, calls CopyPropertiesTo each frame so
 * the parts take the body model's current pose, and then draws Up directly. Because of that, this
 * model's own animation and render methods stay empty.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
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

public class DefaultZombieEyeModel<T extends DefaultZombie> extends EntityModel<DefaultZombie> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "default_zombie_eye_location"), "main");
    public final ModelPart Up;
    public final ModelPart Head;

    public DefaultZombieEyeModel(ModelPart root) {
        this.Up = root.m_171324_("Up");
        this.Head = Up.m_171324_("Head");
    }

    public static LayerDefinition CreateBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Up has no cubes and acts only as a pivot at y=12. The head is offset -12 from it, so the
        // head's pivot ends up at y=0, matching the head position in the body model.
        PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        // Two identical 8-unit head cubes are built. The second one uses texture offset (32, 0)
        // and is inflated by 0.5, so it draws as a shell just outside the first.
        Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

        // The texture is 64 by 64, which leaves room for the second cube's texture at x=32.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Data flows from the given body model into this eye model. Each eye part takes the pose of
     * the same-named body part, and the body model stays unchanged.
     */
    public void CopyPropertiesTo(DefaultZombieModel model) {
        this.Up.m_104315_(model.Up);
        this.Head.m_104315_(model.Head);
    }

    /**
     * The pose comes only from CopyPropertiesTo, so nothing is computed here per frame.
     */
    @Override
    public void m_6973_(DefaultZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    /**
     * This draws nothing; the eye layers render the Up part directly instead.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

    }
}
