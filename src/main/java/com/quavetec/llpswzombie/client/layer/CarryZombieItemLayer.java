/*
 * Renders CarryZombie's held items on the LeftArmHand and RightArmHand bones through GeckoLib's
 * BlockAndItemGeoLayer. preRender stores the entity's main-hand and off-hand stacks.
 * getStackForBone gives each hand bone one of them, depending on m_21526_(). renderStackForBone
 * recognises which cached stack it was handed by reference and adds a per-hand pose step before
 * the default item draw. The bone methods therefore need preRender to have refreshed the fields
 * for the same entity beforehand.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.CarryZombie;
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

public class CarryZombieItemLayer extends BlockAndItemGeoLayer<CarryZombie>
{
    /**
     * Rewritten on each preRender call and read by the bone methods. Because renderStackForBone
     * checks identity, these must be the same objects getStackForBone returned.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;
    protected final String leftBoneName = "LeftArmHand";
    protected final String rightBoneName = "RightArmHand";

    public CarryZombieItemLayer(GeoRenderer<CarryZombie> renderer)
    {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack,
                          CarryZombie animatable,
                          BakedGeoModel bakedModel,
                          RenderType renderType,
                          MultiBufferSource bufferSource,
                          VertexConsumer buffer,
                          float partialTick,
                          int packedLight,
                          int packedOverlay)
    {
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();

    }

    @Nullable
    @Override
    protected ItemStack getStackForBone(GeoBone bone, CarryZombie animatable)
    {
        return switch (bone.getName())
        {
            // If m_21526_() is true, the left bone gets the main-hand item and the right bone the
            // off-hand item. If it is false they are reversed. Other bones receive null.
            case leftBoneName -> animatable.m_21526_() ? this.mainHandItem : this.offhandItem;
            case rightBoneName -> animatable.m_21526_() ? this.offhandItem : this.mainHandItem;
            default -> null;
        };
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, CarryZombie animatable)
    {
        return switch (bone.getName())
        {
            // Both bones use the right-hand third-person context, so an item's own display
            // transform does not differ between hands.
            case leftBoneName, rightBoneName -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            default -> ItemDisplayContext.NONE;
        };
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, CarryZombie animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay)
    {
        // A stack equal to neither cached reference falls through both branches and is not drawn.
        // For the main hand, an Axis.f_252529_ step at -90 comes first, then shields take an extra
        // (0, 0.125, -0.25) pose step.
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
            // The off hand shares the -90 step. Its shield case instead uses (0, 0.125, 0.25),
            // flipping the sign of the third argument, then an Axis.f_252436_ step at 180.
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
