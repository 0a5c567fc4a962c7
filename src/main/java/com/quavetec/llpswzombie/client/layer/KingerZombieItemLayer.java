/*
 * Draws a KingerZombie's held items on its two hand bones. preRender runs first each frame and
 * caches the stacks from m_21205_ and m_21206_. getStackForBone then gives one of them to each
 * hand bone, swapped when m_21526_() is true. renderStackForBone tells the two apart by reference
 * to choose the pose steps before the base layer draws the item.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.KingerZombie;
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

public class KingerZombieItemLayer extends BlockAndItemGeoLayer<KingerZombie> {
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    /**
     * These must match the bone names in the model. Being final and set from literals, they are
     * constant expressions, which is what lets them serve as switch case labels.
     */
    protected final String leftBoneName = "LeftArmHand";
    protected final String rightBoneName = "RightArmHand";

    public KingerZombieItemLayer(GeoRenderer<KingerZombie> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack, KingerZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }

    @Nullable
    @Override
    protected ItemStack getStackForBone(GeoBone bone, KingerZombie animatable) {
        return switch (bone.getName()) {
            // With m_21526_() false, the left bone gets the off-hand stack and the right bone the
            // main-hand one; true swaps them. Any other bone gets null.
            case leftBoneName -> animatable.m_21526_() ? this.mainHandItem : this.offhandItem;
            case rightBoneName -> animatable.m_21526_() ? this.offhandItem : this.mainHandItem;
            default -> null;
        };
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, KingerZombie animatable) {
        return switch (bone.getName()) {
            // Both hands use THIRD_PERSON_RIGHT_HAND, so left and right differ only by the extra
            // pose steps in renderStackForBone.
            case leftBoneName, rightBoneName -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            default -> ItemDisplayContext.NONE;
        };
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, KingerZombie animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // This uses ==, not equals, so only the exact objects cached in preRender match. A stack
        // that is neither is never drawn, because there is no final else.
        if (stack == this.mainHandItem) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            if (stack.m_41720_() instanceof ShieldItem) {
                poseStack.m_85837_(0.0D, 0.125D, -0.25D);
            }
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        } else if (stack == this.offhandItem) {
            // Pose steps compose in order, so the shared rotation is applied first and the shield
            // offset after it. An off-hand shield gets +0.25 instead of -0.25 as the third value,
            // plus an extra Axis.f_252436_ 180 step.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            if (stack.m_41720_() instanceof ShieldItem) {
                poseStack.m_85837_(0.0D, 0.125D, 0.25D);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            }
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
    }
}
