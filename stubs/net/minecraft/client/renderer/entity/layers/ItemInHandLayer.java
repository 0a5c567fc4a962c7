// Stand-in for Minecraft 1.20.1 (not the real game): draws the main-hand and off-hand items at the model's hands (left-handed mobs hold the main item in the left hand).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // In this stub only a Mob's left-handed flag swaps the hands. Minecraft asks any living
        // entity for its main arm, so a left-handed player is drawn right-handed here.
        boolean leftHanded = entity instanceof Mob mob && mob.m_21526_();
        ItemStack right = leftHanded ? entity.m_21206_() : entity.m_21205_();
        ItemStack left = leftHanded ? entity.m_21205_() : entity.m_21206_();
        if (right.m_41619_() && left.m_41619_()) return;
        poseStack.m_85836_();
        if (m_117386_().f_102610_) {
            poseStack.m_85837_(0.0, 0.75, 0.0);
            poseStack.scale(0.5F, 0.5F, 0.5F);
        }
        renderArmWithItem(entity, right, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffers, packedLight);
        renderArmWithItem(entity, left, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        m_117386_().m_6002_(arm, poseStack);
        // from the hand pivot: point the item forward out of the fist
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        boolean left = arm == HumanoidArm.LEFT;
        poseStack.m_85837_((left ? -1.0F : 1.0F) / 16.0F, 0.125, -0.625);
        itemInHandRenderer.renderItem(entity, stack, context, left, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}
