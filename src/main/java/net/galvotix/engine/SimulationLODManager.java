/*
 * Chooses a detail tier for a block position from how far away the nearest player in the world is.
 * The tier's distance is an upper bound that is checked inclusively, from HIGH outward.
 */
package net.galvotix.engine;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SimulationLODManager {
    public enum LODTier {
        HIGH(128.0),
        MEDIUM(512.0),
        LOW(2048.0),
        STATISTICAL(Double.MAX_VALUE);

        private final double maxDistance;

        LODTier(double maxDistance) {
            this.maxDistance = maxDistance;
        }

        public double getMaxDistance() {
            return maxDistance;
        }
    }

    public static LODTier getLOD(class_3218 world, class_2338 pos) {
        // With no players there is no distance to measure, so the lowest tier is returned at once.
        if (world.method_18456().isEmpty()) {
            return LODTier.STATISTICAL;
        }
        double minDistanceSq = Double.MAX_VALUE;
        for (class_3222 player : world.method_18456()) {
            double distSq = player.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260());
            if (distSq < minDistanceSq) {
                minDistanceSq = distSq;
            }
        }
        // The loop keeps the smallest squared distance and takes one square root at the end. A
        // nearest player 300 blocks away gives 300 > 128 but ≤ 512, so the result is MEDIUM;
        // exactly 128 still gives HIGH.
        double dist = Math.sqrt(minDistanceSq);
        if (dist <= LODTier.HIGH.getMaxDistance()) {
            return LODTier.HIGH;
        } else if (dist <= LODTier.MEDIUM.getMaxDistance()) {
            return LODTier.MEDIUM;
        } else if (dist <= LODTier.LOW.getMaxDistance()) {
            return LODTier.LOW;
        }
        return LODTier.STATISTICAL;
    }
}
