/*
 * Reuses FloodDisaster's flooding and draining unchanged and still reports type FLOOD, but cuts
 * the warning to 60 ticks and the active time to exactly half.
 */
package net.galvotix.disaster.impl;

import net.minecraft.class_2338;

public class FlashFloodDisaster extends FloodDisaster {

    public FlashFloodDisaster(int intensity, class_2338 center) {
        super(intensity, center);
        this.warningDuration = 60;
        this.activeDuration = 350 + intensity * 60;
    }

    @Override
    public String getWarningMessage() {
        return "⚠ FLASH FLOOD WARNING - SEEK HIGH GROUND IMMEDIATELY (Level " + intensity + ")";
    }
}
