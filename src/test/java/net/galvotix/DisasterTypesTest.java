/*
 * Triggers each disaster type by command at the player, at intensity 1 unless the test passes
 * another, then advances the server a counted number of ticks. Each test checks what the type left
 * behind: blocks placed or removed in a scanned box, falling-block entities, the player's
 * velocity, health and effects, world flags, climate values, and the host's tallies of sounds,
 * particles and packets. Setup fills shape the terrain so an effect's limits, such as which ground
 * it may touch, show up as blocks present or absent.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.galvotix.client.ScreenShakeHandler;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterState;
import net.galvotix.engine.RegionalClimateSystem.ClimateData;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class DisasterTypesTest extends HostTest {
    /**
     * Short names for the class_2246 constants compared against below, each named by the role it
     * plays in these assertions.
     */
    private static final class_2248 AIR = class_2246.field_10124, WATER = class_2246.field_10382, LAVA = class_2246.field_10164,
            MAGMA = class_2246.field_10092, BASALT = class_2246.field_22091, OBSIDIAN = class_2246.field_10540,
            FIRE = class_2246.field_10036, ICE = class_2246.field_10295, PACKED_ICE = class_2246.field_10225,
            SNOW = class_2246.field_10477, SNOW_BLOCK = class_2246.field_10491, SAND = class_2246.field_10102,
            GRAVEL = class_2246.field_10255, COARSE_DIRT = class_2246.field_10253, DIRT = class_2246.field_10566,
            GRASS = class_2246.field_10219, STONE = class_2246.field_10340, BEDROCK = class_2246.field_9987,
            LOG = class_2246.field_10431, GLASS = class_2246.field_10033;

    /**
     * Scans the inclusive box with x outermost, so hits come sorted by x, then y, then z. The cost
     * is the box volume, about two million lookups for the tsunami's 961 by 17 by 121 box.
     */
    private List<class_2338> find(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        List<class_2338> found = new ArrayList<>();
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    if (is(x, y, z, block)) found.add(new class_2338(x, y, z));
        return found;
    }

    /**
     * True when the block straight under pos, reached through method_10074, is any of the given
     * ones.
     */
    private boolean below(class_2338 pos, class_2248... blocks) {
        return Set.of(blocks).contains(host.world.method_8320(pos.method_10074()).method_26204());
    }

    private List<class_1540> falling() {
        return host.world.getEntities().stream().filter(e -> e instanceof class_1540).map(e -> (class_1540) e).toList();
    }

    private Set<class_2248> fallingBlocks() {
        return falling().stream().map(f -> f.getBlockState().method_26204()).collect(Collectors.toSet());
    }

    private class_243 velocity() {
        return host.player.method_18798();
    }

    private ClimateData climate() {
        return GalvotixMod.DISASTER_DIRECTOR.getClimateSystem().getClimate(host.player.method_24515());
    }

    /** Magma at the foot of a shaft carved to air. */
    private boolean fissure() {
        // Looks for magma in the 61 by 61 area between y 30 and 62 whose block directly above is
        // air.
        return find(MAGMA, -30, 30, -30, 30, 62, 30).stream().anyMatch(p -> is(p.method_10263(), p.method_10264() + 1, p.method_10260(), AIR));
    }

    @Test
    void earthquakeShakesJoltsCarvesFissuresAndFellsTrees() {
        host.run("fill -112 64 -112 111 64 111 oak_log");
        host.run("sneak on");
        trigger("earthquake", 5);
        host.tick(1);
        assertEquals(0.15f * 5 * 0.4f, ScreenShakeHandler.getShakeIntensity(), 1e-6);
        host.tick(59 + 72);
        assertTrue(velocity().field_1351 > 0, "jolted");
        assertTrue(fissure());
        assertTrue(fallingBlocks().contains(LOG));
    }

    @Test
    void aftershockHasItsOwnWarningAndDurations() {
        Disaster d = trigger("aftershock", 3);
        host.tick(39);
        class_332 hud = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() {});
        assertTrue(hud.drawn.stream().anyMatch(line -> line.contains("⚠ AFTERSHOCK TREMOR DETECTED (Magnitude 3)")), hud.drawn::toString);
        assertEquals(DisasterState.WARNING, d.getState());
        // The warning lasts exactly 40 ticks: the state is WARNING after 39 and ACTIVE after 40.
        host.tick(1);
        assertEquals(DisasterState.ACTIVE, d.getState());
        host.tick(5);
        assertTrue(fissure());
    }

    @Test
    void tornadoDriftsPullsHurtsStripsAndLifts() {
        host.run("fill -32 64 -32 -1 64 -1 glass");
        Disaster d = trigger("tornado", 3);
        host.tick(121);
        // The player is not moved, so the shake (1 - distance / radius) falls as the vortex drifts off.
        float firstShake = ScreenShakeHandler.getShakeIntensity();
        host.tick(39);
        // Turns the shake back into a distance for a 32-block radius. A shake of 0.9 means 32 ×
        // 0.1 = 3.2 blocks, and the later value must be farther out than the first.
        float drift = 32 * (1 - ScreenShakeHandler.getShakeIntensity());
        assertTrue(drift > 32 * (1 - firstShake), "drifted");
        // The center is only required to have left 0, 64, 0 once the recovered drift is over 2.2
        // blocks.
        if (drift > 2.2) assertNotEquals(new class_2338(0, 64, 0), d.getCenter(), "center follows the drift");
        // Intensity 3 costs 2 × 3 = 6 health, leaving 14 of 20.
        assertEquals(20 - 2 * 3.0f, host.player.getHealth());
        assertTrue(velocity().field_1351 > 0 && velocity().method_1033() > 0.25);
        assertFalse(find(AIR, -32, 64, -32, -1, 64, -1).isEmpty(), "glass stripped");
        assertTrue(fallingBlocks().stream().anyMatch(b -> b == GRASS || b == DIRT), "ground lifted");
    }

    /**
     * No bolt may exist after warning + interval − 1 ticks; one appears on the next tick and a
     * second one interval later. For a hurricane that is none at 209, one at 210 and two at 220.
     */
    private void strikesEvery(String type, int warning, int interval) {
        trigger(type, 10);
        host.tick(warning + interval - 1);
        assertTrue(host.world.method_8419() && host.world.method_8546());
        assertEquals(0, count("entities", "lightning_bolt"));
        host.tick(1);
        assertEquals(1, count("entities", "lightning_bolt"));
        host.tick(interval);
        assertEquals(2, count("entities", "lightning_bolt"));
    }

    @Test
    void hurricaneRainsThundersAndStrikes() {
        strikesEvery("hurricane", 200, 10);
    }

    @Test
    void thunderstormRainsThundersAndStrikes() {
        strikesEvery("thunderstorm", 80, 1);
    }

    @Test
    void supercellRainsThundersAndStrikes() {
        strikesEvery("supercell", 160, 10);
    }

    private void floodsLowGroundPushesAndDrains(String type, int warning, int active) {
        // A stone plateau fills x and z from -48 to -1 up to y 79, leaving the rest as low ground.
        // The single water block at 0, 64, 0 is the one expected to remain after draining.
        host.run("fill -48 64 -48 -1 79 -1 stone");
        host.run("fill 0 64 0 0 64 0 water");
        trigger(type, 1);
        host.tick(warning + 2);
        assertTrue(velocity().field_1352 > 0 && velocity().field_1350 > 0, "pushed");
        // For a flood this totals 80 + 2 + 819 = 901 ticks, one past the sum of the warning and
        // active lengths.
        host.tick(active - 1);
        assertFalse(find(WATER, 1, 64, -48, 47, 64, 47).isEmpty(), "low ground flooded");
        assertTrue(find(WATER, -48, 80, -48, -1, 80, -1).isEmpty(), "plateau dry");
        int water = find(WATER, -48, 64, -48, 47, 75, 47).size();
        host.tick(5);
        assertTrue(find(WATER, -48, 64, -48, 47, 75, 47).size() < water, "drained");
        host.tick(400);
        assertEquals(1, find(WATER, -48, 64, -48, 47, 75, 47).size(), "all drained but the water placed at the center");
    }

    @Test
    void floodFillsLowGroundPushesAndDrains() {
        floodsLowGroundPushesAndDrains("flood", 80, 820);
    }

    @Test
    void flashFloodFillsLowGroundPushesAndDrains() {
        floodsLowGroundPushesAndDrains("flash_flood", 60, 410);
    }

    @Test
    void tsunamiSurgesAwayFromTheSeaCarriesAndDrains() {
        // The sea lies on +x, from x 10 to 60 at y 63, so the surge is expected to run toward -x.
        host.run("fill 10 63 -15 60 63 15 water");
        host.run("fill 0 64 0 0 64 0 water");
        trigger("tsunami", 1);
        host.tick(140 + 61);
        assertTrue(velocity().field_1352 < 0, "carried along -X");
        // Some column between x -60 and -45 must hold water in all eight blocks from y 64 to 71.
        assertTrue(find(WATER, -60, 71, -25, -45, 71, 25).stream().anyMatch(top ->
                find(WATER, top.method_10263(), 64, top.method_10260(), top.method_10263(), 71, top.method_10260()).size() == 8), "wall of water far on -X");
        // 540 more ticks bring the total to 741, and the far strip at x -870 to -850 must lose
        // water on the very next tick.
        host.tick(600 - 61 + 1);
        int water = find(WATER, -870, 64, -30, -850, 72, 30).size();
        host.tick(1);
        assertTrue(find(WATER, -870, 64, -30, -850, 72, 30).size() < water, "drained");
        host.tick(400);
        // The box starts at y 64, above the sea at y 63, so the sea is not counted and only the
        // center block should be left.
        assertEquals(1, find(WATER, -900, 64, -60, 60, 80, 60).size(), "all drained but the water placed at the center");
    }

    @Test
    void wildfireBurnsAboveFuelAndCharsLogs() {
        // Logs replace the y 63 ground layer as fuel; every fire at y 64 must stand on a log or on
        // basalt.
        host.run("fill -72 63 -72 71 63 71 oak_log");
        trigger("wildfire", 1);
        host.tick(80 + 13);
        List<class_2338> fires = find(FIRE, -72, 64, -72, 71, 64, 71);
        assertFalse(fires.isEmpty());
        assertTrue(fires.stream().allMatch(p -> below(p, LOG, BASALT)));
        assertFalse(find(BASALT, -72, 63, -72, 71, 63, 71).isEmpty(), "charred");
    }

    @Test
    void firewhirlIgnitesAndPullsInBurningEntities() {
        trigger("firewhirl", 1);
        // From x 5.5 the player must be set on fire and pulled toward the column at x 0, hence the
        // negative x velocity.
        host.run("tp 5.5 64 0.5");
        host.tick(80 + 6);
        assertFalse(find(FIRE, -15, 64, -15, 15, 64, 15).isEmpty());
        assertTrue(host.player.getFireTicks() > 0);
        assertTrue(velocity().field_1352 < 0, "pulled toward the column");
    }

    @Test
    void droughtDriesTheRegionUntilTheAftermath() {
        ClimateData climate = climate();
        climate.humidity = 0.5f;
        climate.isDroughtActive = false;
        trigger("drought", 1);
        host.tick(101);
        assertTrue(climate.isDroughtActive && climate.humidity < 0.5f);
        // The drought is still active after 101 + 2999 = 3100 ticks and ends on tick 3101.
        host.tick(2999);
        assertTrue(climate.isDroughtActive);
        host.tick(1);
        assertFalse(climate.isDroughtActive);
    }

    @Test
    void heatwaveWarmsTheRegionUpTo45UntilTheAftermath() {
        ClimateData climate = climate();
        climate.temperature = 20;
        climate.isHeatwaveActive = false;
        trigger("heatwave", 1);
        host.tick(81);
        assertTrue(climate.isHeatwaveActive && climate.temperature > 20);
        // Runs 1499 single ticks, checking the cap each time. After 81 + 1499 = 1580 ticks the
        // temperature sits exactly at 45, and the heatwave ends on tick 1581.
        for (int i = 1; i < 1500; i++) {
            host.tick(1);
            assertTrue(climate.temperature <= 45f);
        }
        assertEquals(45f, climate.temperature);
        host.tick(1);
        assertFalse(climate.isHeatwaveActive);
    }

    @Test
    void blizzardLaysSnowOnSolidGround() {
        // A glass quarter at y 64 keeps snow off it. Snow is searched at y 64 and 65 and must lie
        // only on grass.
        host.run("fill -96 64 -96 -1 64 -1 glass");
        trigger("blizzard", 1);
        host.tick(100 + 21);
        List<class_2338> snow = find(SNOW, -96, 64, -96, 95, 65, 95);
        assertFalse(snow.isEmpty());
        assertTrue(snow.stream().allMatch(p -> below(p, GRASS)));
    }

    @Test
    void deepFreezeIcesWaterAndSnowsOnSolidGround() {
        // Water replaces the y 63 ground on the -x half, so ice is expected there, and snow may
        // sit on grass or on the new ice.
        host.run("fill -48 63 -48 -1 63 47 water");
        trigger("deep_freeze", 1);
        host.tick(100 + 5);
        assertFalse(find(ICE, -48, 63, -48, -1, 63, 47).isEmpty());
        List<class_2338> snow = find(SNOW, -48, 64, -48, 47, 64, 47);
        assertFalse(snow.isEmpty());
        assertTrue(snow.stream().allMatch(p -> below(p, GRASS, ICE)));
    }

    @Test
    void avalancheSlidesSnowAndIceAsFallingSnow() {
        host.run("fill 0 64 -48 47 64 47 snow_block");
        host.run("fill -48 64 -48 -1 64 47 ice");
        trigger("avalanche", 1);
        host.tick(80 + 4);
        // Both the snow blocks and the ice leave only as falling snow_block entities; no ice
        // entity is allowed.
        assertEquals(Set.of(SNOW_BLOCK), fallingBlocks());
        assertFalse(find(AIR, 0, 64, -48, 47, 64, 47).isEmpty(), "snow slid");
        assertFalse(find(AIR, -48, 64, -48, -1, 64, 47).isEmpty(), "ice slid");
    }

    @Test
    void landslideSlidesGroundAsGravelOrCoarseDirt() {
        // Stone, cobblestone and dirt each cover one quadrant at y 64, and the fourth quadrant
        // keeps its y 63 ground. All four must lose blocks.
        host.run("fill -48 64 -48 -1 64 -1 stone");
        host.run("fill -48 64 0 -1 64 47 cobblestone");
        host.run("fill 0 64 -48 47 64 -1 dirt");
        trigger("landslide", 1);
        host.tick(80 + 10);
        assertFalse(falling().isEmpty());
        assertTrue(Set.of(GRAVEL, COARSE_DIRT).containsAll(fallingBlocks()));
        assertFalse(find(AIR, -48, 64, -48, -1, 64, -1).isEmpty(), "stone slid");
        assertFalse(find(AIR, -48, 64, 0, -1, 64, 47).isEmpty(), "cobblestone slid");
        assertFalse(find(AIR, 0, 64, -48, 47, 64, -1).isEmpty(), "dirt slid");
        assertFalse(find(AIR, 0, 63, 0, 47, 63, 47).isEmpty(), "grass slid");
    }

    @Test
    void volcanoBuildsItsConeOnceThrowsBombsAndPoursLava() {
        trigger("volcano", 1);
        host.tick(161);
        // Exactly 13 lava blocks must lie in the 7 by 7 square at y 64 around the vent, plus lava
        // at y 74.
        assertEquals(13, find(LAVA, -3, 64, -3, 3, 64, 3).size(), "lava core");
        assertTrue(is(0, 74, 0, LAVA));
        assertTrue(is(5, 64, 0, BASALT) || is(5, 64, 0, MAGMA));
        // These count how often each block was set. Over 15 more ticks basalt and magma must not
        // grow, so the cone is built only once, while lava keeps rising.
        int basalt = count("blocks", "minecraft:basalt"), magma = count("blocks", "minecraft:magma_block"), lava = count("blocks", "minecraft:lava");
        assertTrue(basalt > 0 && magma > 0);
        host.tick(15);
        assertEquals(basalt, count("blocks", "minecraft:basalt"));
        assertEquals(magma, count("blocks", "minecraft:magma_block"));
        assertTrue(count("blocks", "minecraft:lava") > lava, "lava poured near the vent");
        assertTrue(falling().stream().anyMatch(f -> f.method_18798().field_1351 > 0
                && (f.getBlockState().method_27852(MAGMA) || f.getBlockState().method_27852(BASALT))), "bomb");
    }

    @Test
    void sinkholeCarvesItsShaftOnceAndLeavesBedrock() {
        // The bedrock block at 3, 55, 0 must survive even though the stone right under it is
        // carved.
        host.run("fill 3 55 0 3 55 0 bedrock");
        trigger("sinkhole", 1);
        host.tick(81);
        // The shaft runs from y 63 down to y 46 and stops with stone at 45.
        assertTrue(is(0, 63, 0, AIR) && is(0, 46, 0, AIR) && is(0, 45, 0, STONE));
        assertTrue(is(3, 55, 0, BEDROCK) && is(3, 54, 0, AIR));
        int air = count("blocks", "minecraft:air");
        host.tick(20);
        assertEquals(air, count("blocks", "minecraft:air"));
    }

    @Test
    void meteorCratersLaunchesDebrisAndPushesAway() {
        trigger("meteor", 1);
        host.run("tp 5.5 64 0.5");
        host.tick(101);
        assertTrue(is(0, 63, 0, AIR) && is(0, 60, 0, AIR));
        List<class_2338> rubble = find(OBSIDIAN, -20, 54, -20, 20, 66, 20);
        rubble.addAll(find(MAGMA, -20, 54, -20, 20, 66, 20));
        assertFalse(rubble.isEmpty());
        assertTrue(rubble.stream().allMatch(p -> {
            // Height counts double in this distance. A block at 12, 64, 0 gives 144 and lies on
            // the rim, while one at 0, 58, 0 gives 2 × 36 = 72 and would fail as inside the bowl.
            int x = p.method_10263(), y = p.method_10264() - 64, z = p.method_10260(), dSq = x * x + z * z + 2 * y * y;
            return dSq > 100 && dSq <= 400;
        }), "rubble only on the rim");
        assertEquals(10, falling().size());
        assertTrue(falling().stream().allMatch(f -> f.getBlockState().method_27852(MAGMA) && f.method_18798().field_1351 >= 1.2));
        // The player at x 5.5, z 0.5 must be pushed toward +x and +z, away from the impact at the
        // origin, and upward.
        assertTrue(velocity().field_1352 > 0 && velocity().field_1350 > 0 && velocity().field_1351 > 0, "pushed away and up");
    }

    @Test
    void sandstormDepositsSandAndBlastsUnprotectedPlayers() {
        trigger("sandstorm", 1);
        host.tick(80 + 20);
        List<class_2338> sand = find(SAND, -48, 64, -48, 47, 64, 47);
        assertFalse(sand.isEmpty());
        assertTrue(sand.stream().allMatch(p -> below(p, GRASS)));
        assertTrue(velocity().field_1351 > 0 && Math.hypot(velocity().field_1352, velocity().field_1350) > 0, "pushed by the wind");
        Set<String> effects = host.player.getStatusEffects().stream().map(e -> e.effect().comp_349().id()).collect(Collectors.toSet());
        assertEquals(Set.of("blindness", "slowness"), effects);
        // The first blast costs exactly 1 health; with an iron helmet the health then stays at 19
        // over the next 20 ticks.
        assertEquals(19f, host.player.getHealth());
        host.run("equip head iron_helmet");
        host.tick(20);
        assertEquals(19f, host.player.getHealth());
    }

    @Test
    void hailstormDropsIceBreaksGlassAndHurtsLessUnderAHelmet() {
        host.run("fill 4 64 -32 31 64 31 glass");
        trigger("hailstorm", 1);
        host.tick(80 + 15);
        assertTrue(falling().stream().anyMatch(f -> f.getBlockState().method_27852(PACKED_ICE)
                && f.method_19538().field_1351 > 75 && f.method_18798().field_1351 < 0), "hail from above");
        assertFalse(find(AIR, 4, 64, -32, 31, 64, 31).isEmpty(), "glass broken");
        // The first hit costs 2.5 health. With an iron helmet on, the next 15 ticks cost only 1.0
        // more, ending at 16.5.
        assertEquals(20 - 2.5f, host.player.getHealth());
        host.run("equip head iron_helmet");
        host.tick(15);
        assertEquals(20 - 2.5f - 1.0f, host.player.getHealth());
    }

    @Test
    void solarStormIgnitesGroundAndShocksArmouredPlayers() {
        host.run("equip head iron_helmet");
        trigger("solar_storm", 1);
        host.tick(80 + 20);
        // Even with an iron helmet on, the player loses exactly 2 health, and every fire in the
        // 320-wide square stands on grass.
        assertEquals(20 - 2.0f, host.player.getHealth());
        List<class_2338> fires = find(FIRE, -160, 64, -160, 159, 64, 159);
        assertFalse(fires.isEmpty());
        assertTrue(fires.stream().allMatch(p -> below(p, GRASS)));
    }

    @Test
    void methaneBurstTurnsStoneToGravel() {
        trigger("methane_burst", 1);
        host.tick(60 + 11);
        assertFalse(find(GRAVEL, -36, 54, -36, 35, 59, 35).isEmpty());
    }

    @Test
    void acidRainCoarsensGrassAndDissolvesLeaves() {
        host.run("fill -32 64 -32 -1 64 31 oak_leaves");
        trigger("acid_rain", 1);
        host.tick(80 + 46);
        assertTrue(host.world.method_8419() && !host.world.method_8546());
        assertFalse(find(COARSE_DIRT, -32, 63, -32, 31, 63, 31).isEmpty());
        assertFalse(find(AIR, -32, 64, -32, -1, 64, 31).isEmpty(), "leaves dissolved");
    }

    @Test
    void waterspoutOnlySpinsAColumnOfSpray() {
        trigger("waterspout", 1);
        host.tick(80 + 10);
        // The waterspout only makes sound and particles: six sounds, 10 × 20 = 200 particles, and
        // no blocks key in the event map at all.
        assertEquals(5 + 1, count("sounds", "field_14572"));
        assertEquals(10 * 20, count("particles", "field_11202"));
        assertNull(host.world.events.get("blocks"));
    }
}
