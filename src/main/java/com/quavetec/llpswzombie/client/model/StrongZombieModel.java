/*
 * Supplies a StrongZombie's rendering resources to GeckoLib: SimpleZombie's model and animation,
 * and a texture that RenderHandel returns per instance. On each pass it turns the Head bone by the
 * entity's look angles.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class StrongZombieModel extends DefaultedGeoModel<StrongZombie> {
    public StrongZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // Subtype stays null because every getter here returns an explicit location.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(StrongZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(StrongZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(StrongZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(StrongZombie animatable, long instanceId, AnimationState<StrongZombie> animationState) {
        // This is called before setting the head so these angles are the final ones written to the
        // bone.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The bone name must exactly match "Head" in the shared model.
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        // Both angles are in degrees and are scaled by pi/180, so a yaw of minus 45 becomes about
        // minus 0.785 radians.
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
