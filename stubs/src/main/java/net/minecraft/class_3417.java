// Stand-in for Minecraft 1.21.4's SoundEvents (class_3417). The mod's constants are named here by
// their fields; three of them are registry entries, read through comp_349.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14572 = new class_3414("field_14572");
    public static final class_3414 field_14784 = new class_3414("field_14784");
    public static final class_6880<class_3414> field_14793 = entry("field_14793");
    public static final class_3414 field_14865 = new class_3414("field_14865");
    public static final class_6880<class_3414> field_14896 = entry("field_14896");
    public static final class_3414 field_14917 = new class_3414("field_14917");
    public static final class_3414 field_14946 = new class_3414("field_14946");
    public static final class_3414 field_14993 = new class_3414("field_14993");
    public static final class_3414 field_15081 = new class_3414("field_15081");
    public static final class_3414 field_15102 = new class_3414("field_15102");
    public static final class_3414 field_15145 = new class_3414("field_15145");
    public static final class_6880<class_3414> field_15152 = entry("field_15152");
    public static final class_3414 field_15165 = new class_3414("field_15165");
    public static final class_3414 field_15211 = new class_3414("field_15211");
    public static final class_3414 field_26980 = new class_3414("field_26980");

    private static class_6880<class_3414> entry(String id) {
        class_3414 sound = new class_3414(id);
        // Each entry is fixed to its sound and belongs to no registry, unlike the real SoundEvents
        // references.
        return () -> sound;
    }
}
