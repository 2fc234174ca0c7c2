package net.galvotix.engine;

/**
 * State machine for how disasters transition.
 */
public enum DisasterState {
    /**
     * The director starts only IDLE disasters and removes FINISHED ones after each tick loop.
     */
    IDLE,           // Ready, waiting to start
    WARNING,        // Pre-event warning phase
    ACTIVE,         // Primary destruction phase
    AFTERMATH,      // Post-event phase
    COOLDOWN,       // Calm period after disaster
    FINISHED        // Removed from director tracker
}
