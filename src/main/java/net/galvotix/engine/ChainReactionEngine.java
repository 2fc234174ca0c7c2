/*
 * Decides which follow-on disasters to start when handed a running disaster, and asks the director
 * to create them. Each rule is its own random roll, so one call can start several children or
 * none. Child intensity is derived from the parent's, capped or shifted per rule, and children
 * start at the parent's center, except aftershocks. The engine keeps no state besides its random
 * source; the director owns the active list and decides whether each request succeeds.
 */
package net.galvotix.engine;

import java.util.Random;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Evaluates catastrophes in-flight and triggers auto-cascading consequences:
 * - Earthquakes trigger aftershocks, landslides, and coastal tsunamis.
 * - Volcanoes trigger wildfires and subsequent powerful surface earthquakes.
 * - Supercells trigger Tornado spawns.
 */
public class ChainReactionEngine {
    /**
     * Created without a seed and shared by every roll, so cascades differ between runs.
     */
    private final Random random = new Random();

    /**
     * Children are requested through the three-argument triggerDisaster, which forces the spawn.
     * When three disasters are active, the director evicts its earliest entry, which can be the
     * parent itself. A disabled child type returns null, which is ignored here. Types without a
     * case, such as WILDFIRE or FLOOD, start nothing.
     */
    public void evaluateChainReaction(class_3218 world, Disaster parentDisaster, GalvotixDisasterDirector director) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        if (!config.enableChainReactions) {
            return;
        }

        // Bypass if active disasters are at capacity
        if (director.getActiveDisasters().size() >= GalvotixDisasterDirector.MAX_CONCURRENT_DISASTERS + 2) {
            return;
        }

        DisasterType parentType = parentDisaster.getType();
        int intensity = parentDisaster.getIntensity();
        class_2338 center = parentDisaster.getCenter();

        switch (parentType) {
            case EARTHQUAKE:
                if (intensity >= 4) {
                    // Chance to trigger landslide
                    if (random.nextFloat() < 0.60f) {
                        director.triggerDisaster(DisasterType.LANDSLIDE, Math.min(intensity, 6), center);
                    }
                    // Coastal tsunami risk
                    if (isNearWater(world, center)) {
                        // The 70% roll is made only after the water scan succeeds, so quakes away
                        // from water never reach it.
                        if (random.nextFloat() < 0.70f) {
                            director.triggerDisaster(DisasterType.TSUNAMI, Math.min(intensity, 6), center);
                        }
                    }
                }
                // Trigger aftershock if intensity is high
                if (intensity >= 5 && random.nextFloat() < 0.50f) {
                    // Aftershock intensity is two lower, never below 1 (5 gives 3, 7 gives 5).
                    // Random values from -15 to 14 are passed as the first and third arguments of
                    // center.method_10069.
                    director.triggerDisaster(DisasterType.AFTERSHOCK, Math.max(1, intensity - 2), 
                            center.method_10069(random.nextInt(30) - 15, 0, random.nextInt(30) - 15));
                }
                break;

            case VOLCANO:
                // Tectonic plate strain release
                if (random.nextFloat() < 0.80f) {
                    // Volcano intensity 3 requests an earthquake of 4; 6 and above give 7.
                    director.triggerDisaster(DisasterType.EARTHQUAKE, Math.min(intensity + 1, 7), center);
                }
                // Start wildfire
                if (random.nextFloat() < 0.70f) {
                    director.triggerDisaster(DisasterType.WILDFIRE, intensity, center);
                }
                break;

            case SUPERCELL:
            case THUNDERSTORM:
            case HURRICANE:
                // Trigger localized flood or tornado
                if (random.nextFloat() < 0.60f) {
                    // All three storm types share these rolls. Flood is capped at 6 and tornado at
                    // 5, so a hurricane of 7 can yield a flood of 6 and a tornado of 5.
                    director.triggerDisaster(DisasterType.FLOOD, Math.min(intensity, 6), center);
                }
                if (random.nextFloat() < 0.40f) {
                    director.triggerDisaster(DisasterType.TORNADO, Math.min(intensity, 5), center);
                }
                break;

            case DROUGHT:
                // Drought triggers wildfires
                if (random.nextFloat() < 0.60f) {
                    director.triggerDisaster(DisasterType.WILDFIRE, intensity, center);
                }
                break;

            case METEOR:
                // Powerful meteor causes earthquakes and massive fires
                if (random.nextFloat() < 0.90f) {
                    // Meteor intensity 3 gives an earthquake of 5; 6 or more gives 8.
                    director.triggerDisaster(DisasterType.EARTHQUAKE, Math.min(intensity + 2, 8), center);
                }
                if (random.nextFloat() < 0.80f) {
                    director.triggerDisaster(DisasterType.WILDFIRE, intensity, center);
                }
                break;
        }
    }

    /**
     * Checks 49 grid points, seven offsets per axis (-15, -10, -5, 0, 5, 10, 15), all at the same
     * method_10264 value as pos, and returns true at the first one that passes either test. No
     * other heights are examined.
     */
    private boolean isNearWater(class_3218 world, class_2338 pos) {
        // Sample for water on a 5-block grid within 15 blocks of the coordinate
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int dx = -15; dx <= 15; dx += 5) {
            for (int dz = -15; dz <= 15; dz += 5) {
                mutable.method_10103(pos.method_10263() + dx, pos.method_10264(), pos.method_10260() + dz);
                if (world.method_8316(mutable).method_15771() || world.method_8320(mutable).method_27852(class_2246.field_10382)) {
                    return true;
                }
            }
        }
        return false;
    }
}
