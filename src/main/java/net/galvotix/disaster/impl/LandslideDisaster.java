/*
 * Simulates a slope collapse through the Disaster phase callbacks. On every warning and active
 * tick, each player within 1.5 × radius gets a screen shake packet, stronger while active, and a
 * sound plays periodically. At HIGH or MEDIUM detail, active ticks also pull random surface blocks
 * of four types out of the world and relaunch them as falling debris with a sideways drift.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.DebrisPhysicsEngine;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LandslideDisaster extends Disaster {
    private final Random random = new Random();

    public LandslideDisaster(int intensity, class_2338 center) {
        super(DisasterType.LANDSLIDE, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 400 + intensity * 80;
        // Intensity 2 gives 560 active ticks, a radius of 64 and a shake range of 96 blocks.
        this.radius = 32 + intensity * 16;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_15211, class_3419.field_15245, 2.0f, 0.5f);
        }
        // Slight, ominous tremor
        for (class_3222 player : world.method_18456()) {
            // This check runs on every tick with no interval, so each player in range receives one
            // packet per tick.
            if (player.method_24515().method_19771(center, radius * 1.5)) {
                GalvotixPackets.sendScreenShake(player, 0.3f);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15245, 2.0f, 0.4f);
        }

        // Rumbling tremors and camera jitters
        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 1.5)) {
                GalvotixPackets.sendScreenShake(player, 0.6f);
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Slide surface blocks down slope (gravity)
            for (int i = 0; i < 4 + intensity; i++) {
                int rx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
                int rz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
                // One below the heightmap value, so the checked block is the one under the
                // returned height.
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz) - 1;
                class_2338 targetPos = new class_2338(rx, ry, rz);
                class_2680 state = world.method_8320(targetPos);

                if (state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_10445)) {
                    // Replace the block with air
                    world.method_8652(targetPos, class_2246.field_10124.method_9564(), 3);
                    // Spawn it as falling debris sliding away
                    class_243 slideVel = new class_243((random.nextDouble() - 0.5) * 0.8, -0.4, (random.nextDouble() - 0.5) * 0.8);
                    // The spawned block is a coin flip between two fixed states, not the block
                    // that was removed.
                    DebrisPhysicsEngine.spawnFallingDebris(world, targetPos, random.nextBoolean() ? class_2246.field_10255.method_9564() : class_2246.field_10253.method_9564(), slideVel);

                    // Spawn dust/rock cloud
                    world.method_65096(class_2398.field_46763, rx + 0.5, ry + 1.0, rz + 0.5, 12, 0.8, 0.5, 0.8, 0.08);
                }
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
