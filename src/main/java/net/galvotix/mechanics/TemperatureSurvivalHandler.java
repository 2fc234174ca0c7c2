/*
 * For every player in the given world and every disaster whose radius contains that player's
 * position, an active blizzard raises the player's freeze counter and, past a threshold, applies
 * an effect, while an active heatwave applies an effect on world times that are multiples of 40.
 * The disaster list comes from the shared director and no state is kept here, so how fast the
 * penalties build depends on how often this is called.
 */
package net.galvotix.mechanics;

import java.util.List;

import net.galvotix.GalvotixMod;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterState;
import net.galvotix.engine.DisasterType;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * TemperatureSurvivalHandler — Monitors freezing and heat exposure during
 * active blizzard/heatwave events.
 */
public class TemperatureSurvivalHandler {

    public static void tick(class_3218 world) {
        List<Disaster> disasters = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
        if (disasters.isEmpty()) return;

        for (class_3222 player : world.method_18456()) {
            for (Disaster d : disasters) {
                // A player inside two overlapping active blizzards is handled once per disaster,
                // so the counter gains 20 per call.
                if (player.method_24515().method_19771(d.getCenter(), d.getRadius())) {
                    // Increase the freeze counter based on exposure
                    if (d.getType() == DisasterType.BLIZZARD && d.getState() == DisasterState.ACTIVE) {
                        // Adds 10 per call and caps at 300; starting from 0, the fourteenth call
                        // reaches the 140 threshold below.
                        player.method_32317(Math.min(player.method_32312() + 10, 300));
                        
                        // Accelerated hypothermia
                        if (player.method_32312() >= 140) {
                            // This is re-applied on every call while the counter stays at or above
                            // 140, which refreshes its 40-tick duration.
                            player.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false));
                        }
                    }
                    
                    // Heatwave dehydration
                    if (d.getType() == DisasterType.HEATWAVE && d.getState() == DisasterState.ACTIVE) {
                        // The effect is applied only when world time is a multiple of 40, and it
                        // lasts 80 ticks, so one application overlaps the next.
                        if (world.method_8510() % 40L == 0L) {
                             // Mild exhaustion
                             player.method_6092(new class_1293(class_1294.field_5903, 80, 0, false, false));
                        }
                    }
                }
            }
        }
    }
}
