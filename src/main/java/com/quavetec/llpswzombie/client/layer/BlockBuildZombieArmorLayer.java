/*
 * Maps the named armor bones of the BlockBuildZombie model onto GeckoLib's ItemArmorGeoLayer armor
 * rendering. The three overrides answer three questions for each bone, all keyed by the same eight
 * bone names: which worn stack belongs on it, which equipment slot that stack counts as, and which
 * part of a humanoid armor model supplies the geometry. A bone outside those names gets no stack,
 * and its slot and model part come from the superclass.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class BlockBuildZombieArmorLayer extends ItemArmorGeoLayer<BlockBuildZombie>
{
    /**
     * These names must match the model's bone names exactly. They are final Strings with constant
     * initializers, which makes them constant variables, and only that lets the switches below use
     * them as case labels.
     */
    protected final String leftFootArmorLayer = "LeftFootArmorLayer";
    protected final String rightFootArmorLayer = "RightFootArmorLayer";
    protected final String leftLegArmorLayer = "LeftLegArmorLayer";
    protected final String rightLegArmorLayer = "RightLegArmorLayer";
    protected final String bodyArmorLayer = "BodyArmorLayer";
    protected final String rightArmArmorLayer = "RightArmArmorLayer";
    protected final String leftArmArmorLayer = "LeftArmArmorLayer";
    protected final String headArmorLayer = "HeadArmorLayer";

    public BlockBuildZombieArmorLayer(GeoRenderer<BlockBuildZombie> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    @Nullable
    protected ItemStack getArmorItemForBone(GeoBone bone, BlockBuildZombie animatable) {
        // The body bone and both arm bones all take the chestplate stack, so one chestplate is
        // drawn across three bones. Any unlisted bone yields null.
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
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, BlockBuildZombie animatable)
    {
        return switch (bone.getName())
        {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;
            // The two arm bones return opposite hand slots for a given m_21526_() value.
            case rightArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            // Worked case: when m_21526_() is true, RightArmArmorLayer resolves to OFFHAND and
            // LeftArmArmorLayer to MAINHAND. When it is false the two swap.
            // BlockBuildZombieItemLayer uses the same flip to assign hand stacks to its hand
            // bones.
            case leftArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            // Deferring here means the switch does not have to list every bone in the model.
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, BlockBuildZombie animatable, HumanoidModel<?> baseModel)
    {
        // Each side's foot and leg bones share one base-model part: the left pair draws from
        // f_102814_ and the right pair from f_102813_. The arm, body and head bones each get their
        // own part.
        return switch (bone.getName())
        {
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
