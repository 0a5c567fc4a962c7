/*
 * Draws the day HUD right after the vanilla hotbar overlay. The first hotbar render only builds
 * the ShowDayHud and draws nothing. Later renders draw it on every frame when
 * Config.AnyTimeShowDay is set. Otherwise they draw it only while the client world's time of day
 * is between 10 and 210, a window opening at the tick the server pushes new day data.
 */
package com.quavetec.llpswzombie.event;

import com.quavetec.llpswzombie.client.gui.ShowDayHud;
import com.quavetec.llpswzombie.config.Config;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie",value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class HudClientEvent {
    /**
     * Built once from the first event's Minecraft instance and GuiGraphics, then reused for every
     * later frame.
     */
    private static ShowDayHud showDayHud;
    @SubscribeEvent
    public static void onOverlayRender(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() == VanillaGuiOverlay.HOTBAR.type()) {
            if(Minecraft.m_91087_() == null) return;
            if (showDayHud == null) {
                showDayHud = new ShowDayHud(Minecraft.m_91087_(),event.getGuiGraphics());
            } else if(Config.AnyTimeShowDay){
                showDayHud.renderStr();
            }else{
                long worldTime = Minecraft.m_91087_().f_91073_.m_46468_() % 24000L;
                // Both bounds are inclusive, so the text shows for 201 ticks, from 10 through 210,
                // each day.
                if(worldTime >= 10L && (worldTime <= 210L)){
                    showDayHud.renderStr();
                }
            }

        }
    }
}
