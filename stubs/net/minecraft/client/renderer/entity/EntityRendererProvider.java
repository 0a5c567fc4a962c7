// Stand-in for Minecraft 1.20.1 (not the real game): makes an entity renderer from the context the client hands out when it (re)builds its renderers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemInHandRenderer itemInHandRenderer;
        private final ResourceManager resourceManager;
        private final Map<ModelLayerLocation, LayerDefinition> layerDefinitions;
        private final Font font;

        /**
         * This stub's context takes the layer definitions as a plain map, where Minecraft's takes
         * an entity model set, and it holds no item renderer or block render dispatcher.
         */
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager,
                       Map<ModelLayerLocation, LayerDefinition> layerDefinitions, Font font) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
            this.resourceManager = resourceManager;
            this.layerDefinitions = layerDefinitions;
            this.font = font;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }
        public ResourceManager getResourceManager() { return resourceManager; }
        public Font getFont() { return font; }

        /** A fresh part tree baked from the layer definition registered for the location. */
        public ModelPart m_174023_(ModelLayerLocation location) {
            LayerDefinition definition = layerDefinitions.get(location);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
            return definition.m_171564_();
        }
    }
}
