/*
 * Client-only subscriber on the Forge event bus for this mod; it declares no handlers.
 */
package com.quavetec.llpswzombie.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeClientEvent {
}
