// Stand-in for Minecraft 1.20.1 (not the real game): the sheets particles are drawn in, one batch per sheet.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType TERRAIN_SHEET = new Sheet("TERRAIN_SHEET");
    ParticleRenderType PARTICLE_SHEET_OPAQUE = new Sheet("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107431_ = new Sheet("PARTICLE_SHEET_TRANSLUCENT");
    ParticleRenderType PARTICLE_SHEET_LIT = new Sheet("PARTICLE_SHEET_LIT");
    ParticleRenderType CUSTOM = new Sheet("CUSTOM");
    ParticleRenderType NO_RENDER = new Sheet("NO_RENDER");

    String name();

    record Sheet(String name) implements ParticleRenderType {
        @Override public String toString() { return name; }
    }
}
