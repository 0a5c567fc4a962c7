// Stand-in for Minecraft 1.20.1 (not the real game): a model posed from an entity each frame (setupAnim) before it is drawn.
package net.minecraft.client.model;

import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    /** Swing progress 0..1 of the current attack, set by the renderer. */
    public float attackTime;
    public boolean riding;
    public boolean f_102610_ = true;

    protected EntityModel() { this(net.minecraft.client.renderer.RenderType::m_110458_); }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) { super(renderType); }

    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    /** Called before setupAnim with the partial tick; nothing by default. */
    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    public void copyPropertiesTo(EntityModel<T> other) {
        other.attackTime = attackTime;
        other.riding = riding;
        other.f_102610_ = f_102610_;
    }
}
