// Stand-in for GeckoLib 4 (not the real library): the loaded geometry (assets/<ns>/geo/*.json) and animation files (assets/<ns>/animations/*.json) of every namespace, (re)read when the client loads its resources.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.loading.FileLoader;
import software.bernie.geckolib.loading.object.BakedAnimations;

public final class GeckoLibCache {
    private static Map<ResourceLocation, BakedGeoModel> bakedModels;
    private static Map<ResourceLocation, BakedAnimations> bakedAnimations;

    private GeckoLibCache() { }

    /** Every loaded geometry file by its location (e.g. "ns:geo/x.geo.json"); loads the resources on first use. */
    public static synchronized Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        // This stub loads on first use, unlike GeckoLib, which fills the cache during the resource
        // reload and returns an empty map before that.
        if (bakedModels == null) reload();
        return bakedModels;
    }

    /** Every loaded animation file by its location (e.g. "ns:animations/x.animation.json"); loads the resources on first use. */
    public static synchronized Map<ResourceLocation, BakedAnimations> getBakedAnimations() {
        if (bakedAnimations == null) reload();
        return bakedAnimations;
    }

    /** Reads every file again from the client's resources; a file that does not parse fails the whole load. */
    public static synchronized void reload() {
        ResourceManager resources = Minecraft.m_91087_().m_91098_();
        Map<ResourceLocation, BakedGeoModel> models = load(resources, "geo", FileLoader::loadModel);
        Map<ResourceLocation, BakedAnimations> animations = load(resources, "animations", FileLoader::loadAnimations);
        bakedModels = models;
        bakedAnimations = animations;
    }

    private static <V> Map<ResourceLocation, V> load(ResourceManager resources, String folder, BiFunction<ResourceLocation, InputStream, V> loader) {
        Map<ResourceLocation, V> out = new LinkedHashMap<>();
        for (ResourceLocation location : resources.listResources(folder, l -> l.getPath().endsWith(".json")).keySet()) {
            Resource resource = resources.m_213713_(location).orElseThrow(() -> new GeckoLibException(location, "Resource vanished while loading"));
            try (InputStream in = resource.m_215507_()) {
                out.put(location, loader.apply(location, in));
            } catch (IOException e) {
                throw new GeckoLibException(location, "Error reading file", e);
            }
        }
        return Collections.unmodifiableMap(out);
    }
}
