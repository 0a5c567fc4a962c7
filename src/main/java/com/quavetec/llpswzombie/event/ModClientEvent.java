/*
 * Registers client rendering for the mod's entities and particle on the mod event bus. Each entity
 * type from ModEntity is paired with its renderer, each model's layer location with the method
 * that builds its body layer, and the virulent particle type with its provider. Forge calls each
 * @SubscribeEvent method when its registration event fires, and Dist.CLIENT keeps the class off
 * dedicated servers. The entity and particle types are read with get(), so their registry objects
 * must already exist when these events fire.
 */
package com.quavetec.llpswzombie.event;

import com.quavetec.llpswzombie.client.model.DecayZombieModel;
import com.quavetec.llpswzombie.client.model.DefaultZombieModel;
import com.quavetec.llpswzombie.client.model.InvisibilityZombieModel;
import com.quavetec.llpswzombie.client.model.MotherNestBabyZombieModel;
import com.quavetec.llpswzombie.client.model.VirulentThrowingEntityModel;
import com.quavetec.llpswzombie.client.model.VirulentZombieModel;
import com.quavetec.llpswzombie.client.render.DecayZombieRenderer;
import com.quavetec.llpswzombie.client.render.DefaultZombieRenderer;
import com.quavetec.llpswzombie.client.render.InvisibilityZombieRenderer;
import com.quavetec.llpswzombie.client.render.MotherNestBabyZombieRenderer;
import com.quavetec.llpswzombie.client.render.RunZombieRenderer;
import com.quavetec.llpswzombie.client.render.VirulentThrowingEntityRenderer;
import com.quavetec.llpswzombie.client.render.VirulentZombieRenderer;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.particle.ModParticle;
import com.quavetec.llpswzombie.particle.particles.VirulentParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientEvent {
    @SubscribeEvent
    public static void EntityRenderers(EntityRenderersEvent.RegisterRenderers event){
        event.registerEntityRenderer(ModEntity.Default_Zombie.get(), DefaultZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Invisibility_Zombie.get(), InvisibilityZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Virulent_Zombie.get(), VirulentZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Virulent_Throwing_Entity.get(), VirulentThrowingEntityRenderer::new);
        event.registerEntityRenderer(ModEntity.Mother_Nest_Baby_Zombie.get(), MotherNestBabyZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Decay_Zombie.get(), DecayZombieRenderer::new);
        event.registerEntityRenderer(ModEntity.Run_Zombie.get(), RunZombieRenderer::new);
    }

    @SubscribeEvent
    public static void EntityModel(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(DefaultZombieModel.LAYER_LOCATION, DefaultZombieModel::createBodyLayer);
        event.registerLayerDefinition(InvisibilityZombieModel.LAYER_LOCATION, InvisibilityZombieModel::createBodyLayer);
        event.registerLayerDefinition(VirulentZombieModel.LAYER_LOCATION, VirulentZombieModel::createBodyLayer);
        // The throwing entity's model names its builder CreateBodyLayer, so this reference differs
        // in case from the others.
        event.registerLayerDefinition(VirulentThrowingEntityModel.LAYER_LOCATION, VirulentThrowingEntityModel::CreateBodyLayer);
        event.registerLayerDefinition(MotherNestBabyZombieModel.LAYER_LOCATION, MotherNestBabyZombieModel::createBodyLayer);
        event.registerLayerDefinition(DecayZombieModel.LAYER_LOCATION, DecayZombieModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void RegisterParticles(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands the particle's sprite set to the provider's constructor.
        event.registerSpriteSet(ModParticle.VIRULENT_PARTICLE.get(), VirulentParticle.Provider::new);
    }

}
