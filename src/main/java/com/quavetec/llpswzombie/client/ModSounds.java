/*
 * Declares the mod's sound events in a deferred register and offers three helpers to play them.
 * Each public field comes from register(key), which builds the event from an llpswzombie resource
 * location and adds it under the same key. register(eventBus) must attach SOUNDS to the bus before
 * the entries can be used through get(). Two helpers call m_7785_ on the given level with pitch 1
 * and a final false. serverSound returns on levels with f_46443_ set and otherwise calls m_6263_
 * with a null first argument and the caller's pitch.
 */
package com.quavetec.llpswzombie.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * The event is created eagerly during class initialization, and the supplier only returns that
     * one instance. The key is both the registry name and the path, so register("scream") gives an
     * entry named scream at llpswzombie:scream.
     */
    private static RegistryObject<SoundEvent> register(String key) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation("llpswzombie", key));
        return SOUNDS.register(key, () -> sound);
    }

    /**
     * This overload of register takes a bus instead of a key; it attaches SOUNDS and adds no
     * entries.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }

    /**
     * Must stay above the fields, because static fields initialize in text order and register(key)
     * uses SOUNDS.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "llpswzombie");

    /**
     * The number is part of each key, so zombies_boring_1 through zombies_boring_7 are seven
     * separate registry entries.
     */
    public static final RegistryObject <SoundEvent> zombies_boring_1 = register("zombies_boring_1");
    public static final RegistryObject <SoundEvent> zombies_boring_2 = register("zombies_boring_2");
    public static final RegistryObject <SoundEvent> zombies_boring_3 = register("zombies_boring_3");
    public static final RegistryObject <SoundEvent> zombies_boring_4 = register("zombies_boring_4");
    public static final RegistryObject <SoundEvent> zombies_boring_5 = register("zombies_boring_5");
    public static final RegistryObject <SoundEvent> zombies_boring_6 = register("zombies_boring_6");
    public static final RegistryObject <SoundEvent> zombies_boring_7 = register("zombies_boring_7");

    public static final RegistryObject <SoundEvent> zombies_attack_1 = register("zombies_attack_1");
    public static final RegistryObject <SoundEvent> zombies_attack_2 = register("zombies_attack_2");
    public static final RegistryObject <SoundEvent> zombies_attack_3 = register("zombies_attack_3");

    public static final RegistryObject <SoundEvent> zombies_hurt_1 = register("zombies_hurt_1");
    public static final RegistryObject <SoundEvent> zombies_hurt_2 = register("zombies_hurt_2");
    public static final RegistryObject <SoundEvent> zombies_hurt_3 = register("zombies_hurt_3");



    public static final RegistryObject <SoundEvent> scream = register("scream");

    public static final RegistryObject <SoundEvent> zombies_eat_1 = register("zombies_eat_1");
    public static final RegistryObject <SoundEvent> zombie_baby_idle_1 = register("zombie_baby_idle_1");
    public static final RegistryObject <SoundEvent> zombie_baby_idle_3 = register("zombie_baby_idle_3");
    public static final RegistryObject <SoundEvent> zombie_fire_1 = register("zombie_fire_1");

    /**
     * A null holder returns before get() is called. The category is fixed to PLAYERS and the pitch
     * to 1.
     */
    public static void playLocalSound(Level world, RegistryObject<SoundEvent> sound, double x, double y, double z, float volume){
        if (sound==null) return;
        SoundEvent soundEvent =sound.get();
        if (soundEvent==null) return;
        world.m_7785_(x, y, z, soundEvent, SoundSource.PLAYERS, volume, 1.0F, false);
    }

    /**
     * Plays the event on the calling side only, in the given sound category.
     */
    public static void PlayLocalSound(Level world, SoundEvent soundEvent, SoundSource soundSource, double x, double y, double z, float volume){
        // Takes the event itself instead of a holder and lets the caller choose the category; the
        // name differs from playLocalSound only in the case of its first letter.
        if (soundEvent==null) return;
        world.m_7785_(x, y, z, soundEvent, soundSource, volume, 1.0F, false);
    }

    public static void serverSound(ServerLevel world, double x, double y, double z, SoundEvent soundEvent, float volume, float pitch){
        // Returns silently on a level whose f_46443_ is true. Unlike the two local helpers, this
        // one takes a pitch, and it always uses the PLAYERS category.
        if (world.f_46443_) return;
        world.m_6263_(null, x, y, z, soundEvent, SoundSource.PLAYERS, volume, pitch);
    }

}
