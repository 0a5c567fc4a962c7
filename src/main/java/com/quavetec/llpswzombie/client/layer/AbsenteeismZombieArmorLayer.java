/*
 * Tells the GeckoLib armor layer which armor stack, equipment slot and model part belong to each
 * named bone of the AbsenteeismZombie model. All three overrides switch on the same eight
 * bone-name constants: two feet, two legs, body, two arms and head. Bones matching no constant get
 * a null stack from getArmorItemForBone, and the base layer's answer for the slot and model part.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class AbsenteeismZombieArmorLayer extends ItemArmorGeoLayer<AbsenteeismZombie> {

    /**
     * Each constant must match a bone name in the model exactly. Each is a final String with a
     * constant value, which is what lets the switches use it as a case label.
     */
    protected final String leftFootArmorLayer = "LeftFootArmorLayer";
    protected final String rightFootArmorLayer = "RightFootArmorLayer";
    protected final String leftLegArmorLayer = "LeftLegArmorLayer";
    protected final String rightLegArmorLayer = "RightLegArmorLayer";
    protected final String bodyArmorLayer = "BodyArmorLayer";
    protected final String rightArmArmorLayer = "RightArmArmorLayer";
    protected final String leftArmArmorLayer = "LeftArmArmorLayer";
    protected final String headArmorLayer = "HeadArmorLayer";

    public AbsenteeismZombieArmorLayer(GeoRenderer<AbsenteeismZombie> geoRenderer) {
        super(geoRenderer);
    }

    @Nullable
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, AbsenteeismZombie animatable) {
        // Both arm bones take the chestplate stack along with the body bone. The four stacks are
        // inherited fields of the base layer.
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
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, AbsenteeismZombie animatable) {
        return switch (bone.getName()) {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;

            // When m_21526_ is false, the right arm reports MAINHAND and the left arm OFFHAND;
            // when it is true, the two are swapped. The stack drawn there is still the chestplate,
            // and only the slot passed on changes.
            case rightArmArmorLayer ->
                    !animatable.m_21526_() ? EquipmentSlot.MAINHAND  : EquipmentSlot.OFFHAND;
            case leftArmArmorLayer ->
                    animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, AbsenteeismZombie animatable, HumanoidModel<?> baseModel) {
        // On each side, the foot bone and the leg bone share one part: f_102814_ for the left and
        // f_102813_ for the right. The arm, body and head bones each get their own part.
        return switch (bone.getName()) {
            case leftFootArmorLayer, leftLegArmorLayer -> baseModel.f_102814_;
            case rightFootArmorLayer, rightLegArmorLayer -> baseModel.f_102813_;
            case rightArmArmorLayer -> baseModel.f_102811_;
            case leftArmArmorLayer -> baseModel.f_102812_;
            case bodyArmorLayer -> baseModel.f_102810_;
            case headArmorLayer -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
