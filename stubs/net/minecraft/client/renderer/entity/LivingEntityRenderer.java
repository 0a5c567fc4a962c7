// Stand-in for Minecraft 1.20.1 (not the real game): draws a living entity with its model: turns to the body yaw, flips into model space, poses the model (setupAnim), draws it in its render type, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override public M getModel() { return f_115290_; }

    public List<RenderLayer<T, M>> getLayers() { return Collections.unmodifiableList(layers); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        M model = f_115290_;
        model.attackTime = getAttackAnim(entity, partialTick);
        model.riding = entity.isPassenger();
        // Always false here, where the real game sets it from whether the entity is a baby.
        model.f_102610_ = false;
        float bodyYaw = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.f_20883_);
        float headYaw = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.m_146909_());
        float ageInTicks = entity.f_19797_ + partialTick;
        setupRotations(entity, poseStack, ageInTicks, bodyYaw, partialTick);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(entity, poseStack, partialTick);
        poseStack.m_85837_(0.0, -1.501F, 0.0);
        float limbSwingAmount = Math.min(entity.walkAnimationSpeed, 1.0F);
        float limbSwing = entity.walkAnimationPosition - entity.walkAnimationSpeed * (1.0F - partialTick);
        model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        boolean bodyVisible = isBodyVisible(entity);
        // Translucent and glowing are always false here; the real game derives them from
        // invisibility and the glow outline.
        RenderType renderType = m_7225_(entity, bodyVisible, false, false);
        if (renderType != null) {
            int overlay = getOverlayCoords(entity, getWhiteOverlayProgress(entity, partialTick));
            model.m_7695_(poseStack, buffers.m_6299_(renderType), packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        // The real game skips layers for spectators; this stub draws them for everyone.
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    /** The body's render type: the model's own for its texture; a see-through one when only translucent; none when invisible. */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) return RenderType.m_110473_(texture);
        if (bodyVisible) return f_115290_.renderType(texture);
        return null;
    }

    /** Invisibility is not modelled by this stand-in's entities, so bodies are always visible. */
    protected boolean isBodyVisible(T entity) { return true; }

    /** Turns the model to face the body yaw; a dying entity also tips over sideways during its first second of death. */
    protected void setupRotations(T entity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        // Unlike the real game, shaking, sleeping, spin attacks and upside-down names do not
        // change the pose here.
        if (entity.deathTime > 0) {
            float fall = Math.min(1.0F, Mth.m_14116_((entity.deathTime + partialTick - 1.0F) / 20.0F * 1.6F));
            poseStack.m_252781_(Axis.ZP.m_252977_(fall * getFlipDegrees(entity)));
        }
    }

    protected float getFlipDegrees(T entity) { return 90.0F; }

    /** A hook for renderers that draw their entity larger or smaller. */
    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }

    /** Progress 0..1 of the arm swing (six ticks long). */
    protected float getAttackAnim(T entity, float partialTick) {
        if (!entity.f_20911_) return 0.0F;
        return Mth.clamp((entity.swingTime + partialTick) / 6.0F, 0.0F, 1.0F);
    }

    protected float getWhiteOverlayProgress(T entity, float partialTick) { return 0.0F; }

    /** The red hurt tint while hurt or dying, else none. */
    public static int getOverlayCoords(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack(OverlayTexture.u(whiteOverlay), OverlayTexture.v(entity.f_20916_ > 0 || entity.deathTime > 0));
    }
}
