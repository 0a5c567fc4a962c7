/*
 * Places BlockBuildZombie's held items on its two hand bones through GeckoLib's
 * BlockAndItemGeoLayer. preRender caches the main-hand and off-hand stacks read from the entity.
 * getStackForBone hands one of them to each hand bone, choosing the side from m_21526_().
 * renderStackForBone tells the two apart by reference and applies a per-hand pose adjustment
 * before the standard item rendering. The cached fields are overwritten each frame, so the bone
 * methods depend on preRender having run first for the same entity.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;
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

public class BlockBuildZombieItemLayer extends BlockAndItemGeoLayer<BlockBuildZombie>
{
    /**
     * State shared between preRender and the bone callbacks. renderStackForBone compares it by
     * reference, so it must hold the exact objects that getStackForBone handed out.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;
    protected final String leftBoneName = "LeftArmHand";
    protected final String rightBoneName = "RightArmHand";

    public BlockBuildZombieItemLayer(GeoRenderer<BlockBuildZombie> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack,
                          BlockBuildZombie animatable,
                          BakedGeoModel bakedModel,
                          RenderType renderType,
                          MultiBufferSource bufferSource,
                          VertexConsumer buffer,
                          float partialTick,
                          int packedLight,
                          int packedOverlay
    ) {
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();

    }

    @Nullable
    @Override
    protected ItemStack getStackForBone(GeoBone bone, BlockBuildZombie animatable) {
        return switch (bone.getName())
        {
            // When m_21526_() is true, the left hand bone shows the main-hand stack and the right
            // hand bone the off-hand stack. When it is false the two swap. Any other bone gets
            // null.
            case leftBoneName -> animatable.m_21526_() ? this.mainHandItem : this.offhandItem;
            case rightBoneName -> animatable.m_21526_() ? this.offhandItem : this.mainHandItem;
            default -> null;
        };
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, BlockBuildZombie animatable) {
        return switch (bone.getName())
        {
            // Both hand bones use the right-hand third-person context, so an item's display
            // transform is the same in either hand.
            case leftBoneName, rightBoneName -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            default -> ItemDisplayContext.NONE;
        };
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, BlockBuildZombie animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // This is reference equality, not equals, so a stack matching neither cached field is not
        // drawn. The main hand gets the Axis.f_252529_ step at -90, and a shield also gets a (0,
        // 0.125, -0.25) pose step before delegating.
        if (stack == this.mainHandItem)
        {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            if (stack.m_41720_() instanceof ShieldItem)
            {
                poseStack.m_85837_(0,0.125,-0.25);
            }
            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
        else if (stack == this.offhandItem)
        {
            // The first step matches the main hand. A shield here gets (0, 0.125, 0.25), the
            // opposite sign in the third argument, followed by an Axis.f_252436_ step at 180.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));

            if (stack.m_41720_() instanceof ShieldItem)
            {
                poseStack.m_85837_(0,0.125,0.25);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            }

            super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
    }
}
