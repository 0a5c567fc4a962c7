/*
 * Renders the decay zombie as a mob whose texture and render type come from fixed RenderHandel
 * getters, whatever the entity instance. Both constructors add an ItemInHandLayer built from the
 * context's m_234598_ result. The one-argument constructor bakes its own model and uses a 0.5F
 * shadow radius.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.model.DecayZombieModel;
import com.quavetec.llpswzombie.entity.entities.DecayZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class DecayZombieRenderer<T extends DecayZombie,M extends DecayZombieModel<DecayZombie>> extends MobRenderer<DecayZombie, DecayZombieModel<DecayZombie>>
{
    @Override
    public ResourceLocation m_5478_(DecayZombie decayZombie) {
        return RenderHandel.GetDecayZombieBodyTexture();
    }

    @Nullable
    @Override
    protected RenderType m_7225_(DecayZombie decayZombie, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderHandel.GetDecayZombieBodyType();
    }
    /**
     * Exposes the inherited f_115290_ field as a raw DecayZombieModel.
     */
    public DecayZombieModel GetModel(){return f_115290_;}

    public DecayZombieRenderer(EntityRendererProvider.Context context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Bakes the model from DecayZombieModel.LAYER_LOCATION through the context and fixes the
     * shadow radius at 0.5F; its layer setup must be kept in step with the other constructor.
     */
    public DecayZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new DecayZombieModel(context.m_174023_(DecayZombieModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(DecayZombie zombie, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(zombie, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
