/*
 * Drives an acid rain event through the Disaster phase hooks. The warning and active hooks
 * repeatedly call method_27910 on the world, and the active hook adds a periodic sound. On HIGH or
 * MEDIUM LOD it also scatters particles over random columns near center and queues block swaps
 * through the director's WorldModifierQueue. Aftermath and cooldown do nothing, and chain
 * reactions are handed to the director's ChainReactionEngine with this instance.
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

public class AcidRainDisaster extends Disaster {
    private final Random random = new Random();

    public AcidRainDisaster(int intensity, class_2338 center) {
        super(DisasterType.ACID_RAIN, intensity, center);
        this.warningDuration = 80;
        // Active length grows linearly with intensity, e.g. intensity 3 gives 800 + 450 = 1250.
        this.activeDuration = 800 + (intensity * 150);
        // radius is fixed at 128, but the column scatter in onActiveTick uses its own fixed range
        // and does not read it.
        this.radius = 128.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Warning repeats the weather call on one tick in twenty, while the active hook makes it
        // every tick.
        if (ticksInState % 20 == 0) {
            world.method_27910(0, 600, true, false);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        world.method_27910(0, 600, true, false);

        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_14946, class_3419.field_15252, 1.5f, 0.4f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // 6 + intensity columns are sampled each tick, e.g. 9 at intensity 3, and nextInt(64)
            // - 32 keeps offsets within -32..31 of center.
            for (int i = 0; i < 6 + intensity; i++) {
                int px = center.method_10263() + random.nextInt(64) - 32;
                int pz = center.method_10260() + random.nextInt(64) - 32;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);

                // The block tested is one below the height from method_8624, while particles spawn
                // two above that height.
                class_2338 targetPos = new class_2338(px, py - 1, pz);
                
                world.method_65096(class_2398.field_11242, px, py + 2, pz, 10, 0.5, 1.0, 0.5, 0.1);

                // The %15 gate sits inside the loop, so on a qualifying tick every sampled column
                // is tested and on other ticks none is.
                if (ticksInState % 15 == 0) {
                    if (world.method_8320(targetPos).method_27852(class_2246.field_10219)) {
                        director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10253.method_9564(), 3);
                    } else if (world.method_8320(targetPos).method_27852(class_2246.field_10503) || world.method_8320(targetPos).method_27852(class_2246.field_10539)) {
                        director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10124.method_9564(), 3);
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
