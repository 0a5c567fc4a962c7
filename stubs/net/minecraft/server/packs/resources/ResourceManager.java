// Stand-in for Minecraft 1.20.1 (not the real game): the loaded resource packs.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
    Set<String> getNamespaces();

    Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter);
}
