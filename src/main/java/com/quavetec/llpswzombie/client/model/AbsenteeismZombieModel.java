/*
 * Tells GeckoLib which geometry, texture and animation an AbsenteeismZombie renders with, reusing
 * SimpleZombie's model and animation. On each render pass it also turns the Head bone toward where
 * the entity looks.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AbsenteeismZombieModel extends DefaultedGeoModel<AbsenteeismZombie> {
    public AbsenteeismZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // Returns no subtype, since every resource getter here returns a fixed location rather
        // than one built from assetSubpath.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(AbsenteeismZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(AbsenteeismZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(AbsenteeismZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(AbsenteeismZombie animatable, long instanceId, AnimationState<AbsenteeismZombie> animationState) {
        // Base animations run first so the head angles set below are the last ones written this
        // pass.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // The factor is pi/180, converting degrees to radians: a 45 degree pitch becomes about
        // 0.785.
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
