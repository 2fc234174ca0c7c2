/*
 * Runs a volcano through the base class's warning, active and aftermath phases, each step keyed to
 * ticksInState. While warning it plays rumbles, shows smoke and shakes nearby players' screens. On
 * the first active tick it builds a cone with a central core directly in the world. Each later
 * active tick adds sound, stronger shake, particle columns, debris bombs and queued surface lava.
 * Particle and block work happens only on the HIGH and MEDIUM tiers, while sound and shake run on
 * every tier.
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
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Volcano eruptions forming volcanic cones, eruptions, and lava flows.
 */
public class VolcanoDisaster extends Disaster {
    private final Random random = new Random();
    /**
     * Set before the first block is placed, so the cone is built once per instance even though
     * every active tick calls the builder.
     */
    private boolean coneBuilt = false;

    public VolcanoDisaster(int intensity, class_2338 center) {
        super(DisasterType.VOLCANO, intensity, center);
        this.warningDuration = 160; // 8 seconds of rumbling
        // Active time and reach grow linearly with intensity. At intensity 2 the eruption lasts
        // 1400 ticks and the radius is 96.
        this.activeDuration = 1000 + (intensity * 200);
        this.radius = 48 + (intensity * 24);
    }

    /**
     * Places blocks straight into the world rather than through the director's modification queue,
     * so the whole cone appears within a single tick.
     */
    private void buildVolcanicCone(class_3218 world, GalvotixDisasterDirector director) {
        if (coneBuilt) return;
        coneBuilt = true;

        // Build a cone shape on top of the terrain, only once per eruption
        int coneRadius = 6 + intensity * 2;
        int coneHeight = 8 + intensity * 2;
        int topY = world.method_8624(class_2902.class_2903.field_13202, center.method_10263(), center.method_10260());

        for (int dy = 0; dy <= coneHeight; dy++) {
            // The radius shrinks linearly from coneRadius at the base toward zero at the peak.
            // With intensity 1 (radius 8, height 10), dy = 3 gives 8 - (int)2.4 = 6, and dy = 5
            // gives 8 - 4 = 4.
            int currentR = coneRadius - (int)(dy * ((double)coneRadius / coneHeight));
            for (int dx = -currentR; dx <= currentR; dx++) {
                for (int dz = -currentR; dz <= currentR; dz++) {
                    // Keeps each layer a filled disc instead of the bounding square.
                    if (dx * dx + dz * dz <= currentR * currentR) {
                        class_2338 pos = new class_2338(center.method_10263() + dx, topY + dy, center.method_10260() + dz);
                        // Lava core through the middle of the cone
                        if (dx * dx + dz * dz <= 4) {
                            world.method_8652(pos, class_2246.field_10164.method_9564(), 3);
                        } else {
                            // Shell blocks are picked at random between two states, so every
                            // rebuild looks different.
                            world.method_8652(pos, random.nextBoolean() ? 
                                    class_2246.field_22091.method_9564() : class_2246.field_10092.method_9564(), 3);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // With the 20-tick interval, the 160-tick warning plays 8 rumbles. Screen shake below is
        // sent on every tick.
        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15256, 1.2f, 0.4f);
            if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
                world.method_65096(class_2398.field_17431, center.method_10263(), center.method_10264() + 5, center.method_10260(), 
                        30, 2.0, 5.0, 2.0, 0.05);
            }
        }
        for (class_3222 player : world.method_18456()) {
            // Warning shake reaches twice the radius at a mild strength. The active phase narrows
            // this to 1.5 times the radius but doubles the strength.
            if (player.method_24515().method_19771(center, radius * 2.0)) {
                GalvotixPackets.sendScreenShake(player, 0.3f);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Safe to call on every tick, because the coneBuilt guard makes each call after the first
        // return at once.
        buildVolcanicCone(world, director);

        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15256, 3.0f, 0.3f);
        }

        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 1.5)) {
                GalvotixPackets.sendScreenShake(player, 0.6f);
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Read again each tick, so the particle column follows the current surface height at
            // the center.
            int topY = world.method_8624(class_2902.class_2903.field_13202, center.method_10263(), center.method_10260());

            // High particle column of ash and smoke
            world.method_65096(class_2398.field_11237, center.method_10263(), topY + 12, center.method_10260(), 
                    40, 4.0, 10.0, 4.0, 0.15);
            world.method_65096(class_2398.field_11240, center.method_10263(), topY + 10, center.method_10260(), 
                    30, 3.0, 5.0, 3.0, 0.25);
            world.method_65096(class_2398.field_22247, center.method_10263(), topY + 18, center.method_10260(), 
                    80, 12.0, 6.0, 12.0, 0.08);

            // Airborne physical volcanic projectiles (bombs)
            if (ticksInState % 10 == 0) {
                DebrisPhysicsEngine.spawnVolcanicBomb(world, new class_2338(center.method_10263(), topY + 10, center.method_10260()), intensity);
            }

            // Queue lava on the surface near the vent
            if (ticksInState % 15 == 0) {
                // nextInt(15) yields 0 to 14, so subtracting 7 places the lava within 7 blocks of
                // the vent on each axis.
                int lx = center.method_10263() + random.nextInt(15) - 7;
                int lz = center.method_10260() + random.nextInt(15) - 7;
                int ly = world.method_8624(class_2902.class_2903.field_13202, lx, lz);
                class_2338 lavaPos = new class_2338(lx, ly, lz);
                // Lava is queued only when the heightmap top position is still air. Occupied spots
                // are skipped and not retried.
                if (world.method_8320(lavaPos).method_26215()) {
                    director.getWorldModifierQueue().queueModification(world, lavaPos, class_2246.field_10164.method_9564(), 3);
                }
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Uses center's own Y instead of the heightmap, so the plume sits 10 blocks above the
        // original center point.
        if (ticksInState % 40 == 0 && (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM)) {
            // Lingering aftermath particles above the vent
            world.method_65096(class_2398.field_17430, center.method_10263(), center.method_10264() + 10, center.method_10260(), 
                    15, 3.0, 2.0, 3.0, 0.02);
        }
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        // Hands the whole disaster to the director's chain reaction engine, which decides any
        // follow-on effects.
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
