// Stand-in for Minecraft 1.20.1 (not the real game): the sprites of one particle type.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** The sprite at step {@code index} of {@code count}: sprite number index * (size - 1) / count. */
    TextureAtlasSprite m_5819_(int index, int count);

    TextureAtlasSprite get(RandomSource random);
}
