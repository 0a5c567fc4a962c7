// Stand-in for Forge 47 (not the real loader): fired on the mod bus once per registry so deferred registers add their entries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceLocation getRegistryName() { return registry.getRegistryName(); }
    public IForgeRegistry<?> getForgeRegistry() { return registry; }
}
