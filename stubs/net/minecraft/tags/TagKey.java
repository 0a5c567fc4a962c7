// Stand-in for Minecraft 1.20.1 (not the real game): a named tag and the entries that carry it.
package net.minecraft.tags;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members = new CopyOnWriteArraySet<>();

    public TagKey(ResourceLocation location) { this.location = location; }

    public ResourceLocation location() { return location; }
    public boolean contains(T value) { return members.contains(value); }
    public void add(T value) { members.add(value); }
}
