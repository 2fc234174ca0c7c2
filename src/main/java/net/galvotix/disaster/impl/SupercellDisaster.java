/*
 * Runs a supercell storm through the Disaster phase hooks. The warning hook and every active tick
 * reissue the storm weather call with a 1200-tick span, so the storm cannot lapse. Active ticks
 * also play a rumble every 20 ticks, drop lightning on the surface at random columns within 160
 * blocks of the center and, at HIGH or MEDIUM detail, draw particle rings. Aftermath and cooldown
 * do nothing, and chain reactions are passed to the director's engine.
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

/**
 * Supercell storm: forces thunder weather, continuously strikes lightning at random
 * points within its radius and spins particle rings high above the center.
 */
public class SupercellDisaster extends Disaster {

    private final Random random = new Random();

    public SupercellDisaster(int intensity, class_2338 center) {
        super(DisasterType.SUPERCELL, intensity, center);
        this.warningDuration = 160;
        // Active time grows by 200 ticks per intensity level, so intensity 5 gives 1000 + 1000 =
        // 2000 ticks.
        this.activeDuration = 1000 + (intensity * 200);
        this.radius = 160.0;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // The call is reissued every 20 ticks, well inside the 1200-tick span it sets, so the
        // storm holds until the active phase takes over.
        if (ticksInState % 20 == 0) {
            world.method_27910(0, 1200, true, true); // Forced global storm
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Enforce storm conditions
        world.method_27910(0, 1200, true, true);

        // Periodic storm ambience
        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 3.0f, 0.2f);
        }

        // Lightning strikes at random positions within the radius
        int strikeInterval = 20 - intensity;
        // The interval shrinks by one tick per intensity level, so intensity 5 strikes every 15
        // ticks. It stays positive only while intensity is below 20.
        if (ticksInState % strikeInterval == 0) {
            // The cast binds before the multiplication, so nextInt gets 320 and the offset runs
            // from -160 to 159 around the center block.
            int lx = center.method_10263() + random.nextInt((int) radius * 2) - (int) radius;
            int lz = center.method_10260() + random.nextInt((int) radius * 2) - (int) radius;
            // The strike height comes from the world's heightmap at that column, so bolts land on
            // the surface rather than at the center's height.
            int ly = world.method_8624(class_2902.class_2903.field_13202, lx, lz);
            class_2338 strikePos = new class_2338(lx, ly, lz);

            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(strikePos.method_10263(), strikePos.method_10264(), strikePos.method_10260());
            world.method_8649(lightning);
        }

        // Rotating particle rings 40 blocks above the center
        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Rings sit at radii 10, 30, ... 150, eight in all. Adding r to the angle gives each
            // ring its own phase, and the 0.1 factor turns every ring one radian each 10 ticks.
            for (double r = 10; r < radius; r += 20.0) {
                double angle = ticksInState * 0.1 + r;
                double px = center.method_10263() + Math.cos(angle) * r;
                double pz = center.method_10260() + Math.sin(angle) * r;
                world.method_65096(class_2398.field_11204, px, center.method_10264() + 40, pz, 5, 1.0, 1.0, 1.0, 0.05);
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
