/*
 * Defines how GeckoLib renders a SimpleZombie, whose MODEL and ANIMATION constants the other
 * zombie models in this package also use. The texture comes from RenderHandel for each instance,
 * and the Head bone follows the look direction each frame.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class SimpleZombieModel extends DefaultedGeoModel<SimpleZombie> {


    public SimpleZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // No subtype is given, as paths come from fixed constants rather than assetSubpath.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(SimpleZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SimpleZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(SimpleZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(SimpleZombie animatable, long instanceId, AnimationState<SimpleZombie> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Expects a bone named "Head" in SimpleZombie.MODEL.
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Degrees times pi/180 gives radians, so 10 degrees is about 0.175.
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
