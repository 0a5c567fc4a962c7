// Stand-in for Minecraft 1.20.1 (not the real game): draws one kind of entity; the base knows the light at the entity and draws nothing itself (no name tags in this stand-in).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    public float f_114477_;
    protected float shadowStrength = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
    }

    public EntityRenderDispatcher getDispatcher() { return entityRenderDispatcher; }

    /** Light at the entity's eyes, packed as block << 4 | sky << 20. */
    public final int getPackedLightCoords(T entity, float partialTick) {
        BlockPos pos = BlockPos.containing(entity.getEyePosition());
        return LightTexture.pack(getBlockLightLevel(entity, pos), getSkyLightLevel(entity, pos));
    }

    /**
     * Unlike the real game, a burning entity does not get full block light (15) here.
     */
    protected int getBlockLightLevel(T entity, BlockPos pos) { return entity.m_9236_().getLight(LightLayer.BLOCK, pos); }

    protected int getSkyLightLevel(T entity, BlockPos pos) { return entity.m_9236_().getLight(LightLayer.SKY, pos); }

    /** Extra offset of the drawn model from the entity position. */
    public Vec3 getRenderOffset(T entity, float partialTick) { return Vec3.ZERO; }

    /** The base draws the name tag in the real game; this stand-in has none, so it draws nothing. */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
