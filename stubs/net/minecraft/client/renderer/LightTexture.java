// Stand-in for Minecraft 1.20.1 (not the real game): packed light coordinates (block light in the low 16 bits, sky light in the high 16, each level times 16).
package net.minecraft.client.renderer;

public final class LightTexture {
    public static final int f_109888_ = 15728880;

    private LightTexture() { }

    public static int pack(int blockLight, int skyLight) { return blockLight << 4 | skyLight << 20; }

    public static int block(int packed) { return packed >> 4 & 0xF; }

    public static int sky(int packed) { return packed >> 20 & 0xF; }
}
