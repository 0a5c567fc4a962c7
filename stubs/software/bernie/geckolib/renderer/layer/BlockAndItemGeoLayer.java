// Stand-in for GeckoLib 4 (not the real library): draws an item (or block) at the bones that name one, through the client's held-item renderer.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.util.RenderUtils;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public BlockAndItemGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    /** The item drawn at this bone, or null for none. */
    @Nullable
    protected ItemStack getStackForBone(GeoBone bone, T animatable) { return null; }

    /** The block drawn at this bone, or null for none. */
    @Nullable
    protected BlockState getBlockForBone(GeoBone bone, T animatable) { return null; }

    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) { return ItemDisplayContext.NONE; }

    /** Draws the item at the current pose (the bone's pivot) as held by the animatable. */
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource,
                                      float partialTick, int packedLight, int packedOverlay) {
        LivingEntity holder = animatable instanceof LivingEntity living ? living : null;
        Minecraft.m_91087_().getEntityRenderDispatcher().getItemInHandRenderer()
                .renderItem(holder, stack, getTransformTypeForStack(bone, stack, animatable), false, poseStack, bufferSource, packedLight);
    }

    /** Draws the block at the current pose, as its item. */
    protected void renderBlockForBone(PoseStack poseStack, GeoBone bone, BlockState state, T animatable, MultiBufferSource bufferSource,
                                      float partialTick, int packedLight, int packedOverlay) {
        LivingEntity holder = animatable instanceof LivingEntity living ? living : null;
        // Unlike GeckoLib, which draws the block itself at half size, this draws the block's item
        // in the fixed display context.
        Minecraft.m_91087_().getEntityRenderDispatcher().getItemInHandRenderer()
                .renderItem(holder, new ItemStack(state.m_60734_()), ItemDisplayContext.FIXED, false, poseStack, bufferSource, packedLight);
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        ItemStack stack = getStackForBone(bone, animatable);
        BlockState block = getBlockForBone(bone, animatable);
        if ((stack == null || stack.m_41619_()) && block == null) return;
        poseStack.m_85836_();
        RenderUtils.translateToPivotPoint(poseStack, bone);
        if (stack != null && !stack.m_41619_()) renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        if (block != null) renderBlockForBone(poseStack, bone, block, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        poseStack.m_85849_();
    }
}
