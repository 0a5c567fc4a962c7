/*
 * Draws the AbsenteeismZombie's held items on its two hand bones. preRender caches the main-hand
 * and off-hand stacks; getStackForBone gives each hand bone the stack for its side, swapping sides
 * when m_21526_ is true. renderStackForBone then rotates the pose by -90 degrees about
 * Axis.f_252529_ and shifts shields before the base class draws the stack. The cached fields are
 * shared between these calls, so preRender must run before the bone callbacks.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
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

public class AbsenteeismZombieItemLayer extends BlockAndItemGeoLayer<AbsenteeismZombie> {

    /**
     * Set in preRender and compared by reference in renderStackForBone to tell which hand a stack
     * came from.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    protected final String leftBoneName = "LeftArmHand";
    protected final String rightBoneName = "RightArmHand";

    public AbsenteeismZombieItemLayer(GeoRenderer<AbsenteeismZombie> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack, AbsenteeismZombie animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Keeping these exact instances matters, because the later identity checks would not match
        // copies.
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }

    @Nullable
    @Override
    protected ItemStack getStackForBone(GeoBone bone, AbsenteeismZombie animatable) {
        return switch (bone.getName()) {
            // With m_21526_ false, the right bone holds the main-hand stack and the left bone the
            // off-hand stack; true swaps them. Any other bone gets null.
            case leftBoneName -> animatable.m_21526_() ? this.mainHandItem : this.offhandItem;
            case rightBoneName -> animatable.m_21526_() ? this.offhandItem : this.mainHandItem;
            default -> null;
        };
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, AbsenteeismZombie animatable) {
        return switch (bone.getName()) {
            // Both hand bones use THIRD_PERSON_RIGHT_HAND, so any difference between the two sides
            // comes from renderStackForBone.
            case leftBoneName, rightBoneName -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            default -> ItemDisplayContext.NONE;
        };
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, AbsenteeismZombie animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // The comparison is by identity. If both fields hold the same instance, only the main-hand
        // branch runs, and a stack matching neither field is not drawn.
        if (stack == this.mainHandItem) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90F));

            if (stack.m_41720_() instanceof ShieldItem) {
                // After the rotation, a main-hand shield moves 0.125 along y and -0.25 along z.
                poseStack.m_85837_(0,0.125,-0.25);
            }

            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        } else if (stack == this.offhandItem) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90F));

            if (stack.m_41720_() instanceof ShieldItem) {
                // An off-hand shield moves +0.25 on z instead of -0.25 and then turns 180 degrees
                // about Axis.f_252436_, so it faces the opposite way from a main-hand shield.
                poseStack.m_85837_(0,0.125,0.25);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            }

            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
    }
}
