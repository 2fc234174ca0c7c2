// Stand-in for Minecraft 1.21.4's EntityType (class_1299), known by its id.
package net.minecraft;

public record class_1299<T extends class_1297>(String id) {
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt");
    public static final class_1299<class_1540> field_6089 = new class_1299<>("falling_block");
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");
}
