/*
 * Simulates rising water through the Disaster phase callbacks. Warning and active ticks keep
 * calling method_27910 and replaying a sound. At HIGH or MEDIUM detail each active tick queues
 * water on random low surface spots, records them in floodedPositions and nudges entities that are
 * in or on water. The aftermath then removes the recorded water in batches sized to empty the list
 * before the phase ends.
 */
package net.galvotix.disaster.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FloodDisaster extends Disaster {
    private final Random random = new Random();
    /**
     * Spots are recorded when their change is queued, not when it is applied, and only
     * onAftermathTick removes them.
     */
    private final List<class_2338> floodedPositions = new ArrayList<>();

    public FloodDisaster(int intensity, class_2338 center) {
        super(DisasterType.FLOOD, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 700 + intensity * 120;
        this.aftermathDuration = 400;
        // Intensity 2 gives 940 active ticks and a radius of 64; the aftermath is fixed at 400
        // ticks, and the drain batch size depends on it.
        this.radius = 32 + intensity * 16;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 20 == 0) {
            world.method_27910(0, 1200, true, true); // Conjure storm clouds
            world.method_8396(null, center, class_3417.field_14946, class_3419.field_15252, 2.0f, 0.5f);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        world.method_27910(0, 1200, true, true); // keep raining
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 1.5f, 0.4f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            int r = (int) radius;
            // Surface height at the center is the reference level: only spots whose surface is at
            // most 3 blocks above it get water, so higher ground stays dry.
            int centerTopY = world.method_8624(class_2902.class_2903.field_13202, center.method_10263(), center.method_10260());

            // Flood gradually expands block-by-block
            for (int i = 0; i < 6 + intensity * 2; i++) {
                int rx = center.method_10263() + random.nextInt(r * 2) - r;
                int rz = center.method_10260() + random.nextInt(r * 2) - r;
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz);

                // Only flood low-lying spots or ground
                if (ry <= centerTopY + 3) {
                    class_2338 target = new class_2338(rx, ry, rz);
                    if (world.method_8320(target).method_26215() || world.method_8320(target).method_27852(class_2246.field_10479)) {
                        director.getWorldModifierQueue().queueModification(world, target, class_2246.field_10382.method_9564(), 3);
                        floodedPositions.add(target);
                        world.method_65096(class_2398.field_11202, rx + 0.5, ry + 1.0, rz + 0.5, 5, 0.2, 0.2, 0.2, 0.1);
                    }
                }
            }

            // Sweep and push entities
            class_238 affected = new class_238(center).method_1014(radius);
            List<class_1297> entities = world.method_8335(null, affected);
            for (class_1297 e : entities) {
                if (e.method_5869() || world.method_8320(e.method_24515()).method_27852(class_2246.field_10382)) {
                    // The push is a fixed (+0.1, +0.05, +0.1), whatever the entity's position
                    // relative to the center.
                    e.method_18799(e.method_18798().method_1031(0.1, 0.05, 0.1));
                    e.field_6037 = true;
                }
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Slowly drain flooded areas
        if (ticksInState % 5 == 0 && !floodedPositions.isEmpty()) {
            // At least 10 per drain, and enough that the drains left in the aftermath empty the list.
            int drainCount = Math.min(Math.max(10, floodedPositions.size() / ((aftermathDuration - ticksInState) / 5 + 1) + 1), floodedPositions.size());
            for (int i = 0; i < drainCount; i++) {
                // Takes from the end, so the most recently flooded spots drain first and each
                // removal is constant time.
                class_2338 pos = floodedPositions.remove(floodedPositions.size() - 1);
                // A spot that no longer holds the water block leaves the list without any change.
                if (world.method_8320(pos).method_27852(class_2246.field_10382)) {
                    director.getWorldModifierQueue().queueModification(world, pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
