// Stand-in for Minecraft 1.21.4's Item (class_1792) and Item.Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> key;

    public class_1792(class_1793 settings) {
        if (settings.key == null) {
            throw new IllegalStateException("Item id not set");
        }
        this.key = settings.key;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** "item.namespace.path", as the registry key makes it. */
    public String method_7876() {
        return "item." + key.value().namespace() + "." + key.value().path();
    }

    @Override
    public String toString() {
        return key.value().toString();
    }

    public static class class_1793 {
        class_5321<class_1792> key;
        int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /**
         * The count is stored but never read in this stub; Minecraft makes it the item's max stack
         * size.
         */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
