/*
 * Runs a large storm through the Disaster phase callbacks, with duration and radius growing with
 * intensity. Warning and active ticks keep calling method_27910. Active ticks also play a low
 * sound every 40 ticks and spawn lightning at random surface spots across the full radius at any
 * detail level, while HIGH detail adds cloud particles nearer the center.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HurricaneDisaster extends Disaster {
    private final Random random = new Random();

    public HurricaneDisaster(int intensity, class_2338 center) {
        super(DisasterType.HURRICANE, intensity, center);
        this.warningDuration = 200; // 10s warning signs
        this.activeDuration = 1200 + intensity * 200;
        // Intensity 1 gives 1400 active ticks and a radius of 192.
        this.radius = 128 + intensity * 64;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 20 == 0) {
            world.method_27910(0, 1000, true, true);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        world.method_27910(0, 1000, true, true); // Rain and thunder

        if (ticksInState % 40 == 0) {
            // Ambient howling winds
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 3.0f, 0.2f);
        }

        // Scattered heavy lightning bolts
        if (ticksInState % (60 - intensity * 5) == 0) {
            // Strike offsets lie in [-radius, radius - 1], up to 192 blocks out at intensity 1.
            int lx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
            int lz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
            int ly = world.method_8624(class_2902.class_2903.field_13202, lx, lz);
            class_2338 strikePos = new class_2338(lx, ly, lz);

            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            // The bolt is placed at the surface height of the chosen column and then added to the
            // world.
            lightning.method_24203(strikePos.method_10263(), strikePos.method_10264(), strikePos.method_10260());
            world.method_8649(lightning);
        }

        if (lod == SimulationLODManager.LODTier.HIGH) {
            // Storm cloud particles
            for (int i = 0; i < 5; i++) {
                // Particles use half the span, [-radius/2, radius/2 - 1], so with radius 192 they
                // stay within 96 blocks while lightning reaches twice as far.
                int px = center.method_10263() + random.nextInt((int)radius) - (int)radius/2;
                int pz = center.method_10260() + random.nextInt((int)radius) - (int)radius/2;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                world.method_65096(class_2398.field_11242, px, py + 2, pz, 10, 1.0, 1.0, 1.0, 0.1);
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
