// Stand-in for Minecraft 1.20.1 (not the real game): a named sprite of a texture atlas; it covers the whole 0..1 texture range of its own file.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    public ResourceLocation atlasLocation() { return atlasLocation; }

    /** The sprite's id, e.g. llpswzombie:virulent_0 for a particle's textures/particle/virulent_0.png. */
    public ResourceLocation getName() { return name; }

    /**
     * The real sprite's bounds give its place within the shared atlas.
     */
    public float getU0() { return 0.0F; }
    public float getU1() { return 1.0F; }
    public float getV0() { return 0.0F; }
    public float getV1() { return 1.0F; }

    @Override public String toString() { return "TextureAtlasSprite{" + name + "}"; }
}
