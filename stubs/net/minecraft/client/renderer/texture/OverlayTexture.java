// Stand-in for Minecraft 1.20.1 (not the real game): packed overlay coordinates (u = white flash 0..15, v = 3 when hurt, 10 otherwise).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = pack(0, 10);

    private OverlayTexture() { }

    public static int pack(int u, int v) { return u | v << 16; }

    public static int pack(float whiteFlash, boolean hurt) { return pack(u(whiteFlash), v(hurt)); }

    public static int u(float whiteFlash) { return (int) (whiteFlash * 15.0F); }

    public static int v(boolean hurt) { return hurt ? 3 : 10; }
}
