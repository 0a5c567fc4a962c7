// Stand-in for Minecraft 1.20.1 (not the real game): marker type of a registry; the entries live in Forge's registries.
package net.minecraft.core;

public interface Registry<T> {
}
