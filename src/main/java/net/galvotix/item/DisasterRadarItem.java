/*
 * Tells the player who uses it about active disasters, asking the shared disaster director. Only
 * the first disaster in the director's list is reported, with its distance from the player and its
 * intensity.
 */
package net.galvotix.item;

import java.util.List;

import net.galvotix.GalvotixMod;
import net.galvotix.engine.Disaster;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class DisasterRadarItem extends class_1792 {
    public DisasterRadarItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            List<Disaster> disasters = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
            if (disasters.isEmpty()) {
                user.method_7353(class_2561.method_43470("📡 RADAR: Atmospheric Conditions Clear. No Active Disasters Detected."), true);
            } else {
                // Any further active disasters are ignored; the list's order decides which one is
                // shown.
                Disaster d = disasters.get(0);
                double distSq = user.method_24515().method_10262(d.getCenter());
                // Square root of the squared block distance, truncated to an int, so 15.9 blocks
                // reads as 15m.
                int distance = (int) Math.sqrt(distSq);
                user.method_7353(class_2561.method_43470("📡 RADAR ALERT: " + d.getType().getDisplayName().toUpperCase() + " Detected | Distance: " + distance + "m | Intensity: " + d.getIntensity()), true);
            }
        }
        return class_1269.field_5812;
    }
}
