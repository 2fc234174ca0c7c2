/*
 * Keeps a client-side fog colour that moves toward a tint set by the nearest active disaster. On
 * each tick it takes the player and world from class_310.method_1551. It finds the closest
 * disaster within twice that disaster's radius, then moves the three stored colour parts toward
 * that disaster type's target. Other code reads hasActiveOverride and the three getters. The
 * stored colour stays as it is while the flag is off, so the next override starts from the last
 * tint, not from 0.5.
 */
package net.galvotix.client;

import java.util.List;

import net.galvotix.GalvotixMod;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class AtmosphereManager {
    /**
     * Every part starts at 0.5. Only tick changes these values, and they are never reset.
     */
    private static float currentFogRed = 0.5f;
    private static float currentFogGreen = 0.5f;
    private static float currentFogBlue = 0.5f;
    /**
     * Every early return clears this flag, and so does any type without a tint. Callers should
     * check it before they use the colours.
     */
    private static boolean activeAtmosphereOverride = false;

    public static boolean hasActiveOverride() {
        return activeAtmosphereOverride;
    }

    public static float getFogRed() { return currentFogRed; }
    public static float getFogGreen() { return currentFogGreen; }
    public static float getFogBlue() { return currentFogBlue; }

    public static void tick() {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // With no player or world there is no position to measure from, so the override is turned
        // off.
        if (player == null || client.field_1687 == null) {
            activeAtmosphereOverride = false;
            return;
        }

        List<Disaster> disasters = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
        if (disasters.isEmpty()) {
            activeAtmosphereOverride = false;
            return;
        }

        // Find the nearest disaster within twice its radius
        Disaster dominantDisaster = null;
        double minDistanceSq = Double.MAX_VALUE;
        class_2338 playerPos = player.method_24515();

        // A disaster farther away than twice its own radius is skipped. For example, a radius-10
        // disaster 30 blocks away is skipped, while a radius-50 disaster 80 blocks away still
        // counts.
        for (Disaster d : disasters) {
            double distSq = playerPos.method_10262(d.getCenter());
            // The distance is squared, so radius*radius*4 means within twice the radius. Radius 50
            // gives 10000, which is 100 blocks. On a tie the strict comparison keeps the earlier
            // disaster.
            if (distSq < (d.getRadius() * d.getRadius() * 4.0) && distSq < minDistanceSq) {
                minDistanceSq = distSq;
                dominantDisaster = d;
            }
        }

        // No disaster is in range, so the override is turned off and the colour is left unchanged.
        if (dominantDisaster == null) {
            activeAtmosphereOverride = false;
            return;
        }

        activeAtmosphereOverride = true;

        // Ease the fog colour toward each type's tint
        DisasterType type = dominantDisaster.getType();
        switch (type) {
            case VOLCANO:
                // With 0.1 as the first argument, each call moves a value one tenth of the way to
                // its target. Red at 0.5 heading for 0.1 becomes 0.46, then 0.424.
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.1f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.08f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.08f);
                break;
            case WILDFIRE:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.8f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.3f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.1f);
                break;
            case SANDSTORM:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.75f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.65f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.35f);
                break;
            // BLIZZARD falls through to DEEP_FREEZE, so both use the same pale tint.
            case BLIZZARD:
            case DEEP_FREEZE:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.9f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.95f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 1.0f);
                break;
            case ACID_RAIN:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.2f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.7f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.3f);
                break;
            case SOLAR_STORM:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.1f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.8f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.9f);
                break;
            // TORNADO and HURRICANE fall through to SUPERCELL, so all three use one dark tint.
            case TORNADO:
            case HURRICANE:
            case SUPERCELL:
                currentFogRed = class_3532.method_16439(0.1f, currentFogRed, 0.2f);
                currentFogGreen = class_3532.method_16439(0.1f, currentFogGreen, 0.18f);
                currentFogBlue = class_3532.method_16439(0.1f, currentFogBlue, 0.25f);
                break;
            default:
                // Unlisted types such as EARTHQUAKE clear the flag that was set just above. The
                // colour stays where it is for this tick.
                activeAtmosphereOverride = false;
                break;
        }
    }
}
