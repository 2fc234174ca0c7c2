/*
 * Holds the mod's settings as public mutable fields with defaults, along with two enums whose
 * constants carry fixed multipliers and a per-disaster map keyed by disaster id. The constructor
 * seeds that map with 26 ids. getDisasterConfig reads from the map and adds a default entry for
 * any id not yet present. The /disaster config preset and warnings commands set frequencyPreset
 * and enableHUDWarnings on the instance from GalvotixConfigManager and then save it.
 */
package net.galvotix.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Galvotix Configuration System
 * Controls disaster frequency, intensity, and behavior
 */
public class GalvotixConfig {
    
    /**
     * Each preset pairs a frequency multiplier with an enabled flag. PEACEFUL is the only one with
     * false and 0.0, and CUSTOM carries the same values as REALISTIC. The constant names are what
     * /disaster config preset accepts after upper-casing, so renaming one changes the accepted
     * command input.
     */
    public enum FrequencyPreset {
        PEACEFUL(0.0f, false),
        LOW(0.3f, true),
        REALISTIC(1.0f, true),
        EXTREME(2.5f, true),
        APOCALYPSE(6.0f, true),
        CUSTOM(1.0f, true);
        
        private final float multiplier;
        private final boolean enabled;
        
        FrequencyPreset(float multiplier, boolean enabled) {
            this.multiplier = multiplier;
            this.enabled = enabled;
        }
        
        public float getMultiplier() { return multiplier; }
        public boolean isEnabled() { return enabled; }
    }
    
    /**
     * Multipliers run from 0.0 for OFF to 4.0 for CATASTROPHIC; from LOW upward, each step at
     * least doubles the previous value.
     */
    public enum DamageLevel {
        OFF(0.0f),
        LOW(0.25f),
        NORMAL(1.0f),
        HIGH(2.0f),
        CATASTROPHIC(4.0f);
        
        private final float multiplier;
        
        DamageLevel(float multiplier) {
            this.multiplier = multiplier;
        }
        
        public float getMultiplier() { return multiplier; }
    }
    
    // Ana Konfigürasyon
    public FrequencyPreset frequencyPreset = FrequencyPreset.REALISTIC;
    public DamageLevel damageLevel = DamageLevel.NORMAL;
    
    /**
     * Set by /disaster config warnings, which saves the config right after changing it.
     */
    public boolean enableHUDWarnings = true;
    public boolean enableChainReactions = true;
    public boolean enableWorldModification = true;
    public boolean enableDisasterProtectionZones = false;
    
    // Spawn çevresindeki koruma yarıçapı
    public int protectionRadiusAroundSpawn = 0;
    
    // Performance Ayarları
    public int maxBlockUpdatesPerTick = 1000;
    public boolean debugMode = false;
    
    // Afet başına kontrol
    public Map<String, DisasterConfig> disasters = new HashMap<>();
    
    /**
     * Holds the settings for one disaster id. The no-arg constructor keeps the field defaults,
     * which equal the values that getDisasterConfig's fallback passes to the four-argument
     * constructor.
     */
    public static class DisasterConfig {
        public boolean enabled = true;
        public float frequencyMultiplier = 1.0f;
        public int maxIntensity = 10;
        public boolean allowWorldDamage = true;
        
        public DisasterConfig() {}
        public DisasterConfig(boolean enabled, float frequencyMultiplier, int maxIntensity, boolean allowWorldDamage) {
            this.enabled = enabled;
            this.frequencyMultiplier = frequencyMultiplier;
            this.maxIntensity = maxIntensity;
            this.allowWorldDamage = allowWorldDamage;
        }
    }
    
    /**
     * Seeds 26 entries, all enabled, with maxIntensity 10 and world damage allowed.
     * frequencyMultiplier is 1.0 except for thunderstorm 1.2, heatwave 0.9, volcano and sinkhole
     * 0.8, drought 0.7 and meteor 0.5. The key set matches the type list printed by the /disaster
     * guide.
     */
    public GalvotixConfig() {
        // Varsayılan değerleri ayarla
        disasters.put("earthquake", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("aftershock", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("tornado", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("hurricane", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("thunderstorm", new DisasterConfig(true, 1.2f, 10, true));
        disasters.put("flood", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("flash_flood", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("tsunami", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("wildfire", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("drought", new DisasterConfig(true, 0.7f, 10, true));
        disasters.put("heatwave", new DisasterConfig(true, 0.9f, 10, true));
        disasters.put("blizzard", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("avalanche", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("landslide", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("volcano", new DisasterConfig(true, 0.8f, 10, true));
        disasters.put("sinkhole", new DisasterConfig(true, 0.8f, 10, true));
        disasters.put("meteor", new DisasterConfig(true, 0.5f, 10, true));
        disasters.put("sandstorm", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("hailstorm", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("supercell", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("solar_storm", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("methane_burst", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("deep_freeze", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("acid_rain", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("firewhirl", new DisasterConfig(true, 1.0f, 10, true));
        disasters.put("waterspout", new DisasterConfig(true, 1.0f, 10, true));
    }
    
    /**
     * Disaster config'ini getir
     */
    public DisasterConfig getDisasterConfig(String type) {
        // computeIfAbsent stores the default entry under an unknown key as well as returning it. A
        // lookup for an id like foo therefore grows the map by one entry, which later lookups get
        // back.
        return disasters.computeIfAbsent(type, 
            k -> new DisasterConfig(true, 1.0f, 10, true));
    }
}
