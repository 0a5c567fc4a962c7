/*
 * Declares the mod's particle types in a Forge DeferredRegister for the llpswzombie namespace.
 * register(IEventBus) attaches that register to an event bus so the queued entries get registered.
 */
package com.quavetec.llpswzombie.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticle {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "llpswzombie");
	public static RegistryObject<SimpleParticleType> register(String name) {
	    SimpleParticleType particle = new SimpleParticleType(false);
        return PARTICLE_TYPES.register(name, () -> particle);
    }
	
	/**
	 * Static fields initialise in textual order, so this must stay below PARTICLE_TYPES, or the
	 * register call would see null.
	 */
	public static final RegistryObject<SimpleParticleType> VIRULENT_PARTICLE = register("virulent_particle");
	
	public static void register(IEventBus eventBus) {
		PARTICLE_TYPES.register(eventBus);
	}
}
