// Stand-in for Forge 47 (not the real loader): one named part of the in-game HUD.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
