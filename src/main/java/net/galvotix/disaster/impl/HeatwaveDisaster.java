/*
 * Raises the stored climate of the center region instead of touching blocks. Active ticks set the
 * heatwave flag and step the temperature up, the aftermath clears the flag, and only HIGH detail
 * adds occasional smoke particles. The warning phase does nothing.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.RegionalClimateSystem;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public class HeatwaveDisaster extends Disaster {
    private final Random random = new Random();

    public HeatwaveDisaster(int intensity, class_2338 center) {
        super(DisasterType.HEATWAVE, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 1200 + intensity * 300;
        this.radius = 128;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);
        climate.isHeatwaveActive = true;
        // Climbs 0.05 per active tick and caps at 45.0; from 20.0 the cap is reached after 500
        // ticks, well within the 1800 active ticks at intensity 2.
        climate.temperature = Math.min(45.0f, climate.temperature + 0.05f);

        // Runs on every 10th tick at HIGH detail only, placing 4 puffs within [center - 24, center
        // + 23] on each horizontal axis.
        if (lod == SimulationLODManager.LODTier.HIGH && ticksInState % 10 == 0) {
            // Dry heatwave aura / smoke wisps
            for (int i = 0; i < 4; i++) {
                int px = center.method_10263() + random.nextInt(48) - 24;
                int pz = center.method_10260() + random.nextInt(48) - 24;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                world.method_65096(class_2398.field_11240, px, py + 0.2, pz, 1, 0.2, 0.1, 0.2, 0.01);
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);
        // Only the flag is reset; the raised temperature is not changed here.
        climate.isHeatwaveActive = false;
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
