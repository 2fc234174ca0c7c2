/*
 * Runs the lifecycle for one disaster. start moves it out of IDLE, then each call to tick advances
 * a counter and invokes the subclass hook for the current state. The state moves from WARNING to
 * ACTIVE to AFTERMATH to COOLDOWN to FINISHED as each duration elapses. Subclasses supply the
 * per-state behaviour and the chain-reaction check. The director calls start and tick, and drops
 * the object once it reports FINISHED. Each hook also receives the detail tier computed for the
 * center on that tick.
 */
package net.galvotix.engine;

import java.util.UUID;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Represents an active disaster entity.
 */
public abstract class Disaster {
    protected final UUID uuid;
    protected final DisasterType type;
    protected int intensity;
    protected class_2338 center;
    protected DisasterState state;

    /**
     * Reset to 0 by every transition and incremented before the state is handled, so a phase of N
     * ticks runs its hook N times. A 100-tick warning hooks on counts 1 through 100 and switches
     * on 100.
     */
    protected int ticksInState;
    /**
     * These durations and the radius are protected and non-final; tick reads them on every call,
     * so a change applies from the next tick.
     */
    protected int warningDuration = 100;  // 5 seconds @ 20 ticks/sec
    protected int activeDuration = 600;    // 30 seconds
    protected int aftermathDuration = 200; // 10 seconds
    protected int cooldownDuration = 1200; // 60 seconds

    protected double radius = 64.0;
    /**
     * Set when the halfway check fires and never cleared, so checkChainReactions runs at most once
     * per disaster.
     */
    protected boolean chainReactionTriggered = false;

    public Disaster(DisasterType type, int intensity, class_2338 center) {
        this.uuid = UUID.randomUUID();
        this.type = type;
        this.intensity = intensity;
        this.center = center;
        this.state = DisasterState.IDLE;
        this.ticksInState = 0;
    }

    public UUID getUuid() {
        return uuid;
    }

    public DisasterType getType() {
        return type;
    }

    public int getIntensity() {
        return intensity;
    }

    public class_2338 getCenter() {
        return center;
    }

    public DisasterState getState() {
        return state;
    }

    public double getRadius() {
        return radius;
    }

    public int getTicksInState() {
        return ticksInState;
    }

    /**
     * Causes the disaster to start processing.
     */
    public void start() {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        // With HUD warnings off or a warningDuration of zero, the disaster opens directly in
        // ACTIVE. The director then sends no alert, because it broadcasts only for WARNING.
        if (config.enableHUDWarnings && warningDuration > 0) {
            transitionTo(DisasterState.WARNING);
        } else {
            transitionTo(DisasterState.ACTIVE);
        }
    }

    /**
     * Core tick method. Handles state-based lifecycle.
     */
    public void tick(class_3218 world, GalvotixDisasterDirector director) {
        ticksInState++;

        SimulationLODManager.LODTier lod = SimulationLODManager.getLOD(world, center);

        switch (state) {
            case WARNING:
                onWarningTick(world, director, lod);
                if (ticksInState >= warningDuration) {
                    transitionTo(DisasterState.ACTIVE);
                }
                break;
            case ACTIVE:
                onActiveTick(world, director, lod);
                // Check for intermediate chain reaction triggers (e.g. Earthquake -> Landslide)
                if (!chainReactionTriggered && ticksInState > (activeDuration / 2)) {
                    checkChainReactions(world, director);
                    chainReactionTriggered = true;
                }
                if (ticksInState >= activeDuration) {
                    transitionTo(DisasterState.AFTERMATH);
                }
                break;
            case AFTERMATH:
                onAftermathTick(world, director, lod);
                if (ticksInState >= aftermathDuration) {
                    transitionTo(DisasterState.COOLDOWN);
                }
                break;
            case COOLDOWN:
                onCooldownTick(world, director, lod);
                if (ticksInState >= cooldownDuration) {
                    transitionTo(DisasterState.FINISHED);
                }
                break;
            // IDLE and FINISHED call no hook, but the counter still grows.
            default:
                break;
        }
    }

    protected void transitionTo(DisasterState newState) {
        this.state = newState;
        this.ticksInState = 0;
    }

    /**
     * Returns description shown for the HUD alert warning.
     */
    public String getWarningMessage() {
        // For intensity 5, the text is the warning sign, the uppercased display name, then
        // "WARNING (Magnitude 5)".
        return "⚠ " + type.getDisplayName().toUpperCase() + " WARNING (Magnitude " + intensity + ")";
    }

    // Disasters override individual tick lifecycles:
    protected abstract void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod);
    protected abstract void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod);
    protected abstract void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod);
    protected abstract void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod);
    protected abstract void checkChainReactions(class_3218 world, GalvotixDisasterDirector director);
}
