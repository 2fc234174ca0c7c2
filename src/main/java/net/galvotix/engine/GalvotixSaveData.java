/*
 * Keeps a rolling journal of the last 50 disaster starts in the world's persistent storage. It is
 * written as a list under "journalLogs" and rebuilt from that key on load. The director adds
 * entries, and each add flags the state for saving; getJournalLogs reads them back in order.
 */
package net.galvotix.engine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Server-side world data saving structure (WorldSavedData) to store active disaster logs and history in world files.
 */
public class GalvotixSaveData extends class_18 {

    /**
     * One journal record; toNbt and fromNbt must use the same six keys for saved records to read
     * back.
     */
    public static class DisasterLogEntry {
        public String typeId;
        public int intensity;
        public int x, y, z;
        public long worldTime;

        public DisasterLogEntry(String typeId, int intensity, int x, int y, int z, long worldTime) {
            this.typeId = typeId;
            this.intensity = intensity;
            this.x = x;
            this.y = y;
            this.z = z;
            this.worldTime = worldTime;
        }

        public class_2487 toNbt() {
            class_2487 tag = new class_2487();
            tag.method_10582("typeId", typeId);
            tag.method_10569("intensity", intensity);
            tag.method_10569("x", x);
            tag.method_10569("y", y);
            tag.method_10569("z", z);
            tag.method_10544("worldTime", worldTime);
            return tag;
        }

        public static DisasterLogEntry fromNbt(class_2487 tag) {
            return new DisasterLogEntry(
                    tag.method_10558("typeId"),
                    tag.method_10550("intensity"),
                    tag.method_10550("x"),
                    tag.method_10550("y"),
                    tag.method_10550("z"),
                    tag.method_10537("worldTime")
            );
        }
    }

    /**
     * Ordered from oldest to newest; addLog keeps at most 50.
     */
    private final List<DisasterLogEntry> journalLogs = new ArrayList<>();

    public static class_18.class_8645<GalvotixSaveData> getPersistentStateType() {
        return new class_18.class_8645<>(GalvotixSaveData::new, GalvotixSaveData::fromNbt, null);
    }

    public static GalvotixSaveData getServerState(class_3218 world) {
        // Stored under "galvotix_data"; renaming the key leaves previously saved logs unread.
        return world.method_17983().method_17924(getPersistentStateType(), "galvotix_data");
    }

    public static GalvotixSaveData fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        GalvotixSaveData state = new GalvotixSaveData();
        // If this check fails, the journal starts empty.
        if (nbt.method_10573("journalLogs", 9)) {
            class_2499 list = nbt.method_10554("journalLogs", 10);
            for (int i = 0; i < list.size(); i++) {
                state.journalLogs.add(DisasterLogEntry.fromNbt(list.method_10602(i)));
            }
        }
        return state;
    }

    /**
     * Writes entries in list order, oldest first, which fromNbt restores in the same order.
     */
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (DisasterLogEntry entry : journalLogs) {
            list.add(entry.toNbt());
        }
        nbt.method_10566("journalLogs", list);
        return nbt;
    }

    public void addLog(DisasterLogEntry entry) {
        journalLogs.add(entry);
        // Trims from the front, so the 51st entry pushes out the oldest and the size stays at 50.
        if (journalLogs.size() > 50) {
            journalLogs.remove(0);
        }
        method_80(); // Mark state as dirty so it saves
    }

    /**
     * Returns the backing list itself, oldest entry first.
     */
    public List<DisasterLogEntry> getJournalLogs() {
        return journalLogs;
    }
}
