// Stand-in for Minecraft 1.20.1 (not the real game): a single-quad particle that shows one sprite of a sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

    protected void m_108337_(TextureAtlasSprite sprite) { this.sprite = sprite; }

    public TextureAtlasSprite getSprite() { return sprite; }

    /** A random sprite of the set. */
    public void pickSprite(SpriteSet sprites) { m_108337_(sprites.get(f_107223_)); }

    /** The sprite for the particle's age through its lifetime (first at birth, last at the end). */
    public void m_108339_(SpriteSet sprites) {
        if (!removed) m_108337_(sprites.m_5819_(f_107224_, f_107225_));
    }

    @Override protected float getU0() { return sprite.getU0(); }
    @Override protected float getU1() { return sprite.getU1(); }
    @Override protected float getV0() { return sprite.getV0(); }
    @Override protected float getV1() { return sprite.getV1(); }
}
