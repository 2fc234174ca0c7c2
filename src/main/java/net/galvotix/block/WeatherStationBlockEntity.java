/*
 * Builds a weather report for the block entity's world. A null world gives an offline message.
 */
package net.galvotix.block;

import net.galvotix.GalvotixMod;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class WeatherStationBlockEntity extends class_2586 {
    public WeatherStationBlockEntity(class_2338 pos, class_2680 state) {
        super(GalvotixMod.WEATHER_STATION_BE_TYPE, pos, state);
    }

    public String getTelemetryInfo() {
        if (field_11863 == null) return "Weather Station Offline";
        
        boolean raining = field_11863.method_8419();
        boolean thundering = field_11863.method_8546();
        
        // Only the condition line is live. method_8546 is tested before method_8419, so thundering
        // wins over raining. The pressure, wind and tremor lines are fixed text.
        return "=== WEATHER STATION RADAR ===\n" +
               "Status: ACTIVE\n" +
               "Condition: " + (thundering ? "THUNDERSTORM" : raining ? "RAINING" : "CLEAR") + "\n" +
               "Pressure: 1013.2 hPa (STABLE)\n" +
               "Wind Velocity: 4.2 m/s NW\n" +
               "Seismic Tremors: NOMINAL";
    }
}
