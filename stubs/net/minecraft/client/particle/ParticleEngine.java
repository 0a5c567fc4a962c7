// Stand-in for Minecraft 1.20.1 (not the real game): the client's particles: a provider per particle type, sprite sets read from assets/<ns>/particles/<name>.json, and the live particles (ticked each client tick, drawn each frame).
package net.minecraft.client.particle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    public static final ResourceLocation PARTICLES_ATLAS = new ResourceLocation("minecraft", "textures/atlas/particles.png");
    private ClientLevel level;
    private final Map<ResourceLocation, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ResourceLocation, MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(ClientLevel level) { this.level = level; }

    /** A new level: the old level's particles are gone. */
    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    private static ResourceLocation key(ParticleType<?> type) {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        if (key == null) throw new IllegalArgumentException("Particle type is not registered: " + type);
        return key;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(key(type), provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet();
        ResourceLocation key = key(type);
        spriteSets.put(key, sprites);
        providers.put(key, registration.create(sprites));
    }

    /** Fills each registered sprite set from its particles/<name>.json "textures" list (ids of textures/particle/<id>.png); a set without a file stays empty. */
    public void reload(ResourceManager resources) {
        for (Map.Entry<ResourceLocation, MutableSpriteSet> entry : spriteSets.entrySet()) {
            ResourceLocation id = entry.getKey();
            ResourceLocation file = new ResourceLocation(id.getNamespace(), "particles/" + id.getPath() + ".json");
            Optional<Resource> resource = resources.m_213713_(file);
            if (resource.isEmpty()) continue;
            List<TextureAtlasSprite> sprites = new ArrayList<>();
            try (Reader reader = new InputStreamReader(resource.get().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray textures = json.has("textures") ? json.getAsJsonArray("textures") : new JsonArray();
                for (JsonElement texture : textures) sprites.add(new TextureAtlasSprite(PARTICLES_ATLAS, new ResourceLocation(texture.getAsString())));
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Failed to load description for particle " + id, e);
            }
            entry.getValue().rebind(sprites);
        }
    }

    public SpriteSet getSpriteSet(ParticleType<?> type) { return spriteSets.get(key(type)); }

    public boolean hasProvider(ParticleType<?> type) { return providers.containsKey(key(type)); }

    /** Makes a particle through the type's provider and keeps it; null when the type has no provider (or the provider made none). */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) add(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(key(options.getType()));
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
    }

    /**
     * The game queues a new particle until the next tick and keeps at most 16384 per sheet; this
     * stub adds it at once, uncapped.
     */
    public void add(Particle particle) { particles.add(particle); }

    /** One client tick: every particle ticks; the dead ones are dropped. */
    public void tick() {
        for (Particle particle : new ArrayList<>(particles)) {
            if (particle.isAlive()) particle.m_5989_();
        }
        particles.removeIf(p -> !p.isAlive());
    }

    /** Draws every particle into its sheet's buffer of the frame. */
    public void render(RecordingBufferSource buffers, Camera camera, float partialTick) {
        // This stub draws in list order, while the game draws sheet by sheet in a fixed order.
        for (Particle particle : particles) {
            ParticleRenderType type = particle.m_7556_();
            if (type == ParticleRenderType.NO_RENDER) continue;
            buffers.beginParticle(particle, particle instanceof TextureSheetParticle sheet ? sheet.getSprite() : null);
            particle.render(buffers.getParticleBuffer(type), camera, partialTick);
        }
        buffers.endOwner();
    }

    public List<Particle> getParticles() { return Collections.unmodifiableList(particles); }

    public int countParticles() { return particles.size(); }

    /** Turns a particle type's sprite set into its provider (e.g. a provider class's constructor). */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** A sprite set whose sprites are (re)filled on resource load. */
    static final class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> sprites = List.of();

        @Override
        public TextureAtlasSprite m_5819_(int index, int count) { return sprites.get(index * (sprites.size() - 1) / count); }

        @Override
        public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }

        void rebind(List<TextureAtlasSprite> sprites) { this.sprites = List.copyOf(sprites); }

        @Override public String toString() { return "SpriteSet" + sprites; }
    }
}
