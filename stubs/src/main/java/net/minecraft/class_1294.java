// Stand-in for Minecraft 1.21.4's StatusEffects (class_1294): registry entries of the effects the mod gives.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5903 = entry("hunger");
    public static final class_6880<class_1291> field_5909 = entry("slowness");
    public static final class_6880<class_1291> field_5919 = entry("blindness");

    private static class_6880<class_1291> entry(String id) {
        class_1291 effect = new class_1291(id);
        return () -> effect;
    }
}
