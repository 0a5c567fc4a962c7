/*
 * Renders the virulent zombie as a mob whose texture and render type come from fixed RenderHandel
 * getters rather than from entity state. Each constructor registers a VirulentZombieEyeLayer
 * before an ItemInHandLayer. The one-argument version bakes VirulentZombieModel.LAYER_LOCATION
 * through the context and uses a 0.5F shadow radius.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.VirulentZombieEyeLayer;
import com.quavetec.llpswzombie.client.model.VirulentZombieModel;
import com.quavetec.llpswzombie.entity.entities.VirulentZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class VirulentZombieRenderer<T extends VirulentZombie,M extends VirulentZombieModel<VirulentZombie>> extends MobRenderer<VirulentZombie, VirulentZombieModel<VirulentZombie>>
{
    @Override
    public ResourceLocation m_5478_(VirulentZombie virulentZombie) {
        return RenderHandel.GetVirulentBodyTexture();
    }

    @Nullable
    @Override
    protected RenderType m_7225_(VirulentZombie virulentZombie, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderHandel.GetVirulentBodyRenderType();
    }
    /**
     * Hands out the inherited f_115290_ field as a raw VirulentZombieModel.
     */
    public VirulentZombieModel GetModel(){return f_115290_;}

    /**
     * Takes any model M and shadow radius from the caller; the layers it adds match those of the
     * one-argument constructor.
     */
    public VirulentZombieRenderer(EntityRendererProvider.Context context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
        this.m_115326_(new VirulentZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    public VirulentZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new VirulentZombieModel(context.m_174023_(VirulentZombieModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new VirulentZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(VirulentZombie zombie, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(zombie, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
