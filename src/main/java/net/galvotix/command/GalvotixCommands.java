/*
 * Builds the /disaster command tree plus two aliases that only show the guide, and routes each
 * leaf to a private handler that reads its arguments and acts on shared state. Trigger and stop go
 * to the static GalvotixMod.DISASTER_DIRECTOR. Preset and warnings change the object returned by
 * GalvotixConfigManager.getConfig() and then call save. Log reads GalvotixSaveData for the
 * command's world. Handlers return 0 only for an unknown disaster id or preset name, and register
 * must run on the dispatcher before any of these commands can be reached.
 */
package net.galvotix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.galvotix.GalvotixMod;
import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.galvotix.engine.GalvotixSaveData;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Has no instance state; every member is static, and all command logic hangs off register.
 */
public class GalvotixCommands {

    /**
     * Only bare /disaster and /disaster help are open to every source. Trigger, stop, config and
     * log each carry their own level-2 check, so a new subcommand without its own requires() is
     * open to everyone. Trigger without an intensity runs at 3. The integer argument only admits 1
     * to 10, so executeTrigger never gets other values from this tree. The type and presetName
     * arguments only suggest values and accept any string; the handlers resolve them. The
     * /disasters and /galvotix aliases only reach the guide and have no subcommands.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Ana /disaster komutu
        dispatcher.register(
                class_2170.method_9247("disaster")
                        .requires(source -> true) // Herkes görebilir
                        .executes(ctx -> executeGuide(ctx.getSource()))
                        .then(class_2170.method_9247("help")
                                .executes(ctx -> executeGuide(ctx.getSource())))
                        .then(class_2170.method_9247("trigger")
                                .requires(source -> source.method_9259(2)) // OP gerektirir
                                .then(class_2170.method_9244("type", StringArgumentType.string())
                                        .suggests((ctx, builder) -> class_2172.method_9264(
                                                Arrays.stream(DisasterType.values()).map(DisasterType::getId), builder))
                                        .executes(ctx -> executeTrigger(ctx.getSource(), StringArgumentType.getString(ctx, "type"), 3))
                                        .then(class_2170.method_9244("intensity", IntegerArgumentType.integer(1, 10))
                                                .executes(ctx -> executeTrigger(ctx.getSource(), StringArgumentType.getString(ctx, "type"), IntegerArgumentType.getInteger(ctx, "intensity"))))
                                )
                        )
                        .then(class_2170.method_9247("stop")
                                .requires(source -> source.method_9259(2)) // OP gerektirir
                                .executes(ctx -> executeStop(ctx.getSource()))
                        )
                        .then(class_2170.method_9247("config")
                                .requires(source -> source.method_9259(2)) // OP gerektirir
                                .then(class_2170.method_9247("preset")
                                        .then(class_2170.method_9244("presetName", StringArgumentType.string())
                                                .suggests((ctx, builder) -> class_2172.method_9264(
                                                        Arrays.stream(GalvotixConfig.FrequencyPreset.values()).map(Enum::name), builder))
                                                .executes(ctx -> executePreset(ctx.getSource(), StringArgumentType.getString(ctx, "presetName")))
                                        )
                                )
                                .then(class_2170.method_9247("warnings")
                                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                                .executes(ctx -> executeWarnings(ctx.getSource(), BoolArgumentType.getBool(ctx, "enabled")))
                                        )
                                )
                        )
                        .then(class_2170.method_9247("log")
                                .requires(source -> source.method_9259(2)) // OP gerektirir
                                .executes(ctx -> executeLog(ctx.getSource()))
                        )
        );

        // Kısa alias /disasters
        dispatcher.register(
                class_2170.method_9247("disasters")
                        .requires(source -> true)
                        .executes(ctx -> executeGuide(ctx.getSource()))
        );

        // Kısa alias /galvotix
        dispatcher.register(
                class_2170.method_9247("galvotix")
                        .requires(source -> true)
                        .executes(ctx -> executeGuide(ctx.getSource()))
        );
    }

    /**
     * Writes the guide one line at a time, in the order shown, each through method_9226 with a
     * supplier and the flag false, and always returns 1. The bare /disaster, /disaster help,
     * /disasters and /galvotix all land here.
     */
    private static int executeGuide(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("🌋 §l=== DISASTERS OF THE OVERWORLD REHBERİ ===§r"), false);
        source.method_9226(() -> class_2561.method_43470("§eOyunda 26 Gerçekçi Doğal Afet Kendiliğinden Oluşabilir! (Max 3 Afet)§r"), false);
        // Lines with empty text act as blank spacers between the sections.
        source.method_9226(() -> class_2561.method_43470(""), false);

        source.method_9226(() -> class_2561.method_43470("§6§l[Yönlendirici Afet Komutları]§r"), false);
        source.method_9226(() -> class_2561.method_43470("• §a/disaster trigger <afet_adı> [şiddet 1-10]§r - Afet Başlatır (OP)"), false);
        source.method_9226(() -> class_2561.method_43470("• §a/disaster stop§r - Tüm Afetleri Durdurur (OP)"), false);
        source.method_9226(() -> class_2561.method_43470("• §a/disaster config preset <PRESET>§r - Afet Sıklığını Ayarlar (OP)"), false);
        // This preset list leaves out CUSTOM, which the preset suggestions and the preset error
        // text both include.
        source.method_9226(() -> class_2561.method_43470("  §7(Presets: PEACEFUL, LOW, REALISTIC, EXTREME, APOCALYPSE)§r"), false);
        source.method_9226(() -> class_2561.method_43470("• §a/disaster config warnings <true/false>§r - Ekran Uyarısını Aç/Kapa"), false);
        source.method_9226(() -> class_2561.method_43470("• §a/disaster log§r - Dünyadaki Afet Günlüğünü Gösterir"), false);
        source.method_9226(() -> class_2561.method_43470(""), false);

        source.method_9226(() -> class_2561.method_43470("§6§l[26 Afet Türü Listesi]§r"), false);
        // This list matches, name for name, the keys seeded in the GalvotixConfig constructor;
        // keep both in step.
        source.method_9226(() -> class_2561.method_43470("§fearthquake, tsunami, tornado, volcano, meteor, landslide, avalanche, sinkhole, wildfire, firewhirl, waterspout, supercell, solar_storm, methane_burst, deep_freeze, acid_rain, hurricane, thunderstorm, flood, flash_flood, drought, heatwave, blizzard, sandstorm, hailstorm, aftershock§r"), false);
        source.method_9226(() -> class_2561.method_43470(""), false);

        source.method_9226(() -> class_2561.method_43470("§6§l[Özel Korunma & Hayatta Kalma Eşyaları]§r"), false);
        // The item names and figures below are display text only; nothing in this class reads or
        // uses them.
        source.method_9226(() -> class_2561.method_43470("• §bTahliye Sireni:§r Afetlerde 200m boyunca siren çalar."), false);
        source.method_9226(() -> class_2561.method_43470("• §bAfet Çapası:§r Üslerin etrafında 32m kırılmaz Safe Zone alanı oluşturur."), false);
        source.method_9226(() -> class_2561.method_43470("• §bAfet El Radarı:§r Yakındaki afetin mesafesini ve yönünü söyler."), false);
        source.method_9226(() -> class_2561.method_43470("• §bHava Kontrol Asası:§r Afetleri anında durdurup havayı açar."), false);
        source.method_9226(() -> class_2561.method_43470("• §bShift (Çömelme):§r Depremlerde sarsıntıyı %60 azaltır."), false);

        return 1;
    }

    /**
     * Resolves typeId with DisasterType.fromId and treats a null result as an unknown id. It then
     * asks the director to start that type at the given intensity, at a block position built from
     * the source. Intensity arrives as 1 to 10 from the tree, or as 3 when the command omits it.
     * Returns 0 only for an unknown id.
     */
    private static int executeTrigger(class_2168 source, String typeId, int intensity) {
        DisasterType type = DisasterType.fromId(typeId);
        if (type == null) {
            source.method_9213(class_2561.method_43470("Bilinmeyen afet türü: " + typeId));
            return 0;
        }

        // The same pos object is passed to the director and printed in the success message, so
        // both report one block.
        class_2338 pos = class_2338.method_49638(source.method_9222());

        // A null return is treated as failure and reported through method_9213 instead of the
        // success line.
        Disaster d = GalvotixMod.DISASTER_DIRECTOR.triggerDisaster(type, intensity, pos, true);
        if (d != null) {
            // This message passes the flag true, unlike the guide and log output, which pass
            // false.
            source.method_9226(() -> class_2561.method_43470("Başlatıldı: " + type.getDisplayName() + " (Şiddet " + intensity + ") Konum: " + pos.method_23854()), true);
        } else {
            source.method_9213(class_2561.method_43470("Afet başlatılamadı. Konfigürasyonu kontrol edin."));
        }
        return 1;
    }

    /**
     * Delegates to the director and always returns 1; it does not check whether any disaster was
     * running.
     */
    private static int executeStop(class_2168 source) {
        GalvotixMod.DISASTER_DIRECTOR.stopAllDisasters();
        source.method_9226(() -> class_2561.method_43470("Tüm aktif afetler durduruldu."), true);
        return 1;
    }

    private static int executePreset(class_2168 source, String presetName) {
        try {
            // Upper-casing with Locale.ROOT makes the match case-insensitive, so low becomes LOW.
            // Under a Turkish default locale, peaceful would instead upper-case with a dotted İ
            // and fail valueOf. CUSTOM is accepted like any other constant, and any other name
            // throws IllegalArgumentException.
            GalvotixConfig.FrequencyPreset preset = GalvotixConfig.FrequencyPreset.valueOf(presetName.toUpperCase(Locale.ROOT));
            GalvotixConfig config = GalvotixConfigManager.getConfig();
            // The field is set before save so that the written config carries the new preset; no
            // other field changes.
            config.frequencyPreset = preset;
            GalvotixConfigManager.save();
            source.method_9226(() -> class_2561.method_43470("Afet sıklık modu ayarlandı: " + preset.name()), true);
            return 1;
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470("Geçersiz mod. Seçenekler: PEACEFUL, LOW, REALISTIC, EXTREME, APOCALYPSE, CUSTOM"));
            return 0;
        }
    }

    /**
     * Follows the same pattern as executePreset: set enableHUDWarnings on the config from
     * getConfig, save it, report, and return 1. The bool argument only parses true or false, so no
     * invalid value reaches this method.
     */
    private static int executeWarnings(class_2168 source, boolean enabled) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        config.enableHUDWarnings = enabled;
        GalvotixConfigManager.save();
        source.method_9226(() -> class_2561.method_43470("Ekran uyarıları: " + enabled), true);
        return 1;
    }

    /**
     * Reads the journal from GalvotixSaveData.getServerState for the world that the source returns
     * from method_9225.
     */
    private static int executeLog(class_2168 source) {
        class_3218 world = source.method_9225();
        GalvotixSaveData saveData = GalvotixSaveData.getServerState(world);
        List<GalvotixSaveData.DisasterLogEntry> logs = saveData.getJournalLogs();

        source.method_9226(() -> class_2561.method_43470("📖 === DISASTERS OF THE OVERWORLD GÜNLÜĞÜ ==="), false);
        // An empty journal still prints the header, followed by a single not-found line, and the
        // method returns 1.
        if (logs.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("Kayıtlı felaket bulunamadı."), false);
        } else {
            // Prints entries in list order, one line each, with the id upper-cased and the stored
            // x, y and z. For example, an earthquake entry at intensity 5 and position 10, 64, -20
            // prints as EARTHQUAKE (Şiddet 5) Konum: [10, 64, -20].
            for (GalvotixSaveData.DisasterLogEntry entry : logs) {
                source.method_9226(() -> class_2561.method_43470("• " + entry.typeId.toUpperCase() + " (Şiddet " + entry.intensity + ") Konum: [" + entry.x + ", " + entry.y + ", " + entry.z + "]"), false);
            }
        }
        return 1;
    }
}
