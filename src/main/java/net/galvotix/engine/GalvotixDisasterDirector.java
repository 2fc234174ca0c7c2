/*
 * Owns the running disasters and drives them once per server tick, together with the world
 * modifier queue and the per-player tectonic and climate models. Each tick drains the queue,
 * updates the models at each player's position, starts any IDLE disaster (alerting nearby players
 * and writing a journal entry), ticks every disaster and removes FINISHED ones. Every 100 ticks it
 * may also roll a natural spawn. All creation goes through triggerDisaster, which applies the
 * per-type enabled flag, the intensity cap and the three-disaster limit.
 */
package net.galvotix.engine;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Main controller class of the disaster orchestration system.
 * Uses CopyOnWriteArrayList to support active disaster concurrent scaling, and adheres to max-simultaneous-disasters constraints.
 */
public class GalvotixDisasterDirector {
    public static final int MAX_CONCURRENT_DISASTERS = 3;

    private final TectonicSystem tectonicSystem = new TectonicSystem();
    private final RegionalClimateSystem climateSystem = new RegionalClimateSystem();
    private final ChainReactionEngine chainReactionEngine = new ChainReactionEngine();
    private final WorldModifierQueue worldModifierQueue = new WorldModifierQueue();
    /**
     * Loops iterate a snapshot, so disasters added during tick are not ticked until the next call.
     * A disaster evicted mid-loop can still receive its tick this round.
     */
    private final List<Disaster> activeDisasters = new CopyOnWriteArrayList<>();

    private final Random random = new Random();
    /**
     * Advances only while a player is present, because tick returns before reaching it otherwise.
     */
    private int checkTimer = 0;

    public TectonicSystem getTectonicSystem() {
        return tectonicSystem;
    }

    public RegionalClimateSystem getClimateSystem() {
        return climateSystem;
    }

    public ChainReactionEngine getChainReactionEngine() {
        return chainReactionEngine;
    }

    public WorldModifierQueue getWorldModifierQueue() {
        return worldModifierQueue;
    }

    public List<Disaster> getActiveDisasters() {
        return activeDisasters;
    }

    public void tick(class_3218 world) {
        // Runs before the player check, so queued work keeps draining with nobody online.
        worldModifierQueue.tick();

        if (world.method_18456().isEmpty()) {
            return;
        }

        // Run dynamic global continuous geological & atmospheric models
        for (class_3222 player : world.method_18456()) {
            class_2338 pos = player.method_24515();
            tectonicSystem.tick(pos);
            climateSystem.tick(pos, world.method_8510());
        }

        // Tick all currently active disasters
        for (Disaster disaster : activeDisasters) {
            // Check if we need to initialize the disaster
            if (disaster.getState() == DisasterState.IDLE) {
                // Starting happens in the same pass, so a new disaster gets its first tick, count
                // 1, on the tick it starts.
                disaster.start();
                // Fire signal packets
                if (disaster.getState() == DisasterState.WARNING) {
                    broadcastWarning(world, disaster);
                }
                logDisaster(world, disaster);
            }

            disaster.tick(world, this);
        }

        // Removal happens after the loop. A disaster finishing this tick goes now, while one
        // evicted by a forced trigger never reaches FINISHED.
        activeDisasters.removeIf(disaster -> disaster.getState() == DisasterState.FINISHED);

        // Periodic random spawn triggers based on player configuration frequency multiplier
        checkTimer++;
        if (checkTimer >= 100) { // Check every 5 seconds
            checkTimer = 0;
            evaluateNaturalSpawns(world);
        }
    }

    private void evaluateNaturalSpawns(class_3218 world) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        if (config.frequencyPreset == GalvotixConfig.FrequencyPreset.PEACEFUL) {
            return;
        }

        if (activeDisasters.size() >= MAX_CONCURRENT_DISASTERS) {
            return;
        }

        float globalMult = config.frequencyPreset.getMultiplier();
        // A multiplier of 2 gives a 10% roll every 100 ticks. The limit check above skips the roll
        // entirely while three disasters are active.
        float baseChance = 0.05f * globalMult; // 5% baseline chance every 5s * multiplier

        if (random.nextFloat() < baseChance) {
            // Pick a target random active player
            class_3222 targetPlayer = world.method_18456().get(random.nextInt(world.method_18456().size()));
            class_2338 pos = targetPlayer.method_24515();

            // Randomly choose a disaster type
            DisasterType[] choices = DisasterType.values();
            // Drawn uniformly over all enum values; a disabled pick uses up this roll instead of
            // redrawing.
            DisasterType selectedType = choices[random.nextInt(choices.length)];

            GalvotixConfig.DisasterConfig dConfig = config.getDisasterConfig(selectedType.getId());
            if (dConfig.enabled) {
                // A maxIntensity of 10 gives 1 to 6; a maxIntensity of 3 gives 1 to 3.
                int intensity = 1 + random.nextInt(Math.min(dConfig.maxIntensity, 6));
                // Unforced, so it returns null instead of evicting when the list is full.
                triggerDisaster(selectedType, intensity, pos, false);
            }
        }
    }

    /**
     * Commands director to trigger a specific disaster with specific stats.
     */
    public Disaster triggerDisaster(DisasterType type, int intensity, class_2338 center) {
        return triggerDisaster(type, intensity, center, true);
    }

    public Disaster triggerDisaster(DisasterType type, int intensity, class_2338 center, boolean force) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        GalvotixConfig.DisasterConfig dConfig = config.getDisasterConfig(type.getId());
        if (!dConfig.enabled) {
            return null;
        }

        // Forced requests evict index 0, the earliest added, so the list stays at three. The
        // evicted disaster gets no further hook or FINISHED state.
        if (activeDisasters.size() >= MAX_CONCURRENT_DISASTERS) {
            if (!force) {
                return null;
            }
            // Replace the oldest disaster
            if (!activeDisasters.isEmpty()) {
                activeDisasters.remove(0);
            }
        }

        // Only an upper bound is applied: intensity 9 with a maxIntensity of 6 becomes 6.
        Disaster disaster = DisasterFactory.createDisaster(type, Math.min(intensity, dConfig.maxIntensity), center);
        activeDisasters.add(disaster);
        return disaster;
    }

    /**
     * Stops all running disasters.
     */
    public void stopAllDisasters() {
        activeDisasters.clear();
    }

    private void broadcastWarning(class_3218 world, Disaster disaster) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        if (!config.enableHUDWarnings) {
            return;
        }

        String msg = disaster.getWarningMessage();
        for (class_3222 player : world.method_18456()) {
            // Distance check: within 2.5x active radius
            if (player.method_24515().method_19771(disaster.getCenter(), disaster.getRadius() * 2.5)) {
                GalvotixPackets.sendDisasterAlert(player, msg);
            }
        }
    }

    private void logDisaster(class_3218 world, Disaster disaster) {
        // Called once per disaster, when it leaves IDLE. The entry stores its center coordinates
        // and world.method_8510() as its time.
        GalvotixSaveData saveData = GalvotixSaveData.getServerState(world);
        class_2338 pos = disaster.getCenter();
        saveData.addLog(new GalvotixSaveData.DisasterLogEntry(
                disaster.getType().getId(),
                disaster.getIntensity(),
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                world.method_8510()
        ));
    }
}
