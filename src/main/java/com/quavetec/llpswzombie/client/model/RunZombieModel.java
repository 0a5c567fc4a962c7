/*
 * Tells GeckoLib how to render a RunZombie with SimpleZombie's geometry and animation and a body
 * texture that RenderHandel resolves from the instance. During each render pass the Head bone is
 * then rotated to follow the entity's pitch and yaw.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class RunZombieModel extends DefaultedGeoModel<RunZombie> {
    public RunZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // Subtype is left null because all three resources come from the overrides below.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(RunZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(RunZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(RunZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(RunZombie animatable, long instanceId, AnimationState<RunZombie> animationState) {
        // Order matters here: the base animations are applied before the head is posed.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Multiplying by pi/180 maps degrees to radians, so a 20 degree pitch becomes about 0.349.
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
