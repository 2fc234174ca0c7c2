/*
 * Opens a sinkhole. Every warning and active tick sends a screen shake to players within twice the
 * radius, stronger once active, and a sound plays every 15 ticks during warning and every 10 while
 * active. On the first active tick only, guarded by abyssOpened, it clears a disc of columns
 * downward from each column's own surface, drops occasional debris and raises dust; later active
 * ticks only sound and shake. Aftermath and cooldown do nothing, and chain reactions go to the
 * director's engine.
 */
package net.galvotix.disaster.impl;

import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.DebrisPhysicsEngine;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Sinkhole disaster.
 * Shakes the screens of nearby players and, once active, collapses the terrain
 * within the radius into a deep shaft with dust rising from it.
 */
public class SinkholeDisaster extends Disaster {
    private final Random random = new Random();
    /**
     * Set on the first active tick and never reset, so the terrain is carved exactly once per
     * instance.
     */
    private boolean abyssOpened = false;

    public SinkholeDisaster(int intensity, class_2338 center) {
        super(DisasterType.SINKHOLE, intensity, center);
        this.warningDuration = 80;
        this.activeDuration = 300 + intensity * 60;
        // Intensity 2 gives radius 16, so shakes reach players within 32 blocks.
        this.radius = 8 + intensity * 4;
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Rumbling below ground
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_15211, class_3419.field_15245, 1.5F, 0.5F);
        }

        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 2.0)) {
                GalvotixPackets.sendScreenShake(player, 0.4F);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        if (ticksInState % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152.comp_349(), class_3419.field_15245, 2.5F, 0.4F); // muffled collapse
        }

        // Constant shakers during collapse
        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 2.0)) {
                GalvotixPackets.sendScreenShake(player, 0.7F);
            }
        }

        if (!abyssOpened) {
            abyssOpened = true;
            // Open the abyss shaft hole
            int r = (int) radius;
            // Depth counts blocks below each column's top, so intensity 2 clears up to 21 blocks
            // per column.
            int depth = 15 + intensity * 3;

            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    // Disc test: with r = 16, offset (16, 0) is inside but (12, 11) is not, since
                    // 144 + 121 = 265 > 256.
                    if (x * x + z * z <= r * r) {
                        int bx = center.method_10263() + x;
                        int bz = center.method_10260() + z;
                        // Subtracting 1 starts at the topmost block the heightmap reports. Because
                        // each column reads its own height, the shaft bottom follows the terrain
                        // rather than lying flat.
                        int topY = world.method_8624(class_2902.class_2903.field_13202, bx, bz) - 1;

                        for (int y = 0; y < depth; y++) {
                            class_2338 pos = new class_2338(bx, topY - y, bz);
                            class_2680 state = world.method_8320(pos);
                            // Blocks that are already empty, and field_9987 blocks, are skipped,
                            // so field_9987 blocks stay in place inside the shaft.
                            if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                                
                                // Eject collapsing falling debris down the abyss
                                if (y == 0 && random.nextFloat() < 0.3f) {
                                    DebrisPhysicsEngine.spawnFallingDebris(world, pos, class_2246.field_10253.method_9564(), new class_243(0.0, -0.5, 0.0));
                                }
                            }
                        }

                        // Dust cloud rising from the abyss
                        world.method_65096(class_2398.field_46763, bx + 0.5, topY + 0.5, bz + 0.5, 4, 0.2, 0.5, 0.2, 0.05);
                    }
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
