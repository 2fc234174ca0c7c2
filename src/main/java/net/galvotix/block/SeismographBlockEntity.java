/*
 * Builds a text report from the director's shared list of active disasters. It picks the first
 * earthquake, aftershock or volcano and shows its display name, intensity and distance in whole
 * blocks. When none is active it returns a fixed quiet report, and a null world gives an offline
 * message.
 */
package net.galvotix.block;

import java.util.List;

import net.galvotix.GalvotixMod;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class SeismographBlockEntity extends class_2586 {
    public SeismographBlockEntity(class_2338 pos, class_2680 state) {
        super(GalvotixMod.SEISMOGRAPH_BE_TYPE, pos, state);
    }

    public String getSeismicInfo() {
        if (field_11863 == null) return "Seismograph Offline";
        
        List<net.galvotix.engine.Disaster> disasters = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
        net.galvotix.engine.Disaster activeQuake = null;
        // Only the first match in list order is reported. Later matches are ignored even if they
        // are closer.
        for (net.galvotix.engine.Disaster d : disasters) {
            if (d.getType() == net.galvotix.engine.DisasterType.EARTHQUAKE || 
                d.getType() == net.galvotix.engine.DisasterType.AFTERSHOCK ||
                d.getType() == net.galvotix.engine.DisasterType.VOLCANO) {
                activeQuake = d;
                break;
            }
        }

        if (activeQuake != null) {
            // method_10262 returns a squared distance, so the square root is taken. The int cast
            // then truncates, so 12.9 is shown as 12.
            double dist = Math.sqrt(field_11867.method_10262(activeQuake.getCenter()));
            return "=== SEISMOGRAPH READINGS ===\n" +
                   "⚠ SEISMIC ACTIVITY DETECTED!\n" +
                   "Event: " + activeQuake.getType().getDisplayName() + "\n" +
                   "Magnitude: " + activeQuake.getIntensity() + "\n" +
                   "Epicenter Distance: " + (int) dist + " blocks";
        } else {
            // This quiet text is fixed, including the background figure. No measurement is taken.
            return "=== SEISMOGRAPH READINGS ===\n" +
                   "Status: QUIET\n" +
                   "Background Vibrations: 0.02 Mw\n" +
                   "No Active Epicenters Near Region";
        }
    }
}
