/*
 * Binds the CarryZombie model's armor bones to GeckoLib's ItemArmorGeoLayer. For each bone, the
 * overrides decide which worn stack is drawn, which equipment slot it is treated as, and which
 * humanoid armor model part provides its shape, all matched on the same eight bone names. Any
 * other bone gets null for its stack and the superclass answer for its slot and model part.
 */
package com.quavetec.llpswzombie.client.layer;

import com.quavetec.llpswzombie.entity.entities.CarryZombie;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class CarryZombieArmorLayer extends ItemArmorGeoLayer<CarryZombie>
{
    /**
     * Each name has to equal a bone name in the model. Keeping these fields final with literal
     * values makes them constant variables, which the switch case labels require in order to
     * compile.
     */
    protected final String leftFootArmorLayer = "LeftFootArmorLayer";
    protected final String rightFootArmorLayer = "RightFootArmorLayer";
    protected final String leftLegArmorLayer = "LeftLegArmorLayer";
    protected final String rightLegArmorLayer = "RightLegArmorLayer";
    protected final String bodyArmorLayer = "BodyArmorLayer";
    protected final String rightArmArmorLayer = "RightArmArmorLayer";
    protected final String leftArmArmorLayer = "LeftArmArmorLayer";
    protected final String headArmorLayer = "HeadArmorLayer";

    public CarryZombieArmorLayer(GeoRenderer<CarryZombie> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    @Nullable
    protected ItemStack getArmorItemForBone(GeoBone bone, CarryZombie animatable) {
        // The chestplate stack serves the body bone and both arm bones. Unlisted bones return
        // null.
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
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, CarryZombie animatable)
    {
        return switch (bone.getName())
        {
            case leftFootArmorLayer, rightFootArmorLayer -> EquipmentSlot.FEET;
            case leftLegArmorLayer, rightLegArmorLayer -> EquipmentSlot.LEGS;
            // The arm bones map to hand slots that mirror each other. With m_21526_() true, this
            // bone gives OFFHAND and the left arm bone gives MAINHAND. With false, this gives
            // MAINHAND and the left gives OFFHAND, the same flip CarryZombieItemLayer uses for
            // hand stacks.
            case rightArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case leftArmArmorLayer -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            case bodyArmorLayer -> EquipmentSlot.CHEST;
            case headArmorLayer -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, CarryZombie animatable, HumanoidModel<?> baseModel)
    {
        return switch (bone.getName())
        {
            // Foot and leg bones on one side draw from the same base-model part: f_102814_ for the
            // left pair, f_102813_ for the right. The other four bones each map to a separate
            // part.
            case leftFootArmorLayer, leftLegArmorLayer -> baseModel.f_102814_;
            case rightFootArmorLayer, rightLegArmorLayer -> baseModel.f_102813_;
            case rightArmArmorLayer -> baseModel.f_102811_;
            case leftArmArmorLayer -> baseModel.f_102812_;
            case bodyArmorLayer -> baseModel.f_102810_;
            case headArmorLayer -> baseModel.f_102808_ /*HeadModel*/;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
