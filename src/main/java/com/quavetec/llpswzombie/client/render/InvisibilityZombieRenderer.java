/*
 * Renders the invisibility zombie as a mob whose texture and render type follow its mutation field
 * through RenderHandel. For the render type it uses the translucent lookup rather than the plain
 * one used for the default zombie. Both constructors register an InvisibilityZombieEyeLayer before
 * an ItemInHandLayer. The one-argument constructor bakes InvisibilityZombieModel.LAYER_LOCATION
 * from the context and uses a 0.5F shadow radius.
 */
package com.quavetec.llpswzombie.client.render;

import com.quavetec.llpswzombie.client.layer.InvisibilityZombieEyeLayer;
import com.quavetec.llpswzombie.client.model.InvisibilityZombieModel;
import com.quavetec.llpswzombie.entity.entities.InvisibilityZombie;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class InvisibilityZombieRenderer<T extends InvisibilityZombie,M extends InvisibilityZombieModel<InvisibilityZombie>> extends MobRenderer<InvisibilityZombie, InvisibilityZombieModel<InvisibilityZombie>>
{
    @Override
    public ResourceLocation m_5478_(InvisibilityZombie invisibilityZombie) {
        return RenderHandel.GetBodyTextureByMutation(invisibilityZombie.mutation);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(InvisibilityZombie invisibilityZombie, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderHandel.GetBodyTranslucentRenderTypeByMutation(invisibilityZombie.mutation);
    }
    public InvisibilityZombieModel GetModel(){return f_115290_;}

    public InvisibilityZombieRenderer(EntityRendererProvider.Context context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
        this.m_115326_(new InvisibilityZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Has the same layer setup as the other constructor, but the model comes from the baked layer
     * and the shadow radius is fixed at 0.5F.
     */
    public InvisibilityZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new InvisibilityZombieModel(context.m_174023_(InvisibilityZombieModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new InvisibilityZombieEyeLayer(this));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(InvisibilityZombie zombie, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(zombie, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
