/*
 * Connects KingerZombie's armor bones to GeckoLib's ItemArmorGeoLayer. Keyed on the same eight
 * bone names, the overrides pick which worn stack a bone shows, which equipment slot it counts as,
 * and which humanoid armor model part shapes it. Bones without a listed name get null for their
 * stack and defer to the superclass for their slot and model part.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.KingerZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class KingerZombieArmorLayer extends ItemArmorGeoLayer<KingerZombie>
{
    /**
     * These must equal the model's bone names. Because they are final Strings set to literals,
     * they are constant variables, and that is what makes them legal case labels in the switches
     * below.
     */
    protected final String leftFootArmorLayer = "LeftFootArmorLayer";
    protected final String rightFootArmorLayer = "RightFootArmorLayer";
    protected final String leftLegArmorLayer = "LeftLegArmorLayer";
    protected final String rightLegArmorLayer = "RightLegArmorLayer";
    protected final String bodyArmorLayer = "BodyArmorLayer";
    protected final String rightArmArmorLayer = "RightArmArmorLayer";
    protected final String leftArmArmorLayer = "LeftArmArmorLayer";
    protected final String headArmorLayer = "HeadArmorLayer";

    public KingerZombieArmorLayer(GeoRenderer<KingerZombie> geoRenderer)
    {
        super(geoRenderer);
    }

    @Override
    @Nullable
    protected ItemStack getArmorItemForBone(GeoBone bone, KingerZombie animatable) {
        // One chestplate stack feeds three bones: body, right arm and left arm. Any other name
        // returns null.
        return switch (bone.getName()) {
            case leftFootArmorLayer, rightFootArmorLayer -> this.bootsStack;
            case leftLegArmorLayer, rightLegArmorLayer -> this.leggingsStack;
            case bodyArmorLayer, rightArmArmorLayer, leftArmArmorLayer -> this.chestplateStack;
            case headArmorLayer -> this.helmetStack;
            default -> null;
        };
    }

    @Nonnull
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, KingerZombie animatable)
    {
        return switch (bone.getName())
        {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;
            // The two arm bones give mirrored hand slots. For m_21526_() true: right arm gives
            // OFFHAND, left arm gives MAINHAND. For false the results swap, matching how the item
            // layers pick hand stacks.
            case rightArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case leftArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, KingerZombie animatable, HumanoidModel<?> baseModel)
    {
        return switch (bone.getName())
        {
            // Left foot and left leg share f_102814_, and right foot and right leg share
            // f_102813_. Arms, body and head each use their own part.
            case leftFootArmorLayer, leftLegArmorLayer -> baseModel.f_102814_;
            case rightFootArmorLayer, rightLegArmorLayer -> baseModel.f_102813_;
            case rightArmArmorLayer -> baseModel.f_102811_;
            case leftArmArmorLayer -> baseModel.f_102812_;
            case bodyArmorLayer -> baseModel.f_102810_;
            case headArmorLayer -> baseModel.f_102808_ /*HeadModel*/;
            // Bones not named above take the superclass's model part.
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }


}
