// Stand-in for Forge 47 (not the real loader): loads the mods on the classpath as Forge does: construct, subscribe, register, configure.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static ModLoader instance;
    private final List<LoadedMod> mods = new ArrayList<>();
    private final Path gameDir;

    private ModLoader(Path gameDir) { this.gameDir = gameDir; }

    /** A loaded mod: its id, its instance and its mod bus. */
    public record LoadedMod(String modId, Object instance, IEventBus modBus, List<ModConfig> configs) {
    }

    public static ModLoader get() {
        if (instance == null) throw new IllegalStateException("Mods are not loaded");
        return instance;
    }

    /** Loads every mod once per process, for the given side, with the working directory as the game folder. */
    public static ModLoader load(Dist dist) { return load(dist, Path.of("")); }

    /** Loads every mod once per process, for the given side; configs and worlds live in the game folder. */
    public static synchronized ModLoader load(Dist dist, Path gameDir) {
        if (instance != null) return instance;
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();
        ModLoader loader = new ModLoader(gameDir.toAbsolutePath());
        instance = loader;
        try {
            loader.loadMods(dist);
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            instance = null;
            throw new IllegalStateException("Mod loading failed", e);
        }
        return loader;
    }

    public Path getGameDir() { return gameDir; }
    public List<LoadedMod> getMods() { return mods; }

    public void postModEvent(Event event) {
        for (LoadedMod mod : mods) mod.modBus.post(event);
    }

    private void loadMods(Dist dist) throws IOException, ReflectiveOperationException, URISyntaxException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Enumeration<URL> tomls = classLoader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            Config modsToml;
            try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                modsToml = new TomlParser().parse(reader);
            }
            List<Config> declared = modsToml.get("mods");
            List<Class<?>> classes = scanClasses(toml, classLoader);
            for (Config declaredMod : declared) constructMod(declaredMod.get("modId"), classes, dist);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL.values()) postModEvent(new RegisterEvent(registry));
        // Only COMMON configs are loaded here, on either side; Forge also loads CLIENT configs at
        // startup on the client.
        loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        postModEvent(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        // No setup events such as FMLCommonSetupEvent or FMLClientSetupEvent are fired after this,
        // unlike Forge, which sends them to every mod bus.
        postModEvent(new SpawnPlacementRegisterEvent());
    }

    private void constructMod(String modId, List<Class<?>> classes, Dist dist) throws ReflectiveOperationException {
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + modId));
        IEventBus modBus = BusBuilder.build();
        ModLoadingContext context = new ModLoadingContext(modId, new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.set(context);
        Object instance;
        try {
            instance = modClass.getDeclaredConstructor().newInstance();
        } finally {
            ModLoadingContext.set(null);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            if (!Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        mods.add(new LoadedMod(modId, instance, modBus, context.configs));
    }

    /** The classes of the mod file that holds the mods.toml (a folder or a jar). */
    private static List<Class<?>> scanClasses(URL toml, ClassLoader classLoader) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.contains("-")) continue;
            classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, classLoader));
        }
        return classes;
    }

    /** Loads every registered config of the type from the folder (COMMON from config/, SERVER per world). */
    public void loadConfigs(ModConfig.Type type, Path folder) {
        for (LoadedMod mod : mods) for (ModConfig config : mod.configs) if (config.getType() == type) config.load(folder);
    }

    /** Reloads the configs whose files changed, as Forge's file watcher does. */
    public void reloadChangedConfigs() {
        // Nothing calls this on a timer here, so changes are picked up only when a caller asks,
        // whereas Forge watches the files on its own thread.
        for (LoadedMod mod : mods) for (ModConfig config : mod.configs) config.reloadIfChanged();
    }
}
