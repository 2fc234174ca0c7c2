/*
 * Runs a long freeze. Warning does nothing, and the active hook plays a sound every 30 ticks. On
 * HIGH or MEDIUM LOD it samples 4 + intensity random columns on every tick, spawning particles and
 * queueing at most one block change per column through the director's WorldModifierQueue.
 * Aftermath and cooldown are empty, and chain reactions are delegated to the ChainReactionEngine.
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

public class DeepFreezeDisaster extends Disaster {
    private final Random random = new Random();

    public DeepFreezeDisaster(int intensity, class_2338 center) {
        super(DisasterType.DEEP_FREEZE, intensity, center);
        this.warningDuration = 100;
        // e.g. intensity 2 gives 1800 + 800 = 2600.
        this.activeDuration = 1800 + (intensity * 400); // Deep freeze holds for a long time
        // radius is 200, but the column scatter below uses a fixed -48..47 range and does not read
        // it.
        this.radius = 200.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 30 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 1.5f, 0.6f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // No tick gate applies to the block work here, unlike BlizzardDisaster's
            // every-10th-tick placement, so each sampled column can yield a queued change on every
            // active tick.
            for (int i = 0; i < 4 + intensity; i++) {
                int px = center.method_10263() + random.nextInt(96) - 48;
                int pz = center.method_10260() + random.nextInt(96) - 48;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                
                class_2338 targetPos = new class_2338(px, py, pz);
                world.method_65096(class_2398.field_28013, px, py + 2, pz, 8, 1.0, 1.0, 1.0, 0.05);

                // Freeze exposed water into ice, otherwise lay snow on solid ground
                class_2338 groundPos = targetPos.method_10074();
                // The field_10382 check on the block under the surface takes precedence. Only when
                // it fails is field_10477 considered, and that needs method_26215 at the target
                // and method_26212 on the block under it.
                if (world.method_8320(groundPos).method_27852(class_2246.field_10382)) {
                    director.getWorldModifierQueue().queueModification(world, groundPos, class_2246.field_10295.method_9564(), 3);
                } else if (world.method_8320(targetPos).method_26215() && world.method_8320(groundPos).method_26212(world, groundPos)) {
                    director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10477.method_9564(), 3);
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
