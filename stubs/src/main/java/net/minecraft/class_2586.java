// Stand-in for Minecraft 1.21.4's BlockEntity (class_2586): data kept at a block's position.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.toImmutable();
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** markRemoved: the world calls it when the block entity leaves it. */
    public void method_11012() {
    }
}
