/*
 * Runs a thunderstorm through the Disaster phase hooks. The warning hook starts storm weather
 * once, and each active tick renews it with an 800-tick span. On a schedule that tightens with
 * intensity, each active tick may also drop a lightning bolt on the surface at a random column
 * within 96 blocks of the center. Aftermath and cooldown do nothing, and chain reactions go to the
 * director's engine.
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
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public class ThunderstormDisaster extends Disaster {

    private final Random random = new Random();

    public ThunderstormDisaster(int intensity, class_2338 center) {
        super(DisasterType.THUNDERSTORM, intensity, center);
        this.warningDuration = 80;
        // Intensity 3 gives 600 + 300 = 900 active ticks.
        this.activeDuration = 600 + (intensity * 100);
        this.radius = 96.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // This fires only on the tick where ticksInState equals 1; after that, active ticks renew
        // the weather.
        if (ticksInState == 1) {
            world.method_27910(0, 800, true, true);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // High rain
        world.method_27910(0, 800, true, true);

        // Lightning strike interval shrinks with intensity
        int strikeInterval = Math.max(1, 80 - (intensity * 8)); // lower is more frequent
        // The strike interval drops 8 ticks per intensity level. Intensity 3 strikes every 56
        // ticks, intensity 9 every 8 and intensity 10 every tick.
        if (ticksInState % strikeInterval == 0) {
            // (int)radius * 2 is 192, so the offset spans -96 to 95 blocks on each axis around the
            // center block.
            int lx = center.method_10263() + random.nextInt((int)radius * 2) - (int)radius;
            int lz = center.method_10260() + random.nextInt((int)radius * 2) - (int)radius;
            int ly = world.method_8624(class_2902.class_2903.field_13202, lx, lz);
            class_2338 strikePos = new class_2338(lx, ly, lz);

            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(strikePos.method_10263(), strikePos.method_10264(), strikePos.method_10260());
            world.method_8649(lightning);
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
