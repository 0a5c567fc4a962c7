/*
 * Renders the default zombie as a mob whose body texture and render type are both chosen from the
 * entity's mutation field through RenderHandel, so the look can differ from one instance to the
 * next. Each constructor registers a DefaultZombieEyeLayer and then an ItemInHandLayer. The
 * one-argument form bakes the model from DefaultZombieModel.LAYER_LOCATION with a 0.5F shadow
 * radius.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.DefaultZombieEyeLayer;
import com.quavetec.llpswzombie.client.model.DefaultZombieModel;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class DefaultZombieRenderer<T extends DefaultZombie,M extends DefaultZombieModel<DefaultZombie>> extends MobRenderer<DefaultZombie, DefaultZombieModel<DefaultZombie>>
{
    @Override
    public ResourceLocation m_5478_(DefaultZombie defaultZombie) {
        return RenderHandel.GetBodyTextureByMutation(defaultZombie.mutation);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(DefaultZombie defaultZombie, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderHandel.GetBodyRenderTypeByMutation(defaultZombie.mutation);
    }
    public DefaultZombieModel GetModel(){return f_115290_;}

    /**
     * Both constructors add the eye layer first and the item layer second, so any change to the
     * layers has to be made in both.
     */
    public DefaultZombieRenderer(EntityRendererProvider.Context context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
        this.m_115326_(new DefaultZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    public DefaultZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultZombieModel(context.m_174023_(DefaultZombieModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new DefaultZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(DefaultZombie zombie, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(zombie, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
