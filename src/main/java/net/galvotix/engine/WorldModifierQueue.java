package net.galvotix.engine;

import java.util.ArrayDeque;
import java.util.Queue;

import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class WorldModifierQueue {
    public static class BlockModification {
        public final class_3218 world;
        public final class_2338 pos;
        public final class_2680 newState;
        public final int flags;

        public BlockModification(class_3218 world, class_2338 pos, class_2680 newState, int flags) {
            this.world = world;
            this.pos = pos;
            this.newState = newState;
            this.flags = flags;
        }
    }

    private final Queue<BlockModification> modificationQueue = new ArrayDeque<>();

    /**
     * The config, spawn and anchor checks run only at enqueue time. Entries already queued are still
     * applied in tick if the config changes afterwards.
     */
    public void queueModification(class_3218 world, class_2338 pos, class_2680 newState, int flags) {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        if (!config.enableWorldModification) return;
        
        // Protection zone around spawn
        if (config.enableDisasterProtectionZones && config.protectionRadiusAroundSpawn > 0) {
            class_2338 spawn = world.method_43126();
            double distSq = pos.method_10262(spawn);
            double protRadius = config.protectionRadiusAroundSpawn;
            // Comparing squared distance with the squared radius avoids a square root. A radius of
            // 0 or less skips this zone entirely.
            if (distSq < protRadius * protRadius) {
                return; // skip modifying blocks close to spawn
            }
        }

        // Safe zones of placed disaster anchors
        if (net.galvotix.block.DisasterAnchorBlockEntity.isProtected(world, pos)) return;
        
        modificationQueue.add(new BlockModification(world, pos, newState, flags));
    }

    public void tick() {
        GalvotixConfig config = GalvotixConfigManager.getConfig();
        // Always allow at least 800 block updates per tick
        int maxUpdates = Math.max(config.maxBlockUpdatesPerTick, 800); 
        
        int processed = 0;
        // Only applied modifications count toward the budget. Entries that fail the world check
        // are dropped without counting, so one tick can poll more than maxUpdates entries.
        while (!modificationQueue.isEmpty() && processed < maxUpdates) {
            BlockModification mod = modificationQueue.poll();
            if (mod != null && mod.world.method_22340(mod.pos)) {
                mod.world.method_8652(mod.pos, mod.newState, mod.flags);
                processed++;
            }
        }
    }

    public int getQueueSize() {
        return modificationQueue.size();
    }
}
