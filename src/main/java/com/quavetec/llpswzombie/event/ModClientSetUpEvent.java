/*
 * Registers client renderers on the mod event bus for the seven custom zombie entity types. Each
 * call pairs a registered entity type from ModEntity with its renderer constructor, which Forge
 * uses as the factory when it builds entity renderers. A new entity type in ModEntity needs its
 * own line here to be drawn on the client.
 */
package com.quavetec.llpswzombie.event;

import com.quavetec.llpswzombie.client.render.AbsenteeismZombieRenderer;
import com.quavetec.llpswzombie.client.render.BlockBuildZombieRenderer;
import com.quavetec.llpswzombie.client.render.CarryZombieRenderer;
import com.quavetec.llpswzombie.client.render.KingerZombieRenderer;
import com.quavetec.llpswzombie.client.render.RunZombieRenderer;
import com.quavetec.llpswzombie.client.render.SimpleZombieRenderer;
import com.quavetec.llpswzombie.client.render.StrongZombieRenderer;
import com.quavetec.llpswzombie.entity.ModEntity;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT,modid = "llpswzombie",bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientSetUpEvent {
    @SubscribeEvent
    public static void EntityRenderers(EntityRenderersEvent.RegisterRenderers event){
        // ModEntity.Simple_Zombie.get() resolves the registered type, which works here because
        // renderer registration happens after entity registration.
        event.registerEntityRenderer(ModEntity.Simple_Zombie.get(), SimpleZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Strong_Zombie.get(), StrongZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Run_Zombie.get(), RunZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Kinger_Zombie.get(), KingerZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Absenteeism_Zombie.get(), AbsenteeismZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.BlockBuild_Zombie.get(), BlockBuildZombieRenderer::new);
        // The constructor reference is not called here; Forge calls it later with a renderer
        // context to create the renderer.
        event.registerEntityRenderer(ModEntity.Carry_Zombie.get(), CarryZombieRenderer::new);
    }
}
