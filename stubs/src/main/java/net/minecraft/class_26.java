// Stand-in for Minecraft 1.21.4's PersistentStateManager (class_26): world data by id. reload()
// writes each dirty state with its method_75 and reads it back through its type, as a save and a
// load of the world do.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> states = new LinkedHashMap<>();
    private final Map<String, class_18.class_8645<?>> types = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        types.putIfAbsent(id, type);
        return (T) states.computeIfAbsent(id, k -> type.constructor().get());
    }

    public int reload(class_7225.class_7874 registries) {
        int saved = 0;
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (entry.getValue().method_79()) {
                class_2487 nbt = entry.getValue().method_75(new class_2487(), registries);
                entry.setValue(types.get(entry.getKey()).deserializer().apply(nbt, registries));
                saved++;
            }
        }
        return saved;
    }
}
