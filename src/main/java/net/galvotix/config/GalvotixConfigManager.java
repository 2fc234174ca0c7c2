/*
 * Keeps a single shared GalvotixConfig in a static field and mirrors it to config/galvotix.json as
 * pretty-printed Gson; the path is relative, so it resolves against the working directory. load
 * either writes defaults when the file is absent or swaps in the parsed file. getConfig hands out
 * that same object, so changes to it are seen at once but reach disk only through save.
 */
package net.galvotix.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.galvotix.GalvotixMod;

/**
 * Holds the one GalvotixConfig and keeps it in config/galvotix.json.
 */
public class GalvotixConfigManager {
    private static final Path CONFIG_PATH = Path.of("config", "galvotix.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static GalvotixConfig config = new GalvotixConfig();

    /**
     * Reads the file, or writes the defaults there when it is missing.
     */
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            config = new GalvotixConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            GalvotixConfig loaded = GSON.fromJson(reader, GalvotixConfig.class);
            // Gson yields null for an empty file, and the settings held so far then stay, just as
            // on a read or parse error.
            if (loaded != null) {
                config = loaded;
            }
        } catch (IOException | JsonParseException e) {
            GalvotixMod.LOGGER.error("Could not read {}, keeping the current settings", CONFIG_PATH, e);
        }
    }

    public static GalvotixConfig getConfig() {
        return config;
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            GalvotixMod.LOGGER.error("Could not write {}", CONFIG_PATH, e);
        }
    }
}
