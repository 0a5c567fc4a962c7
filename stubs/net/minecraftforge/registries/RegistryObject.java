// Stand-in for Forge 47 (not the real loader): a reference to a registry entry, filled when its register fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    /** An object of Forge's own that is present from the start. */
    static <T> RegistryObject<T> present(ResourceLocation name, T value) {
        RegistryObject<T> object = new RegistryObject<>(name);
        object.value = value;
        return object;
    }

    void updateReference(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public boolean isPresent() { return value != null; }
    public ResourceLocation getId() { return name; }
    @Override public String toString() { return "RegistryObject{" + name + "}"; }
}
