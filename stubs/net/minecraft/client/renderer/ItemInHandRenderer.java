// Stand-in for Minecraft 1.20.1 (not the real game): draws an item held by an entity: one flat quad on the block/item atlas at the current pose (and, into a recording frame, a note of which item it was).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ItemInHandRenderer {
    /** The atlas that holds block and item textures. */
    public static final ResourceLocation ITEM_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (stack.m_41619_()) return;
        Matrix4f pose = poseStack.last().pose();
        if (buffers instanceof RecordingBufferSource recording) {
            Vector3f origin = pose.transformPosition(new Vector3f());
            recording.recordItem(entity, stack, context, leftHand, new Vec3(origin.x, origin.y, origin.z), packedLight);
        }
        // The game draws the item's own model; this stub draws one half-block-wide square whatever
        // the item.
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110452_(ITEM_ATLAS));
        Matrix3f normalMatrix = poseStack.last().normal();
        Vector3f normal = normalMatrix.transform(new Vector3f(0.0F, 0.0F, 1.0F));
        if (normal.lengthSquared() > 0.0F) normal.normalize();
        float[][] corners = {{-0.25F, -0.25F, 0.0F, 1.0F}, {0.25F, -0.25F, 1.0F, 1.0F}, {0.25F, 0.25F, 1.0F, 0.0F}, {-0.25F, 0.25F, 0.0F, 0.0F}};
        Vector3f p = new Vector3f();
        for (float[] c : corners) {
            pose.transformPosition(c[0], c[1], 0.0F, p);
            consumer.vertex(p.x, p.y, p.z, 1.0F, 1.0F, 1.0F, 1.0F, c[2], c[3], OverlayTexture.f_118083_, packedLight, normal.x, normal.y, normal.z);
        }
    }
}
