package net.galvotix.engine;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2338;

public class RegionalClimateSystem {
    public static class ClimateData {
        public float temperature = 20.0f; // degrees Celsius
        public float humidity = 0.5f; // 0.0 to 1.0
        public float barometricPressure = 1013.25f; // hPa
        public float rainfall = 0.2f; // cumulative intensity index
        public float windSpeed = 3.5f; // m/s
        public float windAngle = 0.0f; // radians
        public boolean isDroughtActive = false;
        public boolean isHeatwaveActive = false;
        public float diurnalOffset = 0.0f; // part of temperature from the daily swing
    }

    private final Map<Long, ClimateData> climateMap = new HashMap<>();

    public ClimateData getClimate(class_2338 pos) {
        // An arithmetic shift by 8 puts 256 consecutive values in one region and floors negatives,
        // so -1 >> 8 is -1, not 0.
        int regX = pos.method_10263() >> 8;
        int regZ = pos.method_10260() >> 8;
        // regX fills the high 32 bits. regZ is masked so a negative value doesn't sign-extend over
        // them.
        long key = ((long) regX << 32) | (regZ & 0xFFFFFFFFL);
        return climateMap.computeIfAbsent(key, k -> {
            ClimateData data = new ClimateData();
            // Seeding from the key gives a region the same start values each time its entry is
            // created: temperature 10 to 35, humidity 0.2 to 0.9, and wind angle.
            long seed = key ^ 0x3CA2F79BL;
            Random r = new Random(seed);
            data.temperature = 10.0f + r.nextFloat() * 25.0f;
            data.humidity = 0.2f + r.nextFloat() * 0.7f;
            data.windAngle = r.nextFloat() * (float) (Math.PI * 2);
            return data;
        });
    }

    public void tick(class_2338 pos, long worldTime) {
        ClimateData data = getClimate(pos);
        // Natural atmospheric oscillations
        float phase = (worldTime % 24000L) / 24000.0f;
        float diurnalTemp = (float) Math.sin(phase * Math.PI * 2) * 4.0f;
        // Only the change since the last call is added, so the swing stays within 4 degrees of the
        // region's own temperature.
        data.temperature += diurnalTemp - data.diurnalOffset;
        data.diurnalOffset = diurnalTemp;
        // Local fluctuations of barometric pressure
        data.barometricPressure += (Math.random() - 0.5) * 0.2;
        data.barometricPressure = Math.clamp(data.barometricPressure, 940.0f, 1060.0f);
        
        // Wind vector slow rotation and speed gusting
        data.windAngle += (Math.random() - 0.5) * 0.05;
        data.windSpeed = (float) Math.clamp(data.windSpeed + (Math.random() - 0.5) * 0.5, 0.5, 60.0);
    }
}
