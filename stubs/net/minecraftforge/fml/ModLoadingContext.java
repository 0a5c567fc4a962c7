// Stand-in for Forge 47 (not the real loader): the context of the mod being constructed; configs registered here are loaded by the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ThreadLocal<ModLoadingContext> CURRENT = new ThreadLocal<>();
    private final String modId;
    private final FMLJavaModLoadingContext extension;
    final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId, FMLJavaModLoadingContext extension) {
        this.modId = modId;
        this.extension = extension;
    }

    public static ModLoadingContext get() {
        ModLoadingContext context = CURRENT.get();
        // No context set on this thread throws here, unlike Forge, whose thread-local gives a
        // fresh empty context instead.
        if (context == null) throw new IllegalStateException("No mod is being loaded");
        return context;
    }

    static void set(ModLoadingContext context) { CURRENT.set(context); }

    public FMLJavaModLoadingContext getExtension() { return extension; }

    public String getActiveNamespace() { return modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName, modId, extension.getModEventBus()));
    }
}
