package net.galvotix.disaster.impl;

import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.DebrisPhysicsEngine;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Meteor disaster.
 * A descending particle streak marks the drop site during the warning phase.
 * On impact it carves a crater, launches debris into the air and knocks back nearby entities.
 */
public class MeteorDisaster extends Disaster {
    private final Random random = new Random();
    /**
     * Set on the first active tick so the crater, debris and knockback run once. The rest of
     * activeDuration only waits out the phase. It is never reset, so an instance cannot impact
     * twice.
     */
    private boolean impacted = false;

    public MeteorDisaster(int intensity, class_2338 center) {
        super(DisasterType.METEOR, intensity, center);
        this.warningDuration = 100; // Rapid flight warning time
        this.activeDuration = 100; // Discrete active impact event
        // Radius grows by 8 per intensity level, e.g. intensity 1 gives 20 and intensity 3 gives
        // 36.
        this.radius = 12 + intensity * 8;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic warning rumble
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_14917, class_3419.field_15252, 3.0F, 0.4F);
        }

        // Create a descending streak of particles above the drop site
        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // The cast to double avoids integer division, which would keep progress at 0 for the
            // whole warning. With warningDuration 100, tick 50 gives 0.5.
            double progress = (double) ticksInState / warningDuration;
            // The streak drops from 180 blocks above center toward center height, e.g. 90 above at
            // progress 0.5.
            double meteorY = center.method_10264() + 180 - progress * 180.0;
            world.method_65096(class_2398.field_11240, center.method_10263(), meteorY, center.method_10260(), 40, 2.0, 2.0, 2.0, 0.15);
            world.method_65096(class_2398.field_17431, center.method_10263(), meteorY + 3.0, center.method_10260(), 20, 2.0, 4.0, 2.0, 0.05);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (!impacted) {
            impacted = true;

            // Huge explosion sound at impact
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15252, 6.0F, 0.2F);

            // 1. Heavy Screen Shaking broadcast to players
            for (class_3222 player : world.method_18456()) {
                if (player.method_24515().method_19771(center, radius * 3.0)) {
                    GalvotixPackets.sendScreenShake(player, 1.5F);
                }
            }

            // 2. Impact Crater and explosive knockback logic
            int radInt = (int) radius;
            // The crater is anchored at the heightmap top of the center column, not at center's
            // own Y.
            int surfaceY = world.method_8624(class_2902.class_2903.field_13202, center.method_10263(), center.method_10260());
            class_2338 impactPos = new class_2338(center.method_10263(), surfaceY, center.method_10260());

            // Create a crater and apply block destruction circular mask
            for (int x = -radInt; x <= radInt; x++) {
                for (int z = -radInt; z <= radInt; z++) {
                    // The y term is doubled in dSq, so the bowl is flatter than it is wide. With
                    // radInt 20 it spans x and z from -20 to 20 and y from -10 to 2, which is
                    // 41*41*13 = 21853 checks in a single tick.
                    for (int y = -radInt/2; y <= 2; y++) { // Excavate deep below
                        int dSq = x * x + z * z + y * y * 2;
                        if (dSq <= radInt * radInt) {
                            class_2338 p = impactPos.method_10069(x, y, z);
                            // Excavate deep center craters
                            if (dSq <= (radInt/2) * (radInt/2)) {
                                world.method_8652(p, class_2246.field_10124.method_9564(), 3);
                            } else if (random.nextFloat() < 0.4f) {
                                // Scatter rubble blocks on the crater edges
                                world.method_8652(p, random.nextBoolean() ? class_2246.field_10092.method_9564() : class_2246.field_10540.method_9564(), 3);
                            }
                        }
                    }
                }
            }

            // 3. Launch debris blocks into the air
            for (int i = 0; i < 8 + intensity * 2; i++) {
                // Horizontal speed is in [-1, 1) and vertical in [1.2, 2.2), so every piece goes
                // up. The count is 8 + 2*intensity, e.g. 14 at intensity 3.
                class_243 launchVel = new class_243(
                        (random.nextDouble() - 0.5) * 2.0,
                        1.2 + random.nextDouble(),
                        (random.nextDouble() - 0.5) * 2.0
                );
                // Debris starts 2 blocks above the surface height read before the excavation.
                DebrisPhysicsEngine.spawnFallingDebris(world, impactPos.method_10086(2), class_2246.field_10092.method_9564(), launchVel);
            }

            // 4. Propelling nearby entities away from the impact shockwave radius
            class_238 boundingBox = new class_238(impactPos).method_1014(radius * 1.5);
            // The box is a cube of half-width radius*1.5, so entities in its corners are farther
            // away than that.
            List<class_1297> shocked = world.method_8335(null, boundingBox);
            for (class_1297 e : shocked) {
                // The offset is normalized, so every entity gets the same 1.5 push plus 0.5
                // upward, whatever its distance. The vector is measured from the block corner of
                // impactPos.
                class_243 away = e.method_19538().method_1020(new class_243(impactPos.method_10263(), impactPos.method_10264(), impactPos.method_10260())).method_1029().method_1021(1.5).method_1031(0.0, 0.5, 0.0);
                e.method_18799(e.method_18798().method_1019(away));
                e.field_6037 = true;
            }

            // Large explosion plume at the impact site
            world.method_65096(class_2398.field_11221, center.method_10263(), surfaceY, center.method_10260(), 5, 2.0, 2.0, 2.0, 0.0);
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        // Whether a follow-up disaster starts is decided by the chain reaction engine.
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
