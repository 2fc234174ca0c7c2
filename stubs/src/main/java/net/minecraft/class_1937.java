// Stand-in for Minecraft 1.21.4's World (class_1937): a flat world (bedrock at the bottom, stone,
// dirt, grass block on top at y 63, air above) with its changed blocks kept in a map, block
// entities and their tickers, entities found by box, time and weather. What happens in it is
// counted by kind and id for the host to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final int BOTTOM_Y = -64;
    public static final int TOP_Y = 320;
    public static final int SURFACE_Y = 63;

    public final boolean field_9236;
    private final Map<class_2338, class_2680> changedBlocks = new HashMap<>();
    private final Map<Long, Integer> highestChange = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    protected long time;
    protected boolean raining;
    protected boolean thundering;
    protected int rainTime;
    /** Counts by kind (blocks, entities, sounds, particles, packets), then by id. */
    public final Map<String, Map<String, Integer>> events = new LinkedHashMap<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public void count(String kind, String id) {
        events.computeIfAbsent(kind, k -> new TreeMap<>()).merge(id, 1, Integer::sum);
    }

    private static class_2680 generated(int y) {
        if (y < BOTTOM_Y || y > SURFACE_Y) return class_2246.field_10124.method_9564();
        if (y == BOTTOM_Y) return class_2246.field_9987.method_9564();
        if (y < SURFACE_Y - 3) return class_2246.field_10340.method_9564();
        return (y < SURFACE_Y ? class_2246.field_10566 : class_2246.field_10219).method_9564();
    }

    private static long column(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = changedBlocks.get(pos);
        return state != null ? state : generated(pos.method_10264());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        class_2680 state = method_8320(pos);
        // Only water and lava blocks give a fluid here; Minecraft also finds fluid in waterlogged
        // blocks.
        return new class_3610(state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164));
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored and no neighbor updates or block placement callbacks run, unlike
     * Minecraft.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= TOP_Y || method_8320(pos) == state) return false;
        class_2338 key = pos.toImmutable();
        changedBlocks.put(key, state);
        highestChange.merge(column(key.method_10263(), key.method_10260()), y, Math::max);
        class_2586 removed = blockEntities.remove(key);
        if (removed != null) removed.method_11012();
        tickers.remove(key);
        if (state.method_26204() instanceof class_2343 provider) {
            addBlockEntity(provider, key, state);
        }
        count("blocks", state.method_26204().toString());
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void addBlockEntity(class_2343 provider, class_2338 pos, class_2680 state) {
        T blockEntity = (T) provider.method_10123(pos, state);
        blockEntity.method_31662(this);
        blockEntities.put(pos, blockEntity);
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) {
            tickers.put(pos, () -> ticker.method_31663(this, pos, state, blockEntity));
        }
    }

    public void tickBlockEntities() {
        List.copyOf(tickers.values()).forEach(Runnable::run);
    }

    /** One above the highest non-air block of the column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int y = Math.max(SURFACE_Y, highestChange.getOrDefault(column(x, z), BOTTOM_Y));
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (; y >= BOTTOM_Y; y--) {
            if (!method_8320(pos.method_10103(x, y, z)).method_26215()) {
                return y + 1;
            }
        }
        return BOTTOM_Y;
    }

    public boolean method_8311(class_2338 pos) {
        // A height comparison here, not the sky-light check Minecraft uses.
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13202, pos.method_10263(), pos.method_10260());
    }

    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public class_2338 method_43126() {
        // Fixed at 0, 64, 0 here; Minecraft reads the spawn point from the world's properties.
        return new class_2338(0, SURFACE_Y + 1, 0);
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        count("entities", entity.getType().id());
        return true;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Entities match by their position inside the box, whereas Minecraft tests whether
            // their bounding boxes meet it.
            if (type.isInstance(entity) && box.contains(entity.method_19538()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        count("sounds", sound.id());
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        count("particles", particle.toString());
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public long method_8510() { return time; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public boolean method_8608() { return field_9236; }

    /** Advances the clock; rain and thunder stop when their time runs out. */
    public void tickTime() {
        time++;
        if (rainTime > 0 && --rainTime == 0) {
            raining = false;
            thundering = false;
        }
    }
}
