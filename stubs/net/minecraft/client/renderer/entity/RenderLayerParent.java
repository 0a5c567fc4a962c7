// Stand-in for Minecraft 1.20.1 (not the real game): a renderer that layers can draw on top of: it gives its model and texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M getModel();

    ResourceLocation m_5478_(T entity);
}
