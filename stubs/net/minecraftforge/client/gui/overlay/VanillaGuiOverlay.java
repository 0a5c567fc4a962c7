// Stand-in for Forge 47 (not the real loader): the vanilla HUD parts, drawn in this order each frame.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair"), HOTBAR("hotbar"), EXPERIENCE_BAR("experience_bar"), CHAT_PANEL("chat_panel");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) { this.type = new NamedGuiOverlay(new ResourceLocation(id)); }

    public NamedGuiOverlay type() { return type; }
}
