/*
 * Drives a drought by changing the regional climate record the director returns for center. Every
 * active tick marks it as in drought and lowers its humidity, and the aftermath hook clears the
 * flag. Particles appear only on HIGH LOD, every 10th tick, at three random columns, and no blocks
 * are changed.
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

public class DroughtDisaster extends Disaster {
    private final Random random = new Random();

    public DroughtDisaster(int intensity, class_2338 center) {
        super(DisasterType.DROUGHT, intensity, center);
        this.warningDuration = 100;
        this.activeDuration = 2400 + (intensity * 600);
        this.radius = 256.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);
        // The flag is reasserted on every active tick rather than set once.
        climate.isDroughtActive = true;
        // Humidity drops 0.001 per active tick down to a floor of 0.05, e.g. from 0.5 it reaches
        // the floor after 450 ticks and stays there.
        climate.humidity = Math.max(0.05f, climate.humidity - 0.001f); // Humidity decays

        // Both conditions must hold, so MEDIUM LOD gets no particles here, unlike the other
        // disasters in this package.
        if (lod == SimulationLODManager.LODTier.HIGH && ticksInState % 10 == 0) {
            for (int i = 0; i < 3; i++) {
                int px = center.method_10263() + random.nextInt(64) - 32;
                int pz = center.method_10260() + random.nextInt(64) - 32;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                
                world.method_65096(class_2398.field_22247, px, py + 1, pz, 2, 0.5, 0.5, 0.5, 0.01);
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);
        // Only this hook clears the flag, so it stays set until the aftermath phase runs.
        climate.isDroughtActive = false;
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
