// Stand-in for Minecraft 1.21.4's PlayerEntity (class_1657).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public abstract void method_7353(class_2561 message, boolean overlay);
}
