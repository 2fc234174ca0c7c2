/*
 * Keeps per-region seismic state, created lazily the first time a position in a 512-block square
 * is queried. tick slowly builds stress toward a cap of 100, and releaseStress lowers it toward a
 * floor of 0; both go through getRegionData, so the entry is created if it is missing.
 */
package net.galvotix.engine;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2338;

public class TectonicSystem {
    public static class RegionSeismicData {
        public final int regionX;
        public final int regionZ;
        public boolean isFaultZone;
        public boolean isVolcanicRegion;
        public float stressLevel; // 0.0 to 100.0
        public float baselineStability;

        public RegionSeismicData(int regionX, int regionZ, boolean isFaultZone, boolean isVolcanicRegion, float baselineStability) {
            this.regionX = regionX;
            this.regionZ = regionZ;
            this.isFaultZone = isFaultZone;
            this.isVolcanicRegion = isVolcanicRegion;
            this.baselineStability = baselineStability;
            // Every region starts at stress 10 whatever its traits; at 0.005 per tick a fault zone
            // needs 18000 ticks to reach the cap, and other regions need 90000.
            this.stressLevel = 10.0f;
        }
    }

    /**
     * Keyed by packed region coordinates; entries are added on first access and never removed.
     */
    private final Map<Long, RegionSeismicData> regionMap = new HashMap<>();

    public RegionSeismicData getRegionData(class_2338 pos) {
        // Arithmetic shift rounds toward negative infinity, so x = -1 falls in region -1 and x =
        // 1000 in region 1.
        int regX = pos.method_10263() >> 9; // 512 block regions
        int regZ = pos.method_10260() >> 9;
        // regX fills the upper 32 bits, and regZ is masked so that a negative value does not
        // sign-extend over them.
        long key = ((long) regX << 32) | (regZ & 0xFFFFFFFFL);
        return regionMap.computeIfAbsent(key, k -> {
            // Initialize with seed-based characteristics
            long seed = key ^ 0x5DEECE66DL;
            // Seeded from the key, so a region gets the same traits each time it is first created.
            // The nextFloat calls are consumed in order: reordering them changes every region's
            // traits.
            Random r = new Random(seed);
            boolean fault = r.nextFloat() < 0.25f;
            boolean volcanic = r.nextFloat() < 0.15f;
            float stability = 0.3f + r.nextFloat() * 0.7f;
            return new RegionSeismicData(regX, regZ, fault, volcanic, stability);
        });
    }

    public void tick(class_2338 pos) {
        RegionSeismicData data = getRegionData(pos);
        // Stress builds naturally over time, faster in fault zones
        if (data.isFaultZone) {
            data.stressLevel += 0.005f;
        } else {
            data.stressLevel += 0.001f;
        }
        // Cap stress
        if (data.stressLevel > 100.0f) {
            data.stressLevel = 100.0f;
        }
    }

    public void releaseStress(class_2338 pos, float amount) {
        RegionSeismicData data = getRegionData(pos);
        // Clamped at zero, so releasing more than the current stress leaves the level at exactly
        // 0.
        data.stressLevel = Math.max(0.0f, data.stressLevel - amount);
    }
}
