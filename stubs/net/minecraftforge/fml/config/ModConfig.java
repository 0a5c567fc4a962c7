// Stand-in for Forge 47 (not the real loader): a mod's config of one type, kept in one TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    private final String modId;
    private final IEventBus modBus;
    private CommentedFileConfig configData;
    private long lastModified;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName, String modId, IEventBus modBus) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
        this.modId = modId;
        this.modBus = modBus;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
    public String getModId() { return modId; }
    public Path getFullPath() { return configData == null ? null : configData.getNioPath(); }

    /** Opens (or creates with the spec's defaults) the file in the folder, then fires Loading. */
    public void load(Path folder) {
        try {
            Files.createDirectories(folder);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot create config folder " + folder, e);
        }
        if (configData != null) configData.close();
        configData = CommentedFileConfig.builder(folder.resolve(fileName)).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        readFile();
        modBus.post(new ModConfigEvent.Loading(this));
    }

    /** Reads the file again when it changed on disk since it was last read, then fires Reloading. */
    public void reloadIfChanged() {
        if (configData == null) return;
        // This stub rereads only when this method is called and the file's modification time has
        // changed, unlike Forge, which watches the file and reloads it by itself.
        if (configData.getFile().lastModified() == lastModified) return;
        readFile();
        modBus.post(new ModConfigEvent.Reloading(this));
    }

    private void readFile() {
        boolean existed = Files.exists(configData.getNioPath());
        if (existed) configData.load();
        if (spec.correct(configData) > 0 || !existed) configData.save();
        spec.acceptConfig(configData);
        lastModified = configData.getFile().lastModified();
    }

    public enum Type { COMMON, CLIENT, SERVER }
}
