/*
 * Animates a waterspout as a rotating spiral of particles anchored at a fixed point. The spiral
 * widens from the base to the top. While warning it only plays a sound every 15 ticks. While
 * active it plays a louder sound every 10 ticks and, on the HIGH and MEDIUM tiers only, draws the
 * spiral every tick. The aftermath and cooldown phases do nothing, and no blocks are changed.
 */
package net.galvotix.disaster.impl;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Waterspout disaster creating a spinning vertical column of water particles.
 */
public class WaterspoutDisaster extends Disaster {
    /**
     * The spiral is centred on the middle of the centre block, which is why 0.5 is added to X and
     * Z. This file sets the field only in the constructor.
     */
    private class_243 currentPos;

    public WaterspoutDisaster(int intensity, class_2338 center) {
        super(DisasterType.WATERSPOUT, intensity, center);
        this.warningDuration = 80; // 4 seconds
        this.activeDuration = 500 + (intensity * 100);
        this.radius = 12 + (intensity * 6);
        this.currentPos = new class_243(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 1.5f, 0.5f);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 2.5f, 0.4f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // The spout grows taller with intensity. Stepping y by 2 draws one particle ring every
            // second block of height.
            int height = 35 + intensity * 5;
            // Spiral widening with height
            for (int y = 0; y < height; y += 2) {
                // The spiral's reach grows linearly from 0 at the base to the full radius at the
                // top. At intensity 1 (height 40, radius 18), y = 20 gives r = 9.
                double r = (double) y / height * radius;
                // The spiral turns 0.25 radians per tick and twists 0.3 radians per two blocks of
                // height. Together these make a helix that rotates over time.
                double angle = (ticksInState * 0.25) + (y * 0.3);
                double px = currentPos.field_1352 + Math.cos(angle) * r;
                double pz = currentPos.field_1350 + Math.sin(angle) * r;
                
                world.method_65096(class_2398.field_11202, px, currentPos.field_1351 + y, pz, 5, 0.3, 0.3, 0.3, 0.1);
                world.method_65096(class_2398.field_11204, px, currentPos.field_1351 + y, pz, 2, 0.2, 0.2, 0.2, 0.05);
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
