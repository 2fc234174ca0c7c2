// Stand-in for Minecraft 1.21.4's BlockState (class_2680): the state of a block (one per block here).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** A full opaque cube: air, fluids and see-through blocks are not solid. */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.isOpaque();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
