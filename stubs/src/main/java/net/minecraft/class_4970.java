// Stand-in for Minecraft 1.21.4's AbstractBlock (class_4970) and AbstractBlock.Settings (class_2251).
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        // A missing registry key is not rejected here, unlike the real AbstractBlock.
        this.settings = settings;
    }

    /** Using the block with an empty hand; blocks that react override it. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        class_5321<class_2248> key;
        float strength;
        class_2498 sounds;
        boolean opaque = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }

        public class_2251 method_9632(float strength) {
            // The real Settings sets hardness and resistance.
            this.strength = strength;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }
    }
}
