/*
 * Gives GeckoLib the resources for rendering a CarryZombie, using CarryZombie's own geometry and
 * animation and one fixed texture for all instances. On each render pass it also aims the Head
 * bone along the entity's look.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.PublicPool.EntityTexturePool;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class CarryZombieModel extends DefaultedGeoModel<CarryZombie> {
    public CarryZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return null;
    }

    @Override
    public ResourceLocation getModelResource(CarryZombie object) {
        return CarryZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(CarryZombie instance) {
        // Every CarryZombie gets the same texture, and nothing about the instance is read.
        return EntityTexturePool.Zombie18Body;
    }

    @Override
    public ResourceLocation getAnimationResource(CarryZombie animatable) {
        return CarryZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(CarryZombie animatable, long instanceId, AnimationState<CarryZombie> animationState) {
        // The base call comes first, so the head angles written afterward replace any set on this
        // bone by it.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Converts degrees to radians with pi/180, so 90 degrees becomes about 1.571.
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
