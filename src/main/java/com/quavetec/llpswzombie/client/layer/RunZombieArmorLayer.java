/*
 * Maps the RunZombie model's eight armor bones onto vanilla armor rendering. For each bone the
 * base armor layer asks which stack to draw, which equipment slot it belongs to, and which part of
 * the vanilla humanoid model to take its placement from. All three methods switch on the same
 * bone-name fields, and an unknown name yields null or falls back to the superclass.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.RunZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class RunZombieArmorLayer extends ItemArmorGeoLayer<RunZombie> {
    public RunZombieArmorLayer(GeoRenderer<RunZombie> geoRenderer) {
        super(geoRenderer);
    }

    @Nullable
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, RunZombie animatable) {
        return switch (bone.getName()) {
            // The arm bones share the chestplate stack with the body, so one chestplate is drawn
            // on three bones.
            case leftFootArmorLayer, rightFootArmorLayer -> this.bootsStack;
            case leftLegArmorLayer, rightLegArmorLayer -> this.leggingsStack;
            case bodyArmorLayer, rightArmArmorLayer, leftArmArmorLayer -> this.chestplateStack;
            case headArmorLayer -> this.helmetStack;
            default -> null;
        };
    }

    @Nonnull
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, RunZombie animatable) {
        return switch (bone.getName()) {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;
            // Arm bones report a hand slot rather than CHEST. The right arm is MAINHAND when
            // m_21526_() is false and OFFHAND when it is true; the left arm is the opposite.
            case rightArmArmorLayer -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case leftArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, RunZombie animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            // Each foot reuses the model part of the leg on its side, so boots and leggings on
            // that side take their placement from the same part.
            case leftFootArmorLayer, leftLegArmorLayer -> baseModel.f_102814_;
            case rightFootArmorLayer, rightLegArmorLayer -> baseModel.f_102813_;
            case rightArmArmorLayer -> baseModel.f_102811_;
            case leftArmArmorLayer -> baseModel.f_102812_;
            case bodyArmorLayer -> baseModel.f_102810_;
            case headArmorLayer -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

    /**
     * These fields are declared after the methods that use them, which Java allows. They must stay
     * final with literal values to remain legal case labels, and must match the bone names in the
     * model.
     */
    protected final String leftFootArmorLayer = "LeftFootArmorLayer";
    protected final String rightFootArmorLayer = "RightFootArmorLayer";
    protected final String leftLegArmorLayer = "LeftLegArmorLayer";
    protected final String rightLegArmorLayer = "RightLegArmorLayer";
    protected final String bodyArmorLayer = "BodyArmorLayer";
    protected final String rightArmArmorLayer = "RightArmArmorLayer";
    protected final String leftArmArmorLayer = "LeftArmArmorLayer";
    protected final String headArmorLayer = "HeadArmorLayer";
}
