/*
 * Models a blizzard through the Disaster hooks. Warning and active ticks call method_27910 with
 * its fourth argument true, and the active hook plays a sound every 30 ticks. On HIGH or MEDIUM
 * LOD it spawns particles over random columns within radius and periodically queues field_10477
 * onto columns that pass two block checks. Aftermath and cooldown are empty, and chain reactions
 * are delegated to the director.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BlizzardDisaster extends Disaster {
    private final Random random = new Random();

    public BlizzardDisaster(int intensity, class_2338 center) {
        super(DisasterType.BLIZZARD, intensity, center);
        this.warningDuration = 100;
        // e.g. intensity 2 gives 800 + 300 = 1100.
        this.activeDuration = 800 + (intensity * 150);
        this.radius = 96.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 20 == 0) {
            // Warning repeats the weather call every 20th tick, while the active hook does it
            // every tick.
            world.method_27910(0, 600, true, true);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        world.method_27910(0, 600, true, true);

        if (ticksInState % 30 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 2.0f, 0.4f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            for (int i = 0; i < 5 + intensity; i++) {
                // With radius 96 the offsets fall in -96..95, and 5 + intensity columns are
                // sampled per tick.
                int px = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
                int pz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);

                world.method_65096(class_2398.field_28013, px, py + 3, pz, 15, 1.0, 1.0, 1.0, 0.1);

                // Placement runs only on every 10th tick, and then for every column sampled that
                // tick.
                if (ticksInState % 10 == 0) {
                    class_2338 targetPos = new class_2338(px, py, pz);
                    // The target must satisfy method_26215 and the block under it method_26212.
                    // The target is at the height itself, not one below as in AcidRainDisaster.
                    if (world.method_8320(targetPos).method_26215() && world.method_8320(targetPos.method_10074()).method_26212(world, targetPos.method_10074())) {
                        director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10477.method_9564(), 3);
                    }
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
