// Stand-in for Minecraft 1.21.4's FallingBlockEntity (class_1540): a block taken from the world as
// an entity.
package net.minecraft;

public class class_1540 extends class_1297 {
    private final class_2680 blockState;

    private class_1540(class_1937 world, class_2680 blockState) {
        super(class_1299.field_6089, world);
        this.blockState = blockState;
    }

    /** Replaces the block at pos with air and spawns it there as a falling block. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, state);
        entity.method_24203(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    public class_2680 getBlockState() { return blockState; }
}
