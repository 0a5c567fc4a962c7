/*
 * Listens for Forge render tick events on the client only. On each one, the handler gets the
 * Minecraft client and stops if it is null, doing nothing else per frame.
 */
package com.quavetec.llpswzombie.client.animation.play;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class on the event bus for the client side only, so the static handler
 * needs no manual registration.
 */
@Mod.EventBusSubscriber(modid = "llpswzombie", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class RenderTick {

    @SubscribeEvent
    public static void OnRenderTick(TickEvent.RenderTickEvent event)
    {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;
        // Each instance refreshes its own speed scale when AnimationAgency.UpdateAnimation plays it.
    }
}
