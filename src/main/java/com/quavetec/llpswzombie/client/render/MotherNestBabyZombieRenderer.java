/*
 * Renders the mother-nest baby zombie with a texture and render type taken from fixed RenderHandel
 * getters, so no state on the instance changes its look. Both constructors add a
 * MotherNestBabyZombieEyeLayer followed by an ItemInHandLayer. Unlike the other zombie renderers
 * here, this class does not override m_7392_ and leaves that method to the superclass.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.MotherNestBabyZombieEyeLayer;
import com.quavetec.llpswzombie.client.model.MotherNestBabyZombieModel;
import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MotherNestBabyZombieRenderer<T extends MotherNestBabyZombie,M extends MotherNestBabyZombieModel<MotherNestBabyZombie>> extends MobRenderer<MotherNestBabyZombie, MotherNestBabyZombieModel<MotherNestBabyZombie>>
{
    @Override
    public ResourceLocation m_5478_(MotherNestBabyZombie motherNestBabyZombie) {
        return RenderHandel.GetBabyBodyTexture();
    }

    @Nullable
    @Override
    protected RenderType m_7225_(MotherNestBabyZombie motherNestBabyZombie, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderHandel.GetBabyBodyRenderType();
    }
    public MotherNestBabyZombieModel GetModel(){return f_115290_;}

    public MotherNestBabyZombieRenderer(EntityRendererProvider.Context context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
        this.m_115326_(new MotherNestBabyZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Bakes MotherNestBabyZombieModel.LAYER_LOCATION through the context with a 0.5F shadow
     * radius, and adds the two layers in the same order as the other constructor.
     */
    public MotherNestBabyZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new MotherNestBabyZombieModel(context.m_174023_(MotherNestBabyZombieModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new MotherNestBabyZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }
}
