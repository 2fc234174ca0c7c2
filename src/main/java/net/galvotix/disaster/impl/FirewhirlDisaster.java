/*
 * Models a fixed spinning fire column through the Disaster phase callbacks, with active time and
 * radius scaled by intensity. The warning phase only repeats a sound. The active phase repeats a
 * louder one and, at HIGH or MEDIUM detail, draws a twisting particle cone, queues fire on nearby
 * surface spots and drags entities in its box toward the axis.
 */
package net.galvotix.disaster.impl;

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
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FirewhirlDisaster extends Disaster {
    private final Random random = new Random();
    /**
     * Set once in the constructor to the middle of the center block and never reassigned in this
     * class, so the column does not move.
     */
    private class_243 currentPos;

    public FirewhirlDisaster(int intensity, class_2338 center) {
        super(DisasterType.FIREWHIRL, intensity, center);
        this.warningDuration = 80;
        // Intensity 2 gives 700 active ticks and a radius of 20.
        this.activeDuration = 500 + intensity * 100;
        this.radius = 10 + intensity * 5;
        this.currentPos = new class_243(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14993, class_3419.field_15252, 1.5f, 1.2f);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 2.0f, 1.5f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Draw fire tornado shape using particles
            int height = 25 + intensity * 5;
            // One ring every 2 blocks; intensity 2 gives a height of 35 and 18 rings, at y = 0 to
            // 34.
            for (int y = 0; y < height; y += 2) {
                // Ring radius grows from 0 at the base to just under radius at the top, so the
                // cone widens upward; with radius 20 and height 35, y = 34 gives about 19.4.
                double r = (double) y / height * radius;
                // The 0.3 rad per tick spins the whole column, and the 0.4 rad per ring twists it
                // into a helix.
                double angle = ticksInState * 0.3 + y * 0.4;
                double px = currentPos.field_1352 + Math.cos(angle) * r;
                double pz = currentPos.field_1350 + Math.sin(angle) * r;
                world.method_65096(class_2398.field_11240, px, currentPos.field_1351 + y, pz, 3, 0.2, 0.2, 0.2, 0.05);
                world.method_65096(class_2398.field_11237, px, currentPos.field_1351 + y, pz, 1, 0.1, 0.1, 0.1, 0.02);
            }

            // Ignite terrain
            if (ticksInState % 5 == 0) {
                // The offset lies in [-radius, radius - 1], and the axis coordinate is truncated
                // by the int cast before the offset is added.
                int rx = (int) currentPos.field_1352 + random.nextInt((int) radius * 2) - (int) radius;
                int rz = (int) currentPos.field_1350 + random.nextInt((int) radius * 2) - (int) radius;
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz);
                class_2338 firePos = new class_2338(rx, ry, rz);
                if (world.method_8320(firePos).method_26215()) {
                    director.getWorldModifierQueue().queueModification(world, firePos, class_2246.field_10036.method_9564(), 3);
                }
            }

            // Pull entities and set them on fire
            class_238 area = new class_238(currentPos.field_1352 - radius, currentPos.field_1351 - 2, currentPos.field_1350 - radius,
                    currentPos.field_1352 + radius, currentPos.field_1351 + height, currentPos.field_1350 + radius);
            List<class_1297> trapped = world.method_8335(null, area);
            for (class_1297 e : trapped) {
                e.method_5639(5.0f);

                // Adds 0.25 toward the axis base plus 0.2 upward on every tick, so an entity that
                // stays in the box keeps gaining speed inward and up.
                class_243 pull = currentPos.method_1020(e.method_19538()).method_1029().method_1021(0.25).method_1031(0, 0.2, 0);
                e.method_18799(e.method_18798().method_1019(pull));
                e.field_6037 = true;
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
