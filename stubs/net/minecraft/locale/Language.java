// Stand-in for Minecraft 1.20.1 (not the real game): the en_us translations read from every namespace's lang file.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Language load() {
        Language language = new Language();
        MultiPackResourceManager resources = MultiPackResourceManager.classpath();
        for (String namespace : resources.getNamespaces()) {
            resources.m_213713_(new ResourceLocation(namespace, "lang/en_us.json")).ifPresent((Resource r) -> {
                try (Reader reader = new InputStreamReader(r.m_215507_(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.entrySet().forEach(e -> language.table.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    // A lang file that cannot be read or parsed fails the whole load here, whereas
                    // the game's client logs it and skips that file.
                    throw new IllegalStateException("Cannot read lang file of " + namespace, e);
                }
            });
        }
        return language;
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
    public boolean has(String key) { return table.containsKey(key); }
}
