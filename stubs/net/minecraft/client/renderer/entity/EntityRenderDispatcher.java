// Stand-in for Minecraft 1.20.1 (not the real game): holds one renderer per entity type (built from the registered providers on resource load) and draws an entity at its offset from the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class EntityRenderDispatcher {
    private final Font font;
    private final ItemInHandRenderer itemInHandRenderer;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    public Camera camera;

    public EntityRenderDispatcher(Font font) {
        this.font = font;
        this.itemInHandRenderer = new ItemInHandRenderer();
    }

    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }

    /** As a resource reload does: one renderer per provider, each made with a context over the given layer definitions. A provider that fails stops the load. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, Map<ModelLayerLocation, LayerDefinition> layerDefinitions, ResourceManager resourceManager) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemInHandRenderer, resourceManager, Map.copyOf(layerDefinitions), font);
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        providers.forEach((type, provider) -> {
            try {
                built.put(type, provider.create(context));
            } catch (RuntimeException | LinkageError e) {
                throw new IllegalArgumentException("Failed to create model for " + type, e);
            }
        });
        renderers = built;
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() { return Collections.unmodifiableMap(renderers); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return (EntityRenderer<? super T>) renderers.get(entity.getType()); }

    public void prepare(Camera camera) { this.camera = camera; }

    public <E extends Entity> int getPackedLightCoords(E entity, float partialTick) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        return renderer == null ? 0 : renderer.getPackedLightCoords(entity, partialTick);
    }

    /** Draws the entity with its renderer, the pose moved by (x, y, z) (the entity's offset from the camera). Entities without a renderer are skipped. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        RecordingBufferSource recording = buffers instanceof RecordingBufferSource r ? r : null;
        if (recording != null) recording.beginEntity(entity);
        try {
            Vec3 offset = renderer.getRenderOffset(entity, partialTick);
            poseStack.m_85836_();
            poseStack.m_85837_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
            // Only the entity's renderer draws here, unlike the real game, which also draws
            // shadow, fire and hitboxes and reports a failure as a crash report.
            renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
            poseStack.m_85849_();
        } finally {
            if (recording != null) recording.endOwner();
        }
    }
}
