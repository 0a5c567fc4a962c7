// Stand-in for Minecraft 1.20.1 (not the real game): the buffers of one frame; instead of uploading to a GPU it keeps every quad drawn (per render type, with the entity or particle it belongs to) and every held item, for tests to read back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class RecordingBufferSource implements MultiBufferSource {
    private final Vec3 cameraPosition;
    private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();
    private final Map<ParticleRenderType, Recorder> particleBuffers = new LinkedHashMap<>();
    private final List<Quad> quads = new ArrayList<>();
    private final List<Quad> particleQuads = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private Object owner;
    private TextureAtlasSprite sprite;

    /** Vertex positions are relative to the camera position given here, as the renderer translates each entity by its offset from the camera. */
    public RecordingBufferSource(Vec3 cameraPosition) { this.cameraPosition = cameraPosition; }

    public RecordingBufferSource() { this(Vec3.ZERO); }

    /** One finished vertex: position after the pose transform (camera-relative), colour 0..255, texture uv, packed overlay and light, normal. */
    public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
    }

    /**
     * Four vertices drawn as one face. {@code renderType} is set for entity geometry, {@code particleRenderType} for particles;
     * {@code owner} is the entity (or particle) being drawn when the quad started, or null; {@code sprite} is the particle's sprite.
     */
    public record Quad(RenderType renderType, ParticleRenderType particleRenderType, Object owner, TextureAtlasSprite sprite, List<Vertex> vertices) {
        public ResourceLocation texture() { return renderType == null ? null : renderType.getTexture(); }
        public int light() { return vertices.get(0).light(); }
        public int overlay() { return vertices.get(0).overlay(); }
        /** Colour of the first vertex as {r, g, b, a}, each 0..255. */
        public int[] color() { Vertex v = vertices.get(0); return new int[] {v.r(), v.g(), v.b(), v.a()}; }
        public Vec3 center() {
            double x = 0, y = 0, z = 0;
            for (Vertex v : vertices) { x += v.x(); y += v.y(); z += v.z(); }
            return new Vec3(x / vertices.size(), y / vertices.size(), z / vertices.size());
        }
    }

    /** An item drawn in an entity's hand: where (camera-relative origin of the item's pose) and at what light. */
    public record DrawnItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, Vec3 position, int light) {
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        return buffers.computeIfAbsent(Objects.requireNonNull(renderType, "renderType"), t -> new Recorder(t, null));
    }

    /** The buffer particles of one sheet are drawn into. */
    public VertexConsumer getParticleBuffer(ParticleRenderType type) {
        return particleBuffers.computeIfAbsent(type, t -> new Recorder(null, t));
    }

    /** Quads started from now on belong to this entity. */
    public void beginEntity(Entity entity) {
        entities.add(entity);
        owner = entity;
        sprite = null;
    }

    /** Quads started from now on belong to this particle and show this sprite. */
    public void beginParticle(Particle particle, TextureAtlasSprite sprite) {
        owner = particle;
        this.sprite = sprite;
    }

    public void endOwner() {
        owner = null;
        sprite = null;
    }

    public void recordItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, Vec3 position, int light) {
        items.add(new DrawnItem(entity, stack, context, leftHand, position, light));
    }

    // ---- reading back

    public Vec3 getCameraPosition() { return cameraPosition; }

    /** Entities handed to their renderer this frame, in drawing order. */
    public List<Entity> getRenderedEntities() { return Collections.unmodifiableList(entities); }

    /** Every entity-geometry quad of the frame, in drawing order. */
    public List<Quad> getQuads() { return Collections.unmodifiableList(quads); }

    public List<Quad> getQuads(RenderType renderType) { return quads.stream().filter(q -> q.renderType() == renderType).toList(); }

    public List<Quad> getQuads(Entity entity) { return quads.stream().filter(q -> q.owner() == entity).toList(); }

    /** The render types that received at least one quad, in first-use order. */
    public Set<RenderType> getRenderTypes() {
        Set<RenderType> out = new LinkedHashSet<>();
        for (Quad q : quads) out.add(q.renderType());
        return out;
    }

    public Set<RenderType> getRenderTypes(Entity entity) {
        Set<RenderType> out = new LinkedHashSet<>();
        for (Quad q : getQuads(entity)) out.add(q.renderType());
        return out;
    }

    /** The render types the frame asked a buffer for, drawn into or not. */
    public Set<RenderType> getRequestedRenderTypes() { return Collections.unmodifiableSet(buffers.keySet()); }

    public Set<ResourceLocation> getTextures() {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        for (RenderType t : getRenderTypes()) out.add(t.getTexture());
        return out;
    }

    public Set<ResourceLocation> getTextures(Entity entity) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        for (RenderType t : getRenderTypes(entity)) out.add(t.getTexture());
        return out;
    }

    public List<DrawnItem> getItems() { return Collections.unmodifiableList(items); }

    public List<DrawnItem> getItems(Entity entity) { return items.stream().filter(i -> i.entity() == entity).toList(); }

    public List<Quad> getParticleQuads() { return Collections.unmodifiableList(particleQuads); }

    public List<Quad> getParticleQuads(Particle particle) { return particleQuads.stream().filter(q -> q.owner() == particle).toList(); }

    /** Vertices started but not yet part of a finished quad (a model that draws a partial face leaves some). */
    public int getUnfinishedVertexCount() {
        int n = 0;
        for (Recorder r : buffers.values()) n += r.pending.size();
        for (Recorder r : particleBuffers.values()) n += r.pending.size();
        return n;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Frame[");
        for (RenderType t : getRenderTypes()) sb.append(t).append('=').append(getQuads(t).size()).append(" quads; ");
        sb.append(items.size()).append(" items; ").append(particleQuads.size()).append(" particle quads]");
        return sb.toString();
    }

    /** Collects the elements of each vertex; every fourth finished vertex closes a quad. */
    private final class Recorder implements VertexConsumer {
        private final RenderType renderType;
        private final ParticleRenderType particleType;
        private final List<Vertex> pending = new ArrayList<>(4);
        private Object quadOwner;
        private TextureAtlasSprite quadSprite;
        private boolean building;
        private float x, y, z, u, v, nx, ny, nz;
        private int r, g, b, a, overlay, light;

        Recorder(RenderType renderType, ParticleRenderType particleType) {
            this.renderType = renderType;
            this.particleType = particleType;
        }

        @Override
        public VertexConsumer vertex(double x, double y, double z) {
            if (building) throw new IllegalStateException("vertex() before endVertex() of the previous vertex");
            building = true;
            this.x = (float) x; this.y = (float) y; this.z = (float) z;
            // Unset elements keep these defaults; the game's buffer instead requires every element
            // of its vertex format.
            r = g = b = a = 255;
            u = v = 0.0F;
            overlay = net.minecraft.client.renderer.texture.OverlayTexture.f_118083_;
            light = 0;
            nx = 0.0F; ny = 1.0F; nz = 0.0F;
            if (pending.isEmpty()) { quadOwner = owner; quadSprite = sprite; }
            return this;
        }

        @Override public VertexConsumer color(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
        @Override public VertexConsumer uv(float u, float v) { this.u = u; this.v = v; return this; }
        @Override public VertexConsumer overlayCoords(int u, int v) { this.overlay = u | v << 16; return this; }
        @Override public VertexConsumer uv2(int u, int v) { this.light = u | v << 16; return this; }
        @Override public VertexConsumer normal(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }

        @Override
        public void endVertex() {
            if (!building) throw new IllegalStateException("endVertex() without vertex()");
            building = false;
            pending.add(new Vertex(x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz));
            if (pending.size() == 4) {
                Quad quad = new Quad(renderType, particleType, quadOwner, quadSprite, List.copyOf(pending));
                (renderType != null ? quads : particleQuads).add(quad);
                pending.clear();
            }
        }
    }
}
