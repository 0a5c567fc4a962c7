/*
 * Feeds GeckoLib the resources used to draw a KingerZombie: SimpleZombie's model and animation,
 * plus a texture RenderHandel picks for the instance. On each pass it rotates the Head bone to
 * match the entity's look.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.KingerZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class KingerZombieModel extends DefaultedGeoModel<KingerZombie> {

    public KingerZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // No subtype is needed because no getter here derives its path from assetSubpath.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(KingerZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(KingerZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(KingerZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(KingerZombie animatable, long instanceId, AnimationState<KingerZombie> animationState) {
        // Runs the base custom animations before the head is set, so these angles are the ones
        // that stay.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The name must match the bone in SimpleZombie's model file exactly.
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        // Yaw in degrees is scaled by pi/180 to radians, so 60 degrees becomes about 1.047.
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
