/*
 * Drives a tsunami wave from a direction chosen once. calculateOceanDirection runs at the start of
 * every warning and active tick but works only on its first call: it samples surface water around
 * the center and sets the advance and side directions and a start point 40 blocks behind the
 * center. Each active tick moves the front 1.5 blocks and sends sound and shake. At HIGH or MEDIUM
 * detail it also queues water columns across the wave width and pushes wet entities along. Each
 * queued water position is recorded, so the aftermath can queue air back over the ones still
 * holding water.
 */
package net.galvotix.disaster.impl;

import java.util.ArrayList;
import java.util.List;

import net.galvotix.engine.GalvotixDisasterDirector;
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
 * Tsunami wave that advances away from the nearest ocean direction.
 * Surges forward, placing water and carrying entities caught in it; the placed water is drained afterwards.
 */
public class TsunamiDisaster extends Disaster {

    /**
     * This +X heading is kept when no water is found. perpDir is always advanceDir turned a
     * quarter turn horizontally.
     */
    private class_243 advanceDir = new class_243(1, 0, 0);
    private class_243 perpDir = new class_243(0, 0, 1);
    /**
     * This stays null until calculateOceanDirection runs. onActiveTick reads it, so that call must
     * stay ahead of the movement step.
     */
    private class_243 waveStartCenter = null;
    /**
     * This is the distance the front has moved from waveStartCenter. It grows by 1.5 per active
     * tick and is never reset.
     */
    private double currentDistance = 0.0;
    /**
     * A position can be recorded more than once if it still reads as replaceable on a later tick.
     * The drain rechecks each entry for water, so a repeat only costs a lookup.
     */
    private final List<class_2338> createdWaterBlocks = new ArrayList<>();
    private boolean directionCalculated = false;

    public TsunamiDisaster(int intensity, class_2338 center) {
        super(DisasterType.TSUNAMI, intensity, center);
        this.warningDuration = 140;
        this.activeDuration = 500 + (intensity * 100);
        this.aftermathDuration = 400;
        this.radius = 80 + (intensity * 30);
    }

    /**
     * Samples eight directions for surface water and makes the wave advance away from the wettest one.
     */
    private void calculateOceanDirection(class_3218 world) {
        // The flag is set before sampling, so all results come from the center as it stands on the
        // first call.
        if (directionCalculated) return;
        directionCalculated = true;

        int maxWaterCount = 0;
        class_243 bestWaterDir = new class_243(-1, 0, 0);

        double[][] dirs = new double[][]{
                {1, 0}, {-1, 0}, {0, 1}, {0, -1},
                {0.707, 0.707}, {-0.707, 0.707}, {0.707, -0.707}, {-0.707, -0.707}
        };

        for (double[] dir : dirs) {
            int waterCount = 0;
            // There are five samples per direction, at distances 10 to 50. The (int) cast trims
            // diagonals, so 0.707 steps land at 7, 14, 21, 28 and 35 blocks.
            for (int r = 10; r <= 50; r += 10) {
                int checkX = center.method_10263() + (int)(dir[0] * r);
                int checkZ = center.method_10260() + (int)(dir[1] * r);
                int topY = world.method_8624(class_2902.class_2903.field_13202, checkX, checkZ);
                // topY - 1 is the block just under the heightmap top, which is the surface block
                // tested for water.
                class_2338 pos = new class_2338(checkX, topY - 1, checkZ);
                if (world.method_8320(pos).method_27852(class_2246.field_10382)) {
                    waterCount++;
                }
            }
            // The strict comparison keeps the earlier direction on ties, so equal counts favour
            // the axis directions over the diagonals.
            if (waterCount > maxWaterCount) {
                maxWaterCount = waterCount;
                bestWaterDir = new class_243(dir[0], 0, dir[1]).method_1029();
            }
        }

        if (maxWaterCount > 0) {
            this.advanceDir = bestWaterDir.method_22882().method_1029(); // Advance opposite to ocean direction!
        } else {
            this.advanceDir = new class_243(1, 0, 0);
        }

        this.perpDir = new class_243(-advanceDir.field_1350, 0, advanceDir.field_1352).method_1029();
        // Example: water found only toward +X gives advanceDir (-1, 0, 0), perpDir (0, 0, -1) and
        // a start 40 blocks toward +X. The front then passes the center after about 27 active
        // ticks (40 / 1.5).
        this.waveStartCenter = new class_243(center.method_10263(), center.method_10264(), center.method_10260()).method_1020(advanceDir.method_1021(40));
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        calculateOceanDirection(world);

        // Rumble warning sound
        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 2.5f, 0.2f);
        }

        // Light screen shake for nearby players
        for (class_3222 player : world.method_18456()) {
            if (player.method_24515().method_19771(center, radius * 2.0)) {
                GalvotixPackets.sendScreenShake(player, 0.3f);
            }
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        calculateOceanDirection(world);

        // Move the wave center forward along the direction vector
        currentDistance += 1.5;
        class_243 currentWaveCenter = waveStartCenter.method_1019(advanceDir.method_1021(currentDistance));

        int waveWidth = 40 + (intensity * 10);
        // Intensity 5 gives a wave 90 blocks wide and 16 blocks tall.
        int waveHeight = 6 + (intensity * 2);

        // Wave Surge sounds
        if (ticksInState % 10 == 0) {
            world.method_8396(null, class_2338.method_49638(currentWaveCenter), class_3417.field_15152.comp_349(), class_3419.field_15252, 2.5f, 0.3f);
        }

        // Trigger screen shake for nearby players to feel wave motion
        for (class_3222 player : world.method_18456()) {
            if (player.method_19538().method_1022(currentWaveCenter) < radius) {
                // Strength is 0.6 + 0.08 * intensity, so intensity 5 sends 1.0. Distance is
                // measured from the moving front, not the original center.
                GalvotixPackets.sendScreenShake(player, 0.6f + (intensity * 0.08f));
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Build/carry water along the perpendicular wave width
            for (int offset = -waveWidth / 2; offset <= waveWidth / 2; offset += 2) {
                class_243 point = currentWaveCenter.method_1019(perpDir.method_1021(offset));
                int wx = (int) point.field_1352;
                int wz = (int) point.field_1350;
                int groundY = world.method_8624(class_2902.class_2903.field_13202, wx, wz);

                // Fill water up to waveHeight
                for (int h = 0; h < waveHeight; h++) {
                    class_2338 waterPos = new class_2338(wx, groundY + h, wz);
                    // Starting at the heightmap top, only air or the two listed block kinds are
                    // replaced, up to waveHeight blocks.
                    if (world.method_8320(waterPos).method_26215() || world.method_8320(waterPos).method_27852(class_2246.field_10479) || world.method_8320(waterPos).method_27852(class_2246.field_10214)) {
                        director.getWorldModifierQueue().queueModification(world, waterPos, class_2246.field_10382.method_9564(), 3);
                        createdWaterBlocks.add(waterPos);
                    }
                }

                // Spray splashes
                world.method_65096(class_2398.field_11202, point.field_1352, groundY + waveHeight, point.field_1350, 6, 0.8, 1.0, 0.8, 0.2);
                world.method_65096(class_2398.field_11204, point.field_1352, groundY + waveHeight - 1, point.field_1350, 2, 0.5, 0.5, 0.5, 0.05);
            }

            // Sweep entities inside the wave width block
            class_238 hazardArea = new class_238(
                    currentWaveCenter.field_1352 - waveWidth / 2.0, currentWaveCenter.field_1351 - 5, currentWaveCenter.field_1350 - waveWidth / 2.0,
                    currentWaveCenter.field_1352 + waveWidth / 2.0, currentWaveCenter.field_1351 + waveHeight + 5, currentWaveCenter.field_1350 + waveWidth / 2.0
            );

            List<class_1297> entities = world.method_8335(null, hazardArea);
            for (class_1297 e : entities) {
                // Only entities in water or standing in a water block are carried
                if (e.method_5869() || world.method_8320(e.method_24515()).method_27852(class_2246.field_10382)) {
                    // The push along advanceDir is 0.3 + 0.05 * intensity, plus 0.05 lift each
                    // tick, so intensity 5 gives 0.55.
                    class_243 dragVel = advanceDir.method_1021(0.3 + intensity * 0.05).method_1031(0, 0.05, 0);
                    e.method_18799(e.method_18798().method_1019(dragVel));
                    e.field_6037 = true;
                }
            }
        }
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Revert wave water blocks
        if (!createdWaterBlocks.isEmpty()) {
            // At least 25 entries are handled per tick, and enough that the aftermath ticks left
            // empty the list by its last tick.
            int toDrain = Math.min(Math.max(25, createdWaterBlocks.size() / (aftermathDuration - ticksInState + 1) + 1), createdWaterBlocks.size());
            for (int i = 0; i < toDrain; i++) {
                // Removing from the end reverts the most recently placed water first.
                class_2338 pos = createdWaterBlocks.remove(createdWaterBlocks.size() - 1);
                // Only positions still holding water are reset, so blocks changed since the surge
                // are left as they are.
                if (world.method_8320(pos).method_27852(class_2246.field_10382)) {
                    director.getWorldModifierQueue().queueModification(world, pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
    }

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
