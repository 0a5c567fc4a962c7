// Stand-in for Minecraft 1.20.1 (not the real game): receives vertices element by element (position, colour, texture, overlay, light, normal), one endVertex per vertex.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer color(int r, int g, int b, int a);

    VertexConsumer uv(float u, float v);

    VertexConsumer overlayCoords(int u, int v);

    VertexConsumer uv2(int u, int v);

    VertexConsumer normal(float x, float y, float z);

    void endVertex();

    default VertexConsumer color(float r, float g, float b, float a) {
        return color((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
    }

    /** Packed overlay: u in the low 16 bits, v in the high 16 bits. */
    default VertexConsumer overlayCoords(int packed) { return overlayCoords(packed & 0xFFFF, packed >>> 16 & 0xFFFF); }

    /** Packed light: block light in the low 16 bits, sky light in the high 16 bits. */
    default VertexConsumer uv2(int packed) { return uv2(packed & 0xFFFF, packed >>> 16 & 0xFFFF); }

    /** A whole entity vertex at once. */
    default void vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        vertex(x, y, z);
        color(r, g, b, a);
        uv(u, v);
        overlayCoords(overlay);
        uv2(light);
        normal(nx, ny, nz);
        endVertex();
    }
}
