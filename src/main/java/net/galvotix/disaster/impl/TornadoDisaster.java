/*
 * Simulates a drifting tornado. Each active tick moves the fractional position, rebuilds the block
 * center from it, then does the following in order: plays a roar, draws a widening particle
 * funnel, pushes and damages entities in range, sends screen shake to players, runs vortex debris
 * every fourth tick at HIGH detail and queues eight listed block kinds near the surface for
 * clearing. The detail tier gates the costly steps: particles and block clearing need HIGH or
 * MEDIUM, debris needs HIGH, and entity forces always run. The warning hook only rumbles at the
 * starting center.
 */
package net.galvotix.disaster.impl;

import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.DebrisPhysicsEngine;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Swirling, glass/dirt-destroying vortex tornado with physics drag on nearby entities.
 */
public class TornadoDisaster extends Disaster {

    private final Random random = new Random();
    /**
     * The per-tick drift is chosen once in the constructor. Each horizontal component lies in
     * [-0.175, 0.175) and y is 0, so the tornado moves in a straight line at constant speed.
     */
    private class_243 movementVec;
    /**
     * currentPos keeps the fractional position, and center is only its floored block copy,
     * rebuilt each active tick.
     */
    private class_243 currentPos;

    public TornadoDisaster(int intensity, class_2338 center) {
        super(DisasterType.TORNADO, intensity, center);
        this.warningDuration = 120;
        this.activeDuration = 500 + (intensity * 100);
        // The radius grows by 6 blocks per intensity level, so intensity 5 gives 44.
        this.radius = 14 + (intensity * 6);
        
        // Random drifting vector
        this.currentPos = new class_243(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);
        this.movementVec = new class_243(
                (random.nextDouble() - 0.5) * 0.35,
                0,
                (random.nextDouble() - 0.5) * 0.35
        );
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 1.5f, 0.4f);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Drift the tornado along its movement vector
        currentPos = currentPos.method_1019(movementVec);
        center = class_2338.method_49638(currentPos);

        // Periodic roar
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 3.0f, 0.3f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Visual spiral particles
            int height = 35 + intensity * 8;
            // At intensity 5, height is 75 and y runs 0, 2, ... 74, giving 38 levels. r widens the
            // funnel upward: y = 36 gives 36 / 75 * 44 ≈ 21.1 blocks.
            for (int y = 0; y < height; y += 2) {
                // Calculate expanding swirl parameters
                double r = (double) y / height * radius;
                // The y * 0.3 term twists the levels against each other, while ticksInState * 0.20
                // spins the whole funnel.
                double angle = ticksInState * 0.20 + (y * 0.3);
                double px = currentPos.field_1352 + Math.cos(angle) * r;
                double pz = currentPos.field_1350 + Math.sin(angle) * r;
                
                world.method_65096(class_2398.field_11204, px, currentPos.field_1351 + y, pz, 2, 0.2, 0.2, 0.2, 0.05);
                if (random.nextBoolean()) {
                    world.method_65096(class_2398.field_11251, px, currentPos.field_1351 + y, pz, 1, 0.2, 0.2, 0.2, 0.02);
                }
            }
        }

        // Apply drag to nearby entities
        class_238 hazardArea = new class_238(
                currentPos.field_1352 - radius, currentPos.field_1351 - 5, currentPos.field_1350 - radius,
                currentPos.field_1352 + radius, currentPos.field_1351 + 45, currentPos.field_1350 + radius
        );
        // The box reaches 5 blocks below and 45 above the position, but the force below uses
        // straight 3D distance, so entities in the box corners get no push.
        List<class_1297> entities = world.method_8335(null, hazardArea);
        for (class_1297 e : entities) {
            class_243 diff = currentPos.method_1020(e.method_19538());
            double dist = diff.method_1033();
            if (dist < radius) {
                // Vectors forming inward spiral pull
                double angle = Math.atan2(diff.field_1350, diff.field_1352) + 0.5;
                class_243 spiral = new class_243(-Math.sin(angle) * 0.4, 0.25, Math.cos(angle) * 0.4);
                e.method_18799(e.method_18798().method_1019(spiral));
                e.field_6037 = true;
                
                // Periodic damage scaled by intensity
                if (this.ticksInState % 20 == 0) {
                    // Damage lands once every 20 ticks and equals 1.5 + 0.5 * intensity, so
                    // intensity 5 deals 4.0.
                    e.method_64397(world, world.method_48963().method_48828(), 1.5f + (intensity * 0.5f));
                }
            }
            
            // Trigger screen shake
            if (e instanceof class_3222 player) {
                // Every player in the box gets shake, even outside the radius. With a radius of
                // 44, a player at 22 blocks gets 0.5, and at or beyond the radius the clamp gives
                // 0.1.
                GalvotixPackets.sendScreenShake(player, (float)Math.clamp(1.0 - dist / radius, 0.1, 1.0));
            }
        }

        // Debris vortex physics at high detail
        if (lod == SimulationLODManager.LODTier.HIGH && ticksInState % 4 == 0) {
            DebrisPhysicsEngine.processTornadoVortexDebris(world, currentPos, radius);
        }

        // Strip surface blocks into air via the world modifier queue
        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // The code takes 4 + intensity samples per tick around the block center. ry is one
            // below the heightmap top, which is the surface block itself. Only the eight listed
            // kinds are queued for replacement by air, with flag 3.
            for (int i = 0; i < 4 + intensity; i++) {
                int rx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
                int rz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz) - 1;
                class_2338 targetPos = new class_2338(rx, ry, rz);
                class_2680 state = world.method_8320(targetPos);
                if (state.method_27852(class_2246.field_10503) || state.method_27852(class_2246.field_10539) || state.method_27852(class_2246.field_9988)
                        || state.method_27852(class_2246.field_10033) || state.method_27852(class_2246.field_10285) || state.method_27852(class_2246.field_10620)
                        || state.method_27852(class_2246.field_10479) || state.method_27852(class_2246.field_10214)) {
                    director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10124.method_9564(), 3);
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
