/*
 * Holds the deferred register for the mob effects in the llpswzombie namespace and declares the
 * dark-red harmful fear unease effect. register must be given the mod event bus for the entries to
 * be created.
 */
package com.quavetec.llpswzombie.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "llpswzombie");

    /**
     * The supplier runs only when the registry fires, so the effect instance is built then and not
     * when the class loads.
     */
    public static RegistryObject<MobEffect> FEARUNEASEEFFECT =
            EFFECTS.register("fear_unease_effect",
                    () -> new FearUneaseEffect(
                            MobEffectCategory.HARMFUL, 0x8B0000, false
                    )
            );

    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
