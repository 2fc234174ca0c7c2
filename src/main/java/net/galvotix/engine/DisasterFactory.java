/*
 * Maps a disaster type to the subclass that runs it, passing intensity and center unchanged to
 * that implementation's two-argument constructor. The director calls it after clamping intensity
 * to the configured maximum, so the factory does no range check. It does not add the result to any
 * list; the caller owns the returned object.
 */
package net.galvotix.engine;

import net.galvotix.disaster.impl.AcidRainDisaster;
import net.galvotix.disaster.impl.AftershockDisaster;
import net.galvotix.disaster.impl.AvalancheDisaster;
import net.galvotix.disaster.impl.BlizzardDisaster;
import net.galvotix.disaster.impl.DeepFreezeDisaster;
import net.galvotix.disaster.impl.DroughtDisaster;
import net.galvotix.disaster.impl.EarthquakeDisaster;
import net.galvotix.disaster.impl.FirewhirlDisaster;
import net.galvotix.disaster.impl.FlashFloodDisaster;
import net.galvotix.disaster.impl.FloodDisaster;
import net.galvotix.disaster.impl.HailstormDisaster;
import net.galvotix.disaster.impl.HeatwaveDisaster;
import net.galvotix.disaster.impl.HurricaneDisaster;
import net.galvotix.disaster.impl.LandslideDisaster;
import net.galvotix.disaster.impl.MeteorDisaster;
import net.galvotix.disaster.impl.MethaneBurstDisaster;
import net.galvotix.disaster.impl.SandstormDisaster;
import net.galvotix.disaster.impl.SinkholeDisaster;
import net.galvotix.disaster.impl.SolarStormDisaster;
import net.galvotix.disaster.impl.SupercellDisaster;
import net.galvotix.disaster.impl.ThunderstormDisaster;
import net.galvotix.disaster.impl.TornadoDisaster;
import net.galvotix.disaster.impl.TsunamiDisaster;
import net.galvotix.disaster.impl.VolcanoDisaster;
import net.galvotix.disaster.impl.WaterspoutDisaster;
import net.galvotix.disaster.impl.WildfireDisaster;
import net.minecraft.class_2338;

/**
 * Factory to construct disaster instances by Enum.
 */
public class DisasterFactory {
    /**
     * Each branch builds a new object, so the result is never null or shared. Two calls with
     * identical arguments give two independent disasters, each with its own random UUID from the
     * base constructor.
     */
    public static Disaster createDisaster(DisasterType type, int intensity, class_2338 center) {
        // Each arm matches one enum constant. A DisasterType constant without an arm here falls to
        // the default branch and becomes an earthquake with no error.
        return switch (type) {
            case EARTHQUAKE -> new EarthquakeDisaster(intensity, center);
            // Types requested by ChainReactionEngine, such as AFTERSHOCK, LANDSLIDE, TSUNAMI and
            // WILDFIRE, are built here too, because the director routes every trigger through this
            // method.
            case AFTERSHOCK -> new AftershockDisaster(intensity, center);
            case TORNADO -> new TornadoDisaster(intensity, center);
            case HURRICANE -> new HurricaneDisaster(intensity, center);
            case THUNDERSTORM -> new ThunderstormDisaster(intensity, center);
            case FLOOD -> new FloodDisaster(intensity, center);
            case FLASH_FLOOD -> new FlashFloodDisaster(intensity, center);
            case TSUNAMI -> new TsunamiDisaster(intensity, center);
            case WILDFIRE -> new WildfireDisaster(intensity, center);
            case DROUGHT -> new DroughtDisaster(intensity, center);
            case HEATWAVE -> new HeatwaveDisaster(intensity, center);
            case BLIZZARD -> new BlizzardDisaster(intensity, center);
            case AVALANCHE -> new AvalancheDisaster(intensity, center);
            case LANDSLIDE -> new LandslideDisaster(intensity, center);
            case VOLCANO -> new VolcanoDisaster(intensity, center);
            case SINKHOLE -> new SinkholeDisaster(intensity, center);
            case METEOR -> new MeteorDisaster(intensity, center);
            case SANDSTORM -> new SandstormDisaster(intensity, center);
            case HAILSTORM -> new HailstormDisaster(intensity, center);
            case SUPERCELL -> new SupercellDisaster(intensity, center);
            case SOLAR_STORM -> new SolarStormDisaster(intensity, center);
            case METHANE_BURST -> new MethaneBurstDisaster(intensity, center);
            case DEEP_FREEZE -> new DeepFreezeDisaster(intensity, center);
            case ACID_RAIN -> new AcidRainDisaster(intensity, center);
            case FIREWHIRL -> new FirewhirlDisaster(intensity, center);
            case WATERSPOUT -> new WaterspoutDisaster(intensity, center);
            // Fallback for any constant without its own arm: an EarthquakeDisaster built with the
            // requested intensity and center.
            default -> new EarthquakeDisaster(intensity, center);
        };
    }
}
