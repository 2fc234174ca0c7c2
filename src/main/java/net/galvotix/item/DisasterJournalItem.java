/*
 * Prints the stored disaster log to the player who uses the item, newest entries first, limited to
 * five.
 */
package net.galvotix.item;

import java.util.List;

import net.galvotix.engine.GalvotixSaveData;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class DisasterJournalItem extends class_1792 {
    public DisasterJournalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Needs a server world, because the log is loaded from that world's saved state.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            GalvotixSaveData saveData = GalvotixSaveData.getServerState(serverWorld);
            List<GalvotixSaveData.DisasterLogEntry> logs = saveData.getJournalLogs();
            
            user.method_7353(class_2561.method_43470("📖 === GALVOTIX DISASTER JOURNAL ==="), false);
            if (logs.isEmpty()) {
                user.method_7353(class_2561.method_43470("No recorded natural disasters in this world's history."), false);
            } else {
                // Display the 5 most recent logged disasters
                int count = 0;
                // Walks backward from the last entry, and the counter stops the loop after five.
                // With 8 logs it prints indices 7 down to 3; with fewer than five it prints them
                // all.
                for (int i = logs.size() - 1; i >= 0 && count < 5; i--, count++) {
                    GalvotixSaveData.DisasterLogEntry entry = logs.get(i);
                    // The type id is uppercased for display; the magnitude and coordinates are
                    // printed exactly as stored.
                    user.method_7353(class_2561.method_43470("• " + entry.typeId.toUpperCase() + " (Mag " + entry.intensity + ") at [" + entry.x + ", " + entry.y + ", " + entry.z + "]"), false);
                }
            }
        }
        return class_1269.field_5812;
    }
}
