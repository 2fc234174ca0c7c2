/*
 * Checks rules that shape the world over many ticks. Nothing spawns naturally on peaceful. The
 * APOCALYPSE preset picks a spawn place and caps active disasters at three. The director's
 * modifier queue applies a limited block budget each tick, and the spawn protection zone holds
 * back nearby changes. An active blizzard and an active heatwave each put an effect on the player.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.WorldModifierQueue;
import net.minecraft.class_1293;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class WorldRulesTest extends HostTest {
    /**
     * Fetched once per test instance; the tests read it again after ticking, so they depend on
     * this list showing later changes.
     */
    private final List<Disaster> active = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
    private final WorldModifierQueue queue = GalvotixMod.DISASTER_DIRECTOR.getWorldModifierQueue();

    /**
     * Compares plain ids such as "slowness", with no namespace.
     */
    private boolean hasEffect(String id) {
        return host.player.getStatusEffects().stream().map(class_1293::effect).anyMatch(e -> e.comp_349().id().equals(id));
    }

    private void queueGlass(int x, int y, int z) {
        queue.queueModification(host.world, new class_2338(x, y, z), class_2246.field_10033.method_9564(), 3);
    }

    @Test
    void nothingSpawnsNaturallyOnPeaceful() {
        host.tick(3000);
        assertTrue(active.isEmpty());
    }

    @Test
    void apocalypseSpawnsNearThePlayerButNeverMoreThanThree() {
        config.frequencyPreset = GalvotixConfig.FrequencyPreset.APOCALYPSE;
        class_2338 firstCenter = null;
        int most = 0;
        for (int i = 0; i < 3000; i++) {
            host.tick(1);
            // Tracks the most disasters active at once across all 3000 ticks, and the centre of
            // the first one to appear.
            most = Math.max(most, active.size());
            if (firstCenter == null && !active.isEmpty()) firstCenter = active.get(0).getCenter();
        }
        assertEquals(new class_2338(0, 64, 0), firstCenter);
        assertTrue(most <= 3, "at most 3, saw " + most);
    }

    @Test
    void queueAppliesAtMostItsBudgetEachTick() {
        for (int i = 0; i < 2500; i++) queueGlass(i, 100, 0);
        // Of the 2500 queued changes, one tick applies 1000 and leaves 1500; after the field is
        // set to 10, the next tick brings the count to 1800.
        host.tick(1);
        assertEquals(1000, count("blocks", "minecraft:glass"));
        config.maxBlockUpdatesPerTick = 10;
        host.tick(1);
        assertEquals(1800, count("blocks", "minecraft:glass"));
    }

    @Test
    void spawnZoneKeepsQueuedChangesAwayFromSpawn() {
        config.protectionRadiusAroundSpawn = 16;
        // Queued while protection zones are still off, so this change 10 blocks from spawn is kept
        // even though it lies inside the 16-block radius. All three changes apply on the same
        // tick, so the zone is decided when a change is queued.
        queueGlass(10, 64, 0);
        config.enableDisasterProtectionZones = true;
        queueGlass(0, 64, 10);
        queueGlass(0, 64, 20);
        host.tick(1);
        assertTrue(is(10, 64, 0, class_2246.field_10033));
        assertFalse(is(0, 64, 10, class_2246.field_10033));
        assertTrue(is(0, 64, 20, class_2246.field_10033));
    }

    @Test
    void activeBlizzardFreezesAndSlowsFrom140FrozenTicks() {
        trigger("blizzard", 1);
        // Stops at the first tick with at least 130 frozen ticks. The equality checks show the
        // count passes through exactly 130, reaches 140 one tick later, and that slowness appears
        // only at 140.
        for (int i = 0; i < 200 && host.player.method_32312() < 130; i++) host.tick(1);
        assertEquals(130, host.player.method_32312());
        assertFalse(hasEffect("slowness"));
        host.tick(1);
        assertEquals(140, host.player.method_32312());
        assertTrue(hasEffect("slowness"));
    }

    @Test
    void activeHeatwaveMakesThePlayerHungry() {
        trigger("heatwave", 1);
        // There is no hunger after 79 ticks and hunger by tick 120, so the effect starts somewhere
        // in between.
        host.tick(79);
        assertFalse(hasEffect("hunger"));
        host.tick(41);
        assertTrue(hasEffect("hunger"));
    }
}
