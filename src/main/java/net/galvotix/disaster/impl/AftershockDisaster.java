/*
 * Reuses all of EarthquakeDisaster, including its EARTHQUAKE type, radius and aftermath length,
 * with shorter warning and active phases and its own warning text.
 */
package net.galvotix.disaster.impl;

import net.minecraft.class_2338;

public class AftershockDisaster extends EarthquakeDisaster {
    public AftershockDisaster(int intensity, class_2338 center) {
        super(intensity, center);
        this.warningDuration = 40;
        this.activeDuration = 150 + (intensity * 30);
    }

    @Override
    public String getWarningMessage() {
        return "⚠ AFTERSHOCK TREMOR DETECTED (Magnitude " + intensity + ")";
    }
}
