/*
 * Defines the fixed set of disaster kinds with a lowercase id for lookup and storage, a display
 * name for players, and a flag marking each kind as destructive or not. Every constant carries its
 * three values, which are read through the getters, and fromId turns an id string back into a
 * constant.
 */
package net.galvotix.engine;

public enum DisasterType {
    /**
     * Constructor arguments run in the order id, display name, destructive; ids are lowercase and
     * distinct, so fromId can match on them without ambiguity.
     */
    EARTHQUAKE("earthquake", "Earthquake", true),
    AFTERSHOCK("aftershock", "Aftershock", true),
    TORNADO("tornado", "Tornado", true),
    HURRICANE("hurricane", "Hurricane", true),
    THUNDERSTORM("thunderstorm", "Thunderstorm", false),
    FLOOD("flood", "Flood", true),
    FLASH_FLOOD("flash_flood", "Flash Flood", true),
    TSUNAMI("tsunami", "Tsunami", true),
    WILDFIRE("wildfire", "Wildfire", true),
    DROUGHT("drought", "Drought", false),
    HEATWAVE("heatwave", "Heat Wave", false),
    BLIZZARD("blizzard", "Blizzard", false),
    AVALANCHE("avalanche", "Avalanche", true),
    LANDSLIDE("landslide", "Landslide", true),
    VOLCANO("volcano", "Volcanic Eruption", true),
    SINKHOLE("sinkhole", "Sinkhole Collapse", true),
    METEOR("meteor", "Meteor Impact", true),
    SANDSTORM("sandstorm", "Dust / Sandstorm", false),
    HAILSTORM("hailstorm", "Hailstorm", false),
    SUPERCELL("supercell", "Supercell / Mega Derecho", true),
    SOLAR_STORM("solar_storm", "Solar Geomagnetic Storm", false),
    METHANE_BURST("methane_burst", "Subterranean Methane Burst", true),
    DEEP_FREEZE("deep_freeze", "Deep Freeze / Ice Age", false),
    ACID_RAIN("acid_rain", "Acid Rain / Volcanic Smog", true),
    FIREWHIRL("firewhirl", "Firewhirl Tornado", true),
    WATERSPOUT("waterspout", "Ocean Waterspout", true);

    private final String id;
    private final String displayName;
    /**
     * Set per constant and never changed; for example THUNDERSTORM and DROUGHT are false, while
     * EARTHQUAKE and FLOOD are true.
     */
    private final boolean destructive;

    DisasterType(String id, String displayName, boolean destructive) {
        this.id = id;
        this.displayName = displayName;
        this.destructive = destructive;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDestructive() {
        return destructive;
    }

    /**
     * Scans all constants in declaration order and compares ids ignoring case, so "Flash_Flood"
     * finds FLASH_FLOOD. An unknown id or a null argument matches nothing, and the method returns
     * null, so callers must check for it.
     */
    public static DisasterType fromId(String id) {
        for (DisasterType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return null;
    }
}
