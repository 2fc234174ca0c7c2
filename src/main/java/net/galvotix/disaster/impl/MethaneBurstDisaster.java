/*
 * Models a methane burst: during warning it plays a leak sound every 15 ticks, and during the
 * active phase it plays a louder sound every 10 ticks. At HIGH or MEDIUM detail, each active tick
 * also samples four random points around the center and spawns smoke at each one. A sampled point
 * holding a field_10340 block is handed to the director's world modifier queue to become
 * field_10255, rather than being set directly. The aftermath and cooldown hooks do nothing, and
 * chain reactions are passed to the director's chain reaction engine with this disaster.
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
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Methane gas burst.
 * Spreads a dense smoke cloud around the center and replaces some blocks
 * inside the cloud through the world modifier queue.
 */
public class MethaneBurstDisaster extends Disaster {
    private final Random random = new Random();

    /**
     * Duration and radius both grow linearly with intensity, so intensity 2 gives an active phase
     * of 300 ticks and a radius of 48.
     */
    public MethaneBurstDisaster(int intensity, class_2338 center) {
        super(DisasterType.METHANE_BURST, intensity, center);
        this.warningDuration = 60;
        this.activeDuration = 200 + intensity * 50;
        this.radius = 24 + intensity * 12;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic gas leak warning sound
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_15102, class_3419.field_15245, 1.0F, 0.5F);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15245, 2.0F, 0.5F);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Vertical gas leaking and thick fog spawn
            for (int i = 0; i < 4; i++) {
                // (int) radius * 2 casts before it multiplies, so with radius 36 the offset is
                // nextInt(72) - 36, a range of -36 to 35 around the center on each horizontal
                // axis.
                int rx = center.method_10263() + random.nextInt((int) radius * 2) - (int) radius;
                int rz = center.method_10260() + random.nextInt((int) radius * 2) - (int) radius;
                // Height is the center Y plus -10 to 9, clamped so it is never lower than 10 above
                // the value method_31607 returns.
                int ry = Math.max(world.method_31607() + 10, center.method_10264() + random.nextInt(20) - 10);
                class_2338 targetPos = new class_2338(rx, ry, rz);
                
                // Spawning thick, dense gas smoke
                world.method_65096(class_2398.field_11237, rx, ry, rz, 8, 0.5, 0.5, 0.5, 0.05);
                world.method_65096(class_2398.field_11240, rx, ry, rz, 4, 0.2, 0.2, 0.2, 0.02);
                
                // Replace matching blocks inside the cloud through the modifier queue
                if (world.method_8320(targetPos).method_27852(class_2246.field_10340)) {
                    director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10255.method_9564(), 3);
                }
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
