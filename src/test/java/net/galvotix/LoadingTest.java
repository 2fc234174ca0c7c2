/*
 * Checks what mod start-up leaves behind: the galvotix entries in the block, item and block entity
 * registries, and the config file. The file is then edited on disk and reloaded with
 * GalvotixConfigManager.load. A triggered volcano then shows that the new maxIntensity caps its
 * intensity.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galvotix.block.WeatherStationBlock;
import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.galvotix.item.BarometerItem;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {

    /**
     * Keeps the paths of ids in the galvotix namespace in the order entries() yields them, so the
     * list comparisons below also pin the order of registration.
     */
    private static List<String> galvotixPaths(java.util.Map<class_2960, ?> entries) {
        return entries.keySet().stream().filter(id -> id.namespace().equals("galvotix")).map(class_2960::path).toList();
    }

    @Test
    void registersBlocksItemsAndBlockEntityTypes() {
        assertEquals(List.of("weather_station", "seismograph", "evacuation_siren", "disaster_anchor"), galvotixPaths(class_7923.field_41175.entries()));
        assertEquals(List.of("weather_station", "seismograph", "evacuation_siren", "disaster_anchor", "barometer", "disaster_journal", "disaster_radar", "weather_control_rod"),
                galvotixPaths(class_7923.field_41178.entries()));
        assertEquals(List.of("weather_station_be", "seismograph_be", "evacuation_siren_be", "disaster_anchor_be"), galvotixPaths(class_7923.field_41181.entries()));
        assertInstanceOf(WeatherStationBlock.class, class_7923.field_41175.get(class_2960.method_60655("galvotix", "weather_station")));
        assertInstanceOf(BarometerItem.class, class_7923.field_41178.get(class_2960.method_60655("galvotix", "barometer")));
        // The seismograph's block entity type is bound to the seismograph block alone.
        assertEquals(java.util.Set.of(GalvotixMod.SEISMOGRAPH_BLOCK), GalvotixMod.SEISMOGRAPH_BE_TYPE.blocks());
    }

    @Test
    void configFileIsCreatedWithEveryDisasterAndReadBack() throws Exception {
        // CONFIG_FILE already exists when the test starts, with 26 entries under disasters and a
        // meteor frequencyMultiplier of 0.5.
        JsonObject written = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
        assertEquals(26, written.getAsJsonObject("disasters").size());
        assertEquals(0.5, written.getAsJsonObject("disasters").getAsJsonObject("meteor").get("frequencyMultiplier").getAsDouble(), 1e-6);

        written.addProperty("frequencyPreset", "EXTREME");
        written.getAsJsonObject("disasters").getAsJsonObject("volcano").addProperty("maxIntensity", 4);
        // The edited JSON replaces the file, so load() reads the new preset and the volcano's new
        // maxIntensity back from disk.
        Files.writeString(CONFIG_FILE, written.toString());
        GalvotixConfigManager.load();
        assertEquals(GalvotixConfig.FrequencyPreset.EXTREME, GalvotixConfigManager.getConfig().frequencyPreset);
        assertEquals(4, GalvotixConfigManager.getConfig().getDisasterConfig("volcano").maxIntensity);
        // A volcano asked for at intensity 9 comes out at 4, so triggering clamps to the
        // configured maxIntensity.
        assertEquals(4, trigger("volcano", 9).getIntensity());
    }
}
