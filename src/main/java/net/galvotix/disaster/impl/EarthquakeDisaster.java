/*
 * Simulates an earthquake through the phase hooks. Warning and aftermath send screen shake to
 * nearby players. The active hook builds fault-line directions once, shakes players and randomly
 * jolts entities in a box around center on every LOD tier. On HIGH or MEDIUM LOD it also carves
 * fissures along the fault lines and fells trunk blocks into falling debris. Block edits go
 * through the director's WorldModifierQueue, and AftershockDisaster inherits all of this behavior.
 */
package net.galvotix.disaster.impl;

import java.util.ArrayList;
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

public class EarthquakeDisaster extends Disaster {
    private final Random random = new Random();
    
    // Fault line crack directions originating from the epicenter, generated on the first active tick
    private final List<class_243> faultLineVectors = new ArrayList<>();
    /**
     * Guards generateFaultLines so the vectors are created only once per instance.
     */
    private boolean faultLinesGenerated = false;

    public EarthquakeDisaster(int intensity, class_2338 center) {
        super(DisasterType.EARTHQUAKE, intensity, center);
        this.warningDuration = 60;
        this.activeDuration = 160 + (intensity * 20);
        this.aftermathDuration = 100;
        // e.g. intensity 4 gives radius 96, which sets the entity box, the shake range (twice
        // radius) and the fissure reach.
        this.radius = 32 + (intensity * 16);
    }

    private void generateFaultLines() {
        if (faultLinesGenerated) return;
        faultLinesGenerated = true;
        
        // Generate 2 or 3 radiating fault lines based on intensity
        int lineCount = 1 + (intensity >= 5 ? 2 : 1);
        for (int i = 0; i < lineCount; i++) {
            // Lines are evenly spaced around the circle, each jittered by up to ±0.2 radians, e.g.
            // three lines near 0, 2.09 and 4.19 radians.
            double angle = (Math.PI * 2 / lineCount) * i + (random.nextDouble() - 0.5) * 0.4;
            faultLineVectors.add(new class_243(Math.cos(angle), 0, Math.sin(angle)));
        }
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14784, class_3419.field_15256, 0.8f, 0.4f);
        }
        
        // Send rumbling screen shake packet to clients
        sendShake(world, 0.15f * intensity);
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        generateFaultLines();
        
        // Send continuous scaling screen shake packet to clients
        float baseShake = 0.15f + (intensity * 0.12f);
        sendShake(world, baseShake);

        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15256, 1.0f + (intensity * 0.2f), 0.3f + random.nextFloat() * 0.3f);
        }

        // Entity jolts (runs on all LOD tiers)
        class_238 affectedBox = new class_238(center).method_1014(radius);
        // method_8335 is called with a null first argument over the box grown by radius on every
        // side.
        List<class_1297> entities = world.method_8335(null, affectedBox);
        for (class_1297 e : entities) {
            // 1-in-6 chance per tick to jolt each entity, reduced for sneaking players
            if (random.nextInt(6) == 0) {
                double sneakFactor = e instanceof class_3222 p && p.method_5715() ? 0.35 : 1.0;
                // Horizontal jolt is (rand - 0.5) * (0.2 + 0.08 * intensity), e.g. within ±0.3 at
                // intensity 5, scaled by 0.35 for a player whose method_5715 is true. An upward
                // 0.1 is always added.
                double joltX = (random.nextDouble() - 0.5) * (0.2 + intensity * 0.08) * sneakFactor;
                double joltZ = (random.nextDouble() - 0.5) * (0.2 + intensity * 0.08) * sneakFactor;
                e.method_18799(e.method_18798().method_1031(joltX, 0.1, joltZ));
                // field_6037 is set after the velocity change, for every jolted entity.
                e.field_6037 = true;
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Fault-line fissures
            if (ticksInState % 4 == 0 && intensity >= 3) {
                for (class_243 lineDir : faultLineVectors) {
                    // Radiate outwards linearly
                    double stepDist = (ticksInState * 1.5) % (radius * 0.9);
                    int fx = (int) (center.method_10263() + lineDir.field_1352 * stepDist);
                    int fz = (int) (center.method_10260() + lineDir.field_1350 * stepDist);
                    int topY = world.method_8624(class_2902.class_2903.field_13202, fx, fz);
                    
                    // Widen and deepen fissures based on intensity
                    int riftWidth = 1 + (intensity >= 6 ? 1 : 0);
                    // e.g. intensity 6 gives depth 18: dy 0..16 become field_10124 and dy 17
                    // becomes field_10092, so one fault line can queue 25 * 18 = 450 edits per
                    // fissure tick.
                    int riftDepth = 6 + (intensity * 2);
                    
                    for (int dx = -riftWidth; dx <= riftWidth; dx++) {
                        for (int dz = -riftWidth; dz <= riftWidth; dz++) {
                            class_2338 surfacePos = new class_2338(fx + dx, topY - 1, fz + dz);
                            class_2680 state = world.method_8320(surfacePos);
                            // Columns whose surface block satisfies method_26215 or is field_9987
                            // are skipped entirely, including their particles.
                            if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                                // Carve a deep crack with lava at the bottom
                                for (int dy = 0; dy < riftDepth; dy++) {
                                    class_2338 chasmPos = surfacePos.method_10087(dy);
                                    if (dy == riftDepth - 1) {
                                        director.getWorldModifierQueue().queueModification(world, chasmPos, class_2246.field_10092.method_9564(), 3);
                                    } else {
                                        director.getWorldModifierQueue().queueModification(world, chasmPos, class_2246.field_10124.method_9564(), 3);
                                    }
                                }
                                // Emit fissure particles
                                world.method_65096(class_2398.field_46763, fx + dx + 0.5, topY + 0.5, fz + dz + 0.5, 4, 0.3, 0.5, 0.3, 0.05);
                            }
                        }
                    }
                }
            }

            // Tree felling
            if (ticksInState % 12 == 0 && intensity >= 4) {
                int tx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
                int tz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
                int ty = world.method_8624(class_2902.class_2903.field_13202, tx, tz);
                
                // Search vertical column for tree trunk blocks
                for (int checkY = ty - 2; checkY <= ty + 4; checkY++) {
                    class_2338 logPos = new class_2338(tx, checkY, tz);
                    class_2680 state = world.method_8320(logPos);
                    
                    if (isLogBlock(state)) {
                        // Remove the log
                        director.getWorldModifierQueue().queueModification(world, logPos, class_2246.field_10124.method_9564(), 3);
                        
                        // Spawn the log as falling debris with a small push
                        class_243 push = new class_243((random.nextDouble() - 0.5) * 0.6, 0.15, (random.nextDouble() - 0.5) * 0.6);
                        // The debris uses the state read before the removal was queued, so the
                        // spawned block keeps the original trunk type.
                        DebrisPhysicsEngine.spawnFallingDebris(world, logPos, state, push);
                    }
                }
            }
        }
    }

    /**
     * Matches exactly six class_2246 block types, and any other state returns false.
     */
    private boolean isLogBlock(class_2680 state) {
        return state.method_27852(class_2246.field_10431) || state.method_27852(class_2246.field_10037) || 
               state.method_27852(class_2246.field_10511) || state.method_27852(class_2246.field_10306) || 
               state.method_27852(class_2246.field_10533) || state.method_27852(class_2246.field_10010);
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic low-level aftershock shakes in the aftermath
        if (ticksInState % 20 == 0) {
            sendShake(world, 0.1f * intensity);
        }
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }

    /**
     * Reaches players within twice radius of center, and a player whose method_5715 is true gets
     * 40% of the amount.
     */
    private void sendShake(class_3218 world, float amount) {
        for (class_3222 pl : world.method_18456()) {
            if (pl.method_24515().method_19771(center, radius * 2.0)) {
                float effectiveShake = pl.method_5715() ? amount * 0.4f : amount;
                GalvotixPackets.sendScreenShake(pl, effectiveShake);
            }
        }
    }
}
