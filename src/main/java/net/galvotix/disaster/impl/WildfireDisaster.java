/*
 * Spreads a forest fire whose sampling area drifts with the regional wind over the active phase.
 * Each active tick on the HIGH and MEDIUM tiers picks several random surface positions. Fire is
 * queued through the director wherever the spot is air over one of the accepted ground blocks. Log
 * ground under a sample may also be replaced at random. The warning phase only adds sound and, on
 * the HIGH tier, smoke.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.RegionalClimateSystem;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Forest fire disaster driven by the regional climate's wind.
 * Modifies ground layers in the world, setting block states.
 */
public class WildfireDisaster extends Disaster {
    private final Random random = new Random();

    public WildfireDisaster(int intensity, class_2338 center) {
        super(DisasterType.WILDFIRE, intensity, center);
        this.warningDuration = 80; // 4 seconds
        this.activeDuration = 800 + (intensity * 150);
        this.radius = 48 + (intensity * 20);
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_15145, class_3419.field_15245, 1.5f, 0.8f);
            if (lod == SimulationLODManager.LODTier.HIGH) {
                world.method_65096(class_2398.field_17431, center.method_10263(), center.method_10264() + 2, center.method_10260(), 
                        15, 3.0, 2.0, 3.0, 0.05);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Climate is fetched on every active tick, on all tiers, although only the HIGH and MEDIUM
        // branch uses it.
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);

        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14993, class_3419.field_15245, 2.0f, 0.8f);
        }

        // Advance fire front along wind vector
        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // The wind angle is treated as radians and turned into a 4-block unit step along X and
            // Z.
            double windX = Math.cos(climate.windAngle) * 4.0;
            double windZ = Math.sin(climate.windAngle) * 4.0;

            // The number of samples per tick is 4 + 2 × intensity, so 8 at intensity 2.
            for (int i = 0; i < 4 + (intensity * 2); i++) {
                // The offset is random within [-radius, radius) plus a drift that grows with
                // elapsed ticks. At intensity 2 (radius 88) this is -88 to 87 before drift. After
                // 300 ticks, an X wind component of 4 shifts the area by 40 blocks.
                int rx = center.method_10263() + (int)(random.nextInt((int)radius * 2) - (int)radius + (windX * (ticksInState / 30.0)));
                int rz = center.method_10260() + (int)(random.nextInt((int)radius * 2) - (int)radius + (windZ * (ticksInState / 30.0)));
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz);
                class_2338 firePos = new class_2338(rx, ry, rz);
                // Fire goes on the heightmap top, and the block below it is the ground it burns
                // from.
                class_2338 groundPos = firePos.method_10074();
                class_2680 groundState = world.method_8320(groundPos);

                // Spread fire only onto air above flammable ground
                if (world.method_8320(firePos).method_26215() && 
                    (groundState.method_27852(class_2246.field_10219) || groundState.method_27852(class_2246.field_10503) || 
                     isLogBlock(groundState))) {
                    
                    // Queue a fire block
                    director.getWorldModifierQueue().queueModification(world, firePos, class_2246.field_10036.method_9564(), 3);
                    
                    // Spawn fire particles
                    world.method_65096(class_2398.field_11237, rx, ry + 1, rz, 
                            6, 0.5, 1.0, 0.5, 0.05);
                    world.method_65096(class_2398.field_11240, rx, ry + 0.5, rz, 
                            4, 0.3, 0.3, 0.3, 0.02);
                }

                // Occasionally char burning logs into another block
                if (isLogBlock(groundState) && random.nextFloat() < 0.20f) {
                    director.getWorldModifierQueue().queueModification(world, groundPos, class_2246.field_22091.method_9564(), 3);
                }
            }
        }
    }

    /**
     * Exactly these six block states count as logs. Any other state returns false.
     */
    private boolean isLogBlock(class_2680 state) {
        return state.method_27852(class_2246.field_10431) || state.method_27852(class_2246.field_10037) || state.method_27852(class_2246.field_10511) ||
               state.method_27852(class_2246.field_10306) || state.method_27852(class_2246.field_10533) || state.method_27852(class_2246.field_10010);
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        // Passes the fire to the director's chain reaction engine, which decides any follow-on
        // disasters.
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
