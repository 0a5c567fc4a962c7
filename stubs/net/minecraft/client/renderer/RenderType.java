// Stand-in for Minecraft 1.20.1 (not the real game): how geometry is drawn: a named kind and a texture; equal kinds of one texture are one object.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    private final String name;
    private final ResourceLocation texture;
    private final boolean translucent;

    private RenderType(String name, ResourceLocation texture, boolean translucent) {
        this.name = name;
        this.texture = texture;
        this.translucent = translucent;
    }

    private static RenderType of(String name, ResourceLocation texture, boolean translucent) {
        return CACHE.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture, translucent));
    }

    public static RenderType m_110452_(ResourceLocation texture) { return of("entity_cutout", texture, false); }
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull", texture, false); }
    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture, true); }
    /**
     * The u and v offsets are ignored and the result is cached by name and texture, so each call
     * for one texture gives the same object; in Minecraft the offsets shift the texture.
     */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { return of("energy_swirl", texture, true); }
    public static RenderType m_110488_(ResourceLocation texture) { return of("eyes", texture, true); }

    public String getName() { return name; }
    public ResourceLocation getTexture() { return texture; }
    public boolean isTranslucent() { return translucent; }

    @Override public String toString() { return "RenderType[" + name + ":" + texture + "]"; }
}
