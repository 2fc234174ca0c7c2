// Stand-in for Minecraft 1.21.4's Block (class_2248): one default state; its settings hold its key.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        if (settings.key == null) {
            throw new IllegalStateException("Block id not set");
        }
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_2960 getId() {
        return settings.key.value();
    }

    public boolean isOpaque() {
        return settings.opaque;
    }

    /** The host's way into the protected onUse. */
    public class_1269 use(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        return method_55766(state, world, pos, player, new class_3965(pos));
    }

    @Override
    public String toString() {
        return getId().toString();
    }
}
