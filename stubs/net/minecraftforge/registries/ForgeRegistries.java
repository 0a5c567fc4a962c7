// Stand-in for Forge 47 (not the real loader): the game's registries, each a name-to-entry map.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /** Every registry by its name, in the order the loader fires their registry events. */
    public static final Map<ResourceLocation, IForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make("creative_mode_tab");

    private static <V> IForgeRegistry<V> make(String name) {
        IForgeRegistry<V> registry = new IForgeRegistry<>() {
            private final ResourceLocation registryName = new ResourceLocation(name);
            private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
            private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

            public ResourceLocation getRegistryName() { return registryName; }
            public void register(ResourceLocation key, V value) {
                if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + registryName);
                byKey.put(key, value);
                byValue.put(value, key);
            }
            // An unknown key gives null here; Forge's registries that have a default entry, such
            // as blocks and items, return that default instead.
            public V getValue(ResourceLocation key) { return byKey.get(key); }
            public ResourceLocation getKey(V value) { return byValue.get(value); }
            public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }
            public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }
        };
        ALL.put(registry.getRegistryName(), registry);
        return registry;
    }
}
