// Stand-in for Minecraft 1.21.4's NbtCompound (class_2487): named values with NBT type ids
// (3 int, 4 long, 8 string, 9 list, 10 compound, 99 any number).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }

    public class_2520 method_10566(String key, class_2520 element) {
        Object previous = values.put(key, element);
        // A key that held a string, int or long gives null here, because those are kept as plain
        // values; the real NbtCompound returns the replaced element.
        return previous instanceof class_2520 e ? e : null;
    }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        int actual = value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof String ? 8
                : value instanceof class_2520 e ? e.method_10711() : 0;
        return actual == type || (type == 99 && value instanceof Number);
    }

    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
