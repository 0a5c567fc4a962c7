/*
 * Lets vanilla armor render on the SimpleZombie model. The base armor layer resolves each armor
 * bone three times: to the stack to draw, to its equipment slot, and to the vanilla humanoid model
 * part used for placement. The three switches must stay in step, since they share the same eight
 * bone-name fields and each handles unknown names its own way, returning null or deferring to the
 * superclass.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class SimpleZombieArmorLayer extends ItemArmorGeoLayer<SimpleZombie> {
    public SimpleZombieArmorLayer(GeoRenderer<SimpleZombie> geoRenderer) {
        super(geoRenderer);
    }

    @Nullable
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, SimpleZombie animatable) {
        return switch (bone.getName()) {
            // Left and right feet both draw bootsStack, and both legs draw leggingsStack.
            case leftFootArmorLayer, rightFootArmorLayer -> this.bootsStack;
            case leftLegArmorLayer, rightLegArmorLayer -> this.leggingsStack;
            // The body and both arm bones all get chestplateStack, so the chestplate covers the
            // torso and the two arms.
            case bodyArmorLayer, rightArmArmorLayer, leftArmArmorLayer -> this.chestplateStack;
            case headArmorLayer -> this.helmetStack;
            default -> null;
        };
    }

    @Nonnull
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, SimpleZombie animatable) {
        return switch (bone.getName()) {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;
            // Arms map to a hand slot, not CHEST. With m_21526_() false the right arm is MAINHAND
            // and the left arm OFFHAND; true swaps them.
            case rightArmArmorLayer -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case leftArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, SimpleZombie animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            // Foot and leg on the same side resolve to one model part, so boots follow that side's
            // leg part.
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
     * Although declared last, these are usable above because field order does not limit method
     * code. Final with literal values keeps them valid case labels.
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
