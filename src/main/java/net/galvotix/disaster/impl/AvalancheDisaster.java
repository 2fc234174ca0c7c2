/*
 * Runs an avalanche as Disaster phase hooks. Warning and active ticks play periodic sounds and
 * send screen shake to nearby players every tick, stronger while active. On HIGH or MEDIUM LOD the
 * active hook picks random columns within radius, removes matching blocks at once with method_8652
 * and relaunches them as falling debris through DebrisPhysicsEngine, with particles. Aftermath and
 * cooldown are empty, and chain reactions go to the director's engine.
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

public class AvalancheDisaster extends Disaster {
    private final Random random = new Random();

    public AvalancheDisaster(int intensity, class_2338 center) {
        super(DisasterType.AVALANCHE, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 400 + (intensity * 80);
        // Radius scales with intensity, e.g. intensity 2 gives 64. onActiveTick passes twice its
        // int value to nextInt, which throws unless the bound is positive, so intensity must stay
        // above -2.
        this.radius = 32 + (intensity * 16);
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_15165, class_3419.field_15245, 2.0f, 0.5f);
        }
        
        // Custom cosmetic screen shake transmission to surrounding players via multiplayer networking packets
        for (class_3222 player : world.method_18456()) {
            // Players are selected with radius * 1.5 around center (96 for radius 64), and the
            // packet goes out on every warning tick, with no throttle like the sound has.
            if (player.method_24515().method_19771(center, radius * 1.5)) {
                GalvotixPackets.sendScreenShake(player, 0.3f);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15245, 2.0f, 0.5f);
        }

        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 1.5)) {
                // Active shake uses 0.6, twice the warning value, over the same player range.
                GalvotixPackets.sendScreenShake(player, 0.6f);
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            for (int i = 0; i < 4 + intensity; i++) {
                // Offsets span -radius..radius-1, e.g. -64..63 for radius 64, and 4 + intensity
                // columns are tried per tick.
                int rx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
                int rz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
                // The minus one targets the block below the height from method_8624, and that
                // position is reused for the particles.
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz) - 1;

                class_2338 targetPos = new class_2338(rx, ry, rz);
                class_2680 state = world.method_8320(targetPos);

                if (state.method_27852(class_2246.field_10491) || state.method_27852(class_2246.field_10477) || state.method_27852(class_2246.field_27879) || state.method_27852(class_2246.field_10295)) {
                    // This removal takes effect at once rather than going through the
                    // WorldModifierQueue like the block edits elsewhere in this package.
                    world.method_8652(targetPos, class_2246.field_10124.method_9564(), 3);

                    class_243 slideVel = new class_243((random.nextDouble() - 0.5) * 0.9, -0.3, (random.nextDouble() - 0.5) * 0.9);
                    // The debris always gets field_10491's default state, whichever of the four
                    // matched states was removed. Horizontal velocity lies in -0.45..0.45 and
                    // vertical is fixed at -0.3.
                    DebrisPhysicsEngine.spawnFallingDebris(world, targetPos, class_2246.field_10491.method_9564(), slideVel);

                    world.method_65096(class_2398.field_28013, rx + 0.5, ry + 1.0, rz + 0.5, 20, 1.0, 1.0, 1.0, 0.15);
                    world.method_65096(class_2398.field_11204, rx + 0.5, ry + 0.5, rz + 0.5, 5, 0.5, 0.5, 0.5, 0.05);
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
