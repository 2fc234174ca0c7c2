/*
 * Drives the /disaster command tree through host.run. Each test checks the chat it prints and its
 * effects: the director's active list, the saved config file, the journal kept in
 * GalvotixSaveData, and Brigadier's tab completions. Some tests first run op 0 to see what a
 * player without operator level gets.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.mojang.brigadier.suggestion.Suggestion;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterState;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.GalvotixSaveData;
import net.minecraft.class_2168;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {
    /**
     * Fetched when JUnit builds the test instance, before startHost runs. The assertions read it
     * after later commands, so they depend on getActiveDisasters handing back the list the
     * director keeps updating.
     */
    private final List<Disaster> active = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();

    private List<String> suggest(String partial) {
        // Parses the partial input with the player as command source and blocks on join until the
        // completions are ready, keeping only each suggestion's text.
        return host.dispatcher.getCompletionSuggestions(host.dispatcher.parse(partial, new class_2168(host.player))).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void everyAliasShowsTheGuideToEveryone() {
        host.run("op 0");
        for (String command : List.of("/disaster", "/disaster help", "/disasters", "/galvotix")) {
            host.player.messages().clear();
            host.run(command);
            assertTrue(host.player.messages().get(0).contains("REHBERİ"), command);
            assertTrue(lastChat().contains("Depremlerde sarsıntıyı %60 azaltır."), command);
        }
    }

    @Test
    void triggerStartsTheTypeAtThePlayersBlock() {
        host.run("tp 10.7 64 -3.2");
        host.run("/disaster trigger tornado 4");
        // The block position floors each coordinate, so 10.7 becomes 10 and -3.2 becomes -4,
        // giving a center of 10, 64, -4.
        assertEquals("Başlatıldı: Tornado (Şiddet 4) Konum: 10, 64, -4", lastChat());
        assertEquals(DisasterType.TORNADO, active.get(0).getType());
        assertEquals(4, active.get(0).getIntensity());
        assertEquals(new class_2338(10, 64, -4), active.get(0).getCenter());

        host.run("/disaster trigger Blizzard");
        assertEquals(DisasterType.BLIZZARD, active.get(1).getType());
        assertEquals(3, active.get(1).getIntensity());
    }

    @Test
    void triggerRefusesUnknownTypesBadIntensitiesAndNonOperators() {
        host.run("/disaster trigger lava_rain 2");
        assertEquals("§cBilinmeyen afet türü: lava_rain", lastChat());
        host.run("/disaster trigger earthquake 11");
        // This rejection text is Brigadier's own message for an integer argument capped at 10, so
        // the command body never runs.
        assertTrue(lastChat().contains("Integer must not be more than 10, found 11"), lastChat());
        host.run("op 0");
        host.run("/disaster trigger earthquake 5");
        // After op 0 the trigger fails with a §c-prefixed line, and nothing is added to the active
        // list.
        assertTrue(lastChat().startsWith("§c"), lastChat());
        assertTrue(active.isEmpty());
    }

    @Test
    void stopEndsEveryDisaster() {
        trigger("flood", 2);
        trigger("meteor", 3);
        host.run("/disaster stop");
        assertTrue(active.isEmpty());
        assertEquals("Tüm aktif afetler durduruldu.", lastChat());
    }

    @Test
    void presetIsSavedAndABadNameListsThePresets() throws Exception {
        host.run("/disaster config preset extreme");
        assertEquals(GalvotixConfig.FrequencyPreset.EXTREME, config.frequencyPreset);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"frequencyPreset\": \"EXTREME\""));
        host.run("/disaster config preset stormy");
        // The error lists the presets in a fixed order that is not alphabetical, unlike the
        // suggestions further down. The rejected name leaves EXTREME in place.
        assertEquals("§cGeçersiz mod. Seçenekler: PEACEFUL, LOW, REALISTIC, EXTREME, APOCALYPSE, CUSTOM", lastChat());
        assertEquals(GalvotixConfig.FrequencyPreset.EXTREME, config.frequencyPreset);
    }

    @Test
    void warningsOffIsSavedAndSilencesTheAlert() throws Exception {
        host.run("/disaster config warnings false");
        assertTrue(Files.readString(CONFIG_FILE).contains("\"enableHUDWarnings\": false"));
        Disaster quake = trigger("earthquake", 3);
        host.tick(1);
        assertEquals(DisasterState.ACTIVE, quake.getState());
        // count reads the host's event tally, so zero means no alert packet was sent at all.
        assertEquals(0, count("packets", "galvotix:disaster_alert"));
    }

    @Test
    void logListsTheJournalWhichSurvivesASaveAndLoad() {
        host.run("/disaster log");
        assertEquals("Kayıtlı felaket bulunamadı.", lastChat());
        trigger("volcano", 2);
        host.tick(1);
        host.run("tp -20 70 5");
        trigger("meteor", 1);
        host.tick(1);
        GalvotixSaveData before = GalvotixSaveData.getServerState(host.world);
        host.run("reload");
        // reload must build a new save-data object, so the log printed next comes from state that
        // outlived the old one.
        assertNotSame(before, GalvotixSaveData.getServerState(host.world));
        host.player.messages().clear();
        host.run("/disaster log");
        // The volcano sits at the player's spawn block and the meteor at the tp target, listed
        // oldest first.
        assertEquals(List.of("📖 === DISASTERS OF THE OVERWORLD GÜNLÜĞÜ ===", "• VOLCANO (Şiddet 2) Konum: [0, 64, 0]",
                "• METEOR (Şiddet 1) Konum: [-20, 70, 5]"), host.player.messages());
    }

    @Test
    void suggestsTypesAndPresets() {
        assertEquals(List.of("earthquake"), suggest("disaster trigger ea"));
        assertEquals(List.of("APOCALYPSE", "CUSTOM", "EXTREME", "LOW", "PEACEFUL", "REALISTIC"), suggest("disaster config preset "));
        host.run("op 0");
        // Without operator level the trigger branch is hidden from suggestions, not only refused
        // when run.
        assertFalse(suggest("disaster ").contains("trigger"));
    }
}
