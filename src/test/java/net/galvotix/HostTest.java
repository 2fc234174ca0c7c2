package net.galvotix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.HostLauncher;
import net.galvotix.block.DisasterAnchorBlockEntity;
import net.galvotix.config.GalvotixConfig;
import net.galvotix.config.GalvotixConfigManager;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.WorldModifierQueue;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod through the stand-in host (once per process, as Fabric does) and gives each test
 * a new flat world with the operator player at spawn, default settings and no natural spawns.
 */
public abstract class HostTest {
    protected static final Path CONFIG_FILE = Path.of("config", "galvotix.json");
    protected HostLauncher host;
    protected GalvotixConfig config;

    @BeforeEach
    void startHost() throws IOException {
        host = new HostLauncher();
        GalvotixMod.DISASTER_DIRECTOR.stopAllDisasters();
        WorldModifierQueue queue = GalvotixMod.DISASTER_DIRECTOR.getWorldModifierQueue();
        while (queue.getQueueSize() > 0) queue.tick();
        DisasterAnchorBlockEntity.ACTIVE_ANCHORS.clear();
        Files.deleteIfExists(CONFIG_FILE);
        GalvotixConfigManager.load();
        config = GalvotixConfigManager.getConfig();
        config.frequencyPreset = GalvotixConfig.FrequencyPreset.PEACEFUL;
        host.tick(160); // lets the client's shake and alert from an earlier test fade
        host.world.events.clear();
    }

    /** Triggers a disaster by command at the player and returns it. */
    protected Disaster trigger(String type, int intensity) {
        host.run("/disaster trigger " + type + " " + intensity);
        List<Disaster> active = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
        return active.get(active.size() - 1);
    }

    /** How often the world saw this block set, entity spawned, sound, particle or packet. */
    protected int count(String kind, String id) {
        return host.world.events.getOrDefault(kind, Map.of()).getOrDefault(id, 0);
    }

    protected boolean is(int x, int y, int z, class_2248 block) {
        return host.world.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    protected String lastChat() {
        List<String> messages = host.player.messages();
        return messages.get(messages.size() - 1);
    }
}
