// Stand-in for Minecraft 1.20.1 (not the real game): what a spawned particle carries.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
