/*
 * Simulates hail through the Disaster phase callbacks with a fixed radius of 64. Warning and
 * active ticks call method_27910. At HIGH or MEDIUM detail, active ticks pick random surface
 * columns within 32 blocks of the center to drop falling debris, break a few fragile block types
 * and spawn particles. They then periodically damage exposed living entities inside the radius,
 * with less damage when the head slot is filled.
 */
package net.galvotix.disaster.impl;

import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.DebrisPhysicsEngine;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HailstormDisaster extends Disaster {
    private final Random random = new Random();

    public HailstormDisaster(int intensity, class_2338 center) {
        super(DisasterType.HAILSTORM, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 500 + intensity * 100;
        this.radius = 64;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 20 == 0) {
            world.method_27910(0, 600, true, true);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        world.method_27910(0, 600, true, true);
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15081, class_3419.field_15252, 1.5f, 1.5f);
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Rain hail down around the center
            for (int i = 0; i < 4 + intensity * 2; i++) {
                // Columns span [center - 32, center + 31], half the radius used for the damage
                // box, so entities can be hurt outside the area where hail visibly falls.
                int px = center.method_10263() + random.nextInt(64) - 32;
                int pz = center.method_10260() + random.nextInt(64) - 32;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                // One below the heightmap value, so the checked block is the one just under the
                // returned height.
                class_2338 targetPos = new class_2338(px, py - 1, pz);
                class_2680 state = world.method_8320(targetPos);

                // Only every 8th tick drops debris, 15 blocks above the column with a straight
                // downward velocity of 1.2; the block check and particles below run on every tick.
                if (ticksInState % 8 == 0) {
                    class_2338 dropPos = new class_2338(px, py + 15, pz);
                    DebrisPhysicsEngine.spawnFallingDebris(world, dropPos, class_2246.field_10225.method_9564(), new class_243(0, -1.2, 0));
                }

                // Break fragile surface blocks
                if (state.method_27852(class_2246.field_10033) || state.method_27852(class_2246.field_10285) || state.method_27852(class_2246.field_10479)) {
                    // The change is queued through the director's world modifier queue rather than
                    // made directly.
                    director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10124.method_9564(), 3);
                }

                world.method_65096(class_2398.field_28013, px, py + 1, pz, 8, 0.5, 0.5, 0.5, 0.1);
            }

            // Damage any unsheltered entities
            class_238 affectedBox = new class_238(center).method_1014(radius);
            List<class_1309> living = world.method_8390(class_1309.class, affectedBox, e -> true);
            for (class_1309 e : living) {
                // The tick test is the same for every entity, so on ticks that are not multiples
                // of 15 the loop does nothing; method_8311 at the entity's block decides exposure.
                if (ticksInState % 15 == 0 && world.method_8311(e.method_24515())) {
                    // Check if entity has a helmet
                    float damage = e.method_6118(class_1304.field_6169).method_7960() ? (2.0f + intensity * 0.5f) : 1.0f;
                    e.method_64397(world, world.method_48963().method_48798(e), damage);

                    // Hit sound for entity struck by hail
                    e.method_5783(class_3417.field_15081, 0.8f, 1.8f);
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
