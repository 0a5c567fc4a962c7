// Stand-in for GeckoLib 4 (not the real library): the entity renderer of GeckoLib entities: each frame it turns the model to the body yaw, animates it (the entity's controllers, then the model's own changes), draws its bones with the per-bone layers, then runs the render layers.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Each frame this renderer fetches the baked model, runs every layer's preRender, then draws the
 * model through actuallyRender (body rotation, then one frame of animation unless re-rendering,
 * then the bones), then runs every layer's render, all inside one pushed pose. The moving flag
 * needs both an average horizontal speed at or above the threshold and a nonzero limb swing.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return Collections.unmodifiableList(renderLayers); }
    @Override public GeoModel<T> getGeoModel() { return model; }
    @Override public T getAnimatable() { return animatable; }

    @Override
    public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }

    /** Average horizontal speed (blocks a tick) from which the entity counts as moving. */
    public float getMotionAnimThreshold(T animatable) { return 0.015F; }

    /** The per-instance animation id: the entity id. */
    public long getInstanceId(T animatable) { return animatable.getId(); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(entity));
        RenderType renderType = getRenderType(entity, m_5478_(entity), bufferSource, partialTick);
        VertexConsumer buffer = renderType == null ? null : bufferSource.m_6299_(renderType);
        int packedOverlay = entity instanceof LivingEntity living ? LivingEntityRenderer.getOverlayCoords(living, 0) : OverlayTexture.f_118083_;
        poseStack.m_85836_();
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.preRender(poseStack, entity, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
        actuallyRender(poseStack, entity, bakedModel, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, entity, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T entity, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                               @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        LivingEntity living = entity instanceof LivingEntity l ? l : null;
        float bodyYaw = living != null ? Mth.rotLerp(partialTick, living.yBodyRotO, living.f_20883_) : Mth.rotLerp(partialTick, entity.f_19859_, entity.m_146908_());
        applyRotations(entity, poseStack, bodyYaw, partialTick);
        if (!isReRender) {
            float headYaw = living != null ? Mth.rotLerp(partialTick, living.yHeadRotO, living.yHeadRot) : bodyYaw;
            float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.m_146909_());
            float limbSwing = 0, limbSwingAmount = 0;
            if (living != null && living.m_6084_()) {
                limbSwingAmount = Math.min(living.walkAnimationSpeed, 1.0F);
                limbSwing = living.walkAnimationPosition - living.walkAnimationSpeed * (1.0F - partialTick);
            }
            Vec3 motion = entity.m_20184_();
            float averageSpeed = (float) (Math.abs(motion.f_82479_) + Math.abs(motion.f_82481_)) / 2F;
            boolean moving = averageSpeed >= getMotionAnimThreshold(entity) && limbSwingAmount != 0;
            AnimationState<T> animationState = new AnimationState<>(entity, limbSwing, limbSwingAmount, partialTick, moving);
            animationState.setData(DataTickets.TICK, entity.getTick(entity));
            animationState.setData(DataTickets.ENTITY, entity);
            // The child flag is always false here, unlike GeckoLib, which passes whether a living
            // entity is a baby.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.isPassenger(), false, -(headYaw - bodyYaw), -headPitch));
            model.handleAnimations(entity, getInstanceId(entity), animationState);
        }
        for (GeoBone bone : bakedModel.topLevelBones()) {
            renderRecursively(poseStack, entity, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** Turns the model to face the body yaw; a dying entity also tips over sideways during its first second of death. */
    protected void applyRotations(T entity, PoseStack poseStack, float bodyYaw, float partialTick) {
        // This stub applies only the body yaw and the death tip-over; GeckoLib's renderer also
        // turns sleeping and spin-attacking entities and flips ones given the upside-down name.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        if (entity instanceof LivingEntity living && living.deathTime > 0) {
            float fall = Math.min(1.0F, Mth.m_14116_((living.deathTime + partialTick - 1.0F) / 20.0F * 1.6F));
            poseStack.m_252781_(Axis.ZP.m_252977_(fall * 90.0F));
        }
    }
}
