// Stand-in for Minecraft 1.20.1 (not the real game): the client: it mirrors the server's entities into its level each tick, then builds a frame (entities, then the HUD overlays); on its first world it lets the mods register entity renderers, model layers and particle providers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft implements Executor {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer player;
    public final Font f_243022_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final ParticleEngine f_91061_ = new ParticleEngine(null);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_243022_);
    private boolean clientResourcesLoaded;
    private final Window window = new Window(854, 480, 2);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<Entity, Entity> tracked = new LinkedHashMap<>();
    private List<GuiGraphics.DrawnText> frameText = new ArrayList<>();
    private List<GuiGraphics.DrawnText> lastFrameText = new ArrayList<>();
    private long frames;
    private long frameStart;
    private int fps;

    private Minecraft() { }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ResourceManager m_91098_() { return MultiPackResourceManager.of("assets"); }
    public Window m_91268_() { return window; }
    public int m_260875_() { return fps; }
    public long getFrameCount() { return frames; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** What the last frame drew (entity quads per render type, held items, particles). */
    public RecordingBufferSource getLastFrameBuffers() { return f_91063_.getLastFrame(); }

    /** Work sent to the client thread runs at the start of the next client tick. */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void drawText(GuiGraphics.DrawnText text) { frameText.add(text); }

    /** The HUD text of the last finished frame. */
    public List<GuiGraphics.DrawnText> getScreenText() { return lastFrameText; }

    /** The client copy of a server entity, or null when it is not tracked. */
    public Entity getClientEntity(Entity serverEntity) { return tracked.get(serverEntity); }

    /** Joins the server's level as the given player. */
    public void joinWorld(ServerLevel serverLevel, ServerPlayer serverPlayer) {
        f_91073_ = new ClientLevel(serverLevel, serverLevel.m_46472_());
        f_91061_.setLevel(f_91073_);
        tracked.clear();
        player = new LocalPlayer(f_91073_, serverPlayer.getName());
        tracked.put(serverPlayer, player);
        copyState(serverPlayer, player, true);
        f_91073_.m_7967_(player);
        loadClientResources();
    }

    /**
     * The first resource load, once the mods are loaded: on their mod buses the mods register model layers, then entity
     * renderers, then particle providers; then GeckoLib's files are read and every renderer is built (a failing one fails
     * the load, which is retried on the next frame) and the particle sprite sets are read.
     */
    private void loadClientResources() {
        if (clientResourcesLoaded) return;
        ModLoader loader;
        try {
            loader = ModLoader.get();
        } catch (IllegalStateException modsNotLoaded) {
            return;
        }
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        loader.postModEvent(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        loader.postModEvent(new EntityRenderersEvent.RegisterRenderers(providers));
        loader.postModEvent(new RegisterParticleProvidersEvent(f_91061_));
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        layers.forEach((location, definition) -> roots.put(location, definition.get()));
        // GeckoLib's geometry and animation files are (re)read before the renderers that use them are built
        software.bernie.geckolib.cache.GeckoLibCache.reload();
        entityRenderDispatcher.createRenderers(providers, roots, m_91098_());
        f_91061_.reload(m_91098_());
        clientResourcesLoaded = true;
    }

    /** One client tick and frame: received work, entity tracking, client entity ticks, rendering. */
    public void runTick(ServerLevel serverLevel) {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (f_91073_ == null) return;
        f_91073_.setDayTime(serverLevel.m_46468_());
        f_91073_.setGameTime(serverLevel.m_46467_());
        f_91073_.tickEntities();
        trackEntities(serverLevel);
        f_91061_.tick();
        renderFrame();
    }

    private void trackEntities(ServerLevel serverLevel) {
        Set<Entity> seen = new HashSet<>();
        for (Entity server : serverLevel.getAllEntities()) {
            seen.add(server);
            Entity client = tracked.get(server);
            if (client == null) {
                if (server instanceof Player) continue;
                client = server.getType().create(f_91073_);
                if (client == null) continue;
                client.setId(server.getId());
                client.m_20084_(server.m_20148_());
                copyState(server, client, true);
                tracked.put(server, client);
                f_91073_.m_7967_(client);
            } else {
                copyState(server, client, false);
            }
        }
        for (Iterator<Map.Entry<Entity, Entity>> it = tracked.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, Entity> entry = it.next();
            if (!seen.contains(entry.getKey())) {
                it.remove();
                entry.getValue().m_146870_();
            }
        }
    }

    /** What the server sends about an entity: position, rotation, motion, changed synced values, hurt, swing and equipment. */
    private void copyState(Entity server, Entity client, boolean all) {
        if (all || !(client instanceof LivingEntity)) client.m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        else client.lerpTo(server.m_20185_(), server.m_20186_(), server.m_20189_());
        client.m_146922_(server.m_146908_());
        client.setXRot(server.m_146909_());
        client.setYHeadRot(server.getYHeadRot());
        client.setDeltaMovement(server.m_20184_());
        client.setOnGround(server.m_20096_());
        client.setPose(server.getPose());
        client.getEntityData().assignValues(all ? server.getEntityData().getAll() : server.getEntityData().packDirty());
        if (server instanceof LivingEntity s && client instanceof LivingEntity c) {
            c.f_20883_ = s.f_20883_;
            if (s.f_20916_ > c.f_20916_) c.animateHurt(s.m_146908_());
            c.f_20911_ = s.f_20911_;
            c.swingTime = s.swingTime;
            for (EquipmentSlot slot : EquipmentSlot.values()) c.m_8061_(slot, s.getItemBySlot(slot));
        }
        if (server instanceof ServerPlayer s && client instanceof LocalPlayer c) c.setCreative(s.m_7500_());
    }

    private void renderFrame() {
        loadClientResources();
        long now = System.nanoTime();
        // Unlike in Minecraft, frames is never reset each second, so fps holds the total frame
        // count at the latest one-second mark.
        if (frameStart == 0 || now - frameStart > 1_000_000_000L) { frameStart = now; fps = (int) Math.min(frames, Integer.MAX_VALUE); }
        frames++;
        frameText = new ArrayList<>();
        // The partial tick is fixed at 1.0 in this stub; in Minecraft it is the fraction of the
        // current tick that has elapsed.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
        f_91063_.renderLevel(this, 1.0F);
        GuiGraphics graphics = new GuiGraphics(this);
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, 1.0F, overlay.type()));
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, 1.0F, overlay.type()));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
        lastFrameText = frameText;
    }
}
