/*
 * Uses the mod's items and placed blocks as a player would, through host commands such as use,
 * place and click. Each test checks the chat lines printed against the world weather, the active
 * disasters and the journal. chatAfter clears the player's messages before each command, so the
 * indices used below count from that command's own output.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.galvotix.block.DisasterAnchorBlockEntity;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ItemsAndBlocksTest extends HostTest {

    private List<String> chatAfter(String line) {
        host.player.messages().clear();
        host.run(line);
        return host.player.messages();
    }

    @Test
    void barometerReadsFairOrStormyWeather() {
        assertEquals("🌡 BAROMETER: 1015.8 hPa (HIGH PRESSURE - FAIR WEATHER)", chatAfter("use galvotix:barometer").get(0));
        // method_27910 with true, false moves the barometer from 1015.8 to 978.4 hPa. The weather
        // station test adds true, true for the thunder reading.
        host.world.method_27910(0, 1000, true, false);
        assertEquals("🌡 BAROMETER: 978.4 hPa (RAPID DROP - STORM APPROACHING)", chatAfter("use galvotix:barometer").get(0));
    }

    @Test
    void journalShowsTheFiveNewestEntriesNewestFirst() {
        // Index 0 is the journal header, so entries start at 1.
        assertEquals("No recorded natural disasters in this world's history.", chatAfter("use galvotix:disaster_journal").get(1));
        for (int i = 1; i <= 6; i++) {
            host.run("tp " + i + " 64 0");
            trigger("waterspout", i);
            host.tick(1);
        }
        List<String> shown = chatAfter("use galvotix:disaster_journal");
        // Six entries are recorded but only five are listed after the header. Mag 6, the newest,
        // comes first, Mag 2 is last and Mag 1 is dropped.
        assertEquals(6, shown.size());
        assertEquals("• WATERSPOUT (Mag 6) at [6, 64, 0]", shown.get(1));
        assertEquals("• WATERSPOUT (Mag 2) at [2, 64, 0]", shown.get(5));
    }

    @Test
    void radarReportsTheFirstDisaster() {
        assertEquals("📡 RADAR: Atmospheric Conditions Clear. No Active Disasters Detected.", chatAfter("use galvotix:disaster_radar").get(0));
        trigger("hailstorm", 4);
        trigger("tornado", 2);
        host.run("tp 30.5 64 40.5");
        // The hailstorm, triggered first, is reported rather than the tornado. It sits at spawn,
        // and from 30, 64, 40 the distance is √(30² + 40²) = 50.
        assertEquals("📡 RADAR ALERT: HAILSTORM Detected | Distance: 50m | Intensity: 4", chatAfter("use galvotix:disaster_radar").get(0));
    }

    @Test
    void weatherControlRodStopsEveryDisasterAndClearsTheSky() {
        trigger("thunderstorm", 3);
        trigger("blizzard", 2);
        host.tick(1);
        assertTrue(host.world.method_8546());
        assertEquals("✨ ATMOSPHERIC PACIFICATION HARMONIZED - ALL DISASTERS CEASED", chatAfter("use galvotix:weather_control_rod").get(0));
        assertTrue(GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters().isEmpty());
        assertFalse(host.world.method_8419());
        assertFalse(host.world.method_8546());
    }

    @Test
    void weatherStationShowsItsTelemetry() {
        host.run("place galvotix:weather_station 3 64 3");
        List<String> lines = chatAfter("click 3 64 3");
        assertEquals("=== WEATHER STATION RADAR ===", lines.get(0));
        assertEquals("Condition: CLEAR", lines.get(2));
        host.world.method_27910(0, 1000, true, false);
        assertEquals("Condition: RAINING", chatAfter("click 3 64 3").get(2));
        host.world.method_27910(0, 1000, true, true);
        assertEquals("Condition: THUNDERSTORM", chatAfter("click 3 64 3").get(2));
    }

    @Test
    void seismographShowsQuietOrTheFirstQuake() {
        host.run("place galvotix:seismograph 3 64 4");
        assertEquals("Status: QUIET", chatAfter("click 3 64 4").get(1));
        trigger("tornado", 2);
        assertEquals("Status: QUIET", chatAfter("click 3 64 4").get(1));
        trigger("volcano", 6);
        trigger("earthquake", 2);
        // The tornado alone leaves the reading QUIET. Once a volcano and then an earthquake are
        // active, the volcano is reported, 5 blocks from 3, 64, 4 to spawn since 3² + 4² = 25.
        assertEquals(List.of("=== SEISMOGRAPH READINGS ===", "⚠ SEISMIC ACTIVITY DETECTED!", "Event: Volcanic Eruption", "Magnitude: 6",
                "Epicenter Distance: 5 blocks"), chatAfter("click 3 64 4"));
    }

    @Test
    void sirenSoundsEvery30TicksOnlyWhileDisastersRun() {
        host.run("place galvotix:evacuation_siren 5 64 5");
        host.tick(90);
        assertEquals(0, count("sounds", "field_14793"));
        trigger("waterspout", 1);
        host.tick(90);
        // No siren sound plays in 90 idle ticks. While a disaster runs, one plays every 30 ticks:
        // 90 / 30 = 3.
        assertEquals(3, count("sounds", "field_14793"));
    }

    @Test
    void placedAnchorProtectsItsPositionUntilBroken() {
        host.run("place galvotix:disaster_anchor 7 64 7");
        // The anchor counts as protecting only after one tick, but replacing it with air ends
        // protection at once, with no tick in between.
        host.tick(1);
        assertTrue(DisasterAnchorBlockEntity.isProtected(host.world, new class_2338(7, 64, 7)));
        host.run("fill 7 64 7 7 64 7 air");
        assertFalse(DisasterAnchorBlockEntity.isProtected(host.world, new class_2338(7, 64, 7)));
    }
}
