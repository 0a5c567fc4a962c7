// Stand-in for Forge 47 (not the real loader): fired around each HUD overlay the client draws.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final float partialTick;
    private final NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public float getPartialTick() { return partialTick; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    /**
     * Pre is not cancelable in this stub, unlike Forge, where canceling Pre skips drawing that
     * overlay.
     */
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics g, float pt, NamedGuiOverlay o) { super(g, pt, o); }
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics g, float pt, NamedGuiOverlay o) { super(g, pt, o); }
    }
}
