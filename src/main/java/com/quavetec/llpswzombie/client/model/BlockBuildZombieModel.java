/*
 * Supplies GeckoLib rendering resources for a BlockBuildZombie: SimpleZombie's geometry and
 * animation, and a body texture that RenderHandel chooses per instance. It also rotates the head
 * to track the entity's look direction.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class BlockBuildZombieModel extends DefaultedGeoModel<BlockBuildZombie> {
    public BlockBuildZombieModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // Null subtype, because the three getters below return set locations instead of defaulted
        // paths.
        return null;
    }

    @Override
    public ResourceLocation getModelResource(BlockBuildZombie object) {
        return SimpleZombie.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(BlockBuildZombie instance) {
        return RenderHandel.getBodyTexture(instance);
    }

    @Override
    public ResourceLocation getAnimationResource(BlockBuildZombie animatable) {
        return SimpleZombie.ANIMATION;
    }

    @Override
    public void setCustomAnimations(BlockBuildZombie animatable, long instanceId, AnimationState<BlockBuildZombie> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Requires the SimpleZombie model to have a bone named exactly "Head", because the result
        // is used unchecked.
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Pitch in degrees times pi/180 gives radians, so minus 30 degrees becomes about minus
        // 0.524.
        head.setRotX(entityModelData.headPitch() * 0.017453292F);
        head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
    }
}
