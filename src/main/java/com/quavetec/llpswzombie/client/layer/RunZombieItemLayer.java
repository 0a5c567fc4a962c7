/*
 * Attaches a RunZombie's held stacks to its LeftArmHand and RightArmHand bones. preRender must run
 * before the bone callbacks because it refreshes the cached main-hand and off-hand stacks they
 * read. getStackForBone picks a stack per bone according to m_21526_(), and renderStackForBone
 * applies hand-specific pose steps, matched by reference, before delegating to
 * BlockAndItemGeoLayer.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class RunZombieItemLayer extends BlockAndItemGeoLayer<RunZombie> {
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    /**
     * These are constant expressions because they are final and initialised from literals, which
     * the switch case labels below depend on. They must equal the model's bone names.
     */
    protected final String leftBoneName = "LeftArmHand";
    protected final String rightBoneName = "RightArmHand";

    public RunZombieItemLayer(GeoRenderer<RunZombie> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack, RunZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }

    @Nullable
    @Override
    protected ItemStack getStackForBone(GeoBone bone, RunZombie animatable) {
        return switch (bone.getName()) {
            // For example, with m_21526_() true the left bone shows the main-hand stack and the
            // right bone the off-hand one. Unnamed bones return null.
            case leftBoneName -> animatable.m_21526_() ? this.mainHandItem : this.offhandItem;
            case rightBoneName -> animatable.m_21526_() ? this.offhandItem : this.mainHandItem;
            default -> null;
        };
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, RunZombie animatable) {
        return switch (bone.getName()) {
            // The same right-hand display context serves both bones. The hands are told apart only
            // in renderStackForBone.
            case leftBoneName, rightBoneName -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            default -> ItemDisplayContext.NONE;
        };
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, RunZombie animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // The identity check ties this branch to the object cached in preRender. A stack equal in
        // content but a different object falls through both branches and is skipped.
        if (stack == mainHandItem) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            if (stack.m_41720_() instanceof ShieldItem) {
                poseStack.m_85837_(0.0D, 0.125D, -0.25D);
            }
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        } else if (stack == offhandItem) {
            // Order matters: the rotation runs before the shield offset, so the offset acts in the
            // rotated pose. The off-hand shield offset flips the third component to 0.25 and adds
            // a 180 step about Axis.f_252436_.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            if (stack.m_41720_() instanceof ShieldItem) {
                poseStack.m_85837_(0.0D, 0.125D, 0.25D);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            }
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
    }
}
