// Stand-in for Minecraft 1.21.4's Blocks (class_2246): the vanilla blocks the mod reads or places,
// registered under their ids. See-through blocks, fluids and plants are built non-opaque.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", false);
    public static final class_2248 field_10340 = register("stone", true);
    public static final class_2248 field_10219 = register("grass_block", true);
    public static final class_2248 field_10566 = register("dirt", true);
    public static final class_2248 field_10253 = register("coarse_dirt", true);
    public static final class_2248 field_10445 = register("cobblestone", true);
    public static final class_2248 field_9987 = register("bedrock", true);
    public static final class_2248 field_10382 = register("water", false);
    public static final class_2248 field_10164 = register("lava", false);
    public static final class_2248 field_10102 = register("sand", true);
    public static final class_2248 field_10255 = register("gravel", true);
    public static final class_2248 field_10431 = register("oak_log", true);
    public static final class_2248 field_10037 = register("spruce_log", true);
    public static final class_2248 field_10511 = register("birch_log", true);
    public static final class_2248 field_10306 = register("jungle_log", true);
    public static final class_2248 field_10533 = register("acacia_log", true);
    public static final class_2248 field_10010 = register("dark_oak_log", true);
    public static final class_2248 field_10503 = register("oak_leaves", false);
    public static final class_2248 field_9988 = register("spruce_leaves", false);
    public static final class_2248 field_10539 = register("birch_leaves", false);
    public static final class_2248 field_10033 = register("glass", false);
    public static final class_2248 field_10285 = register("glass_pane", false);
    public static final class_2248 field_10620 = register("oak_fence", false);
    public static final class_2248 field_10479 = register("short_grass", false);
    public static final class_2248 field_10214 = register("tall_grass", false);
    public static final class_2248 field_10477 = register("snow", false);
    public static final class_2248 field_10491 = register("snow_block", true);
    public static final class_2248 field_27879 = register("powder_snow", false);
    public static final class_2248 field_10295 = register("ice", false);
    public static final class_2248 field_10225 = register("packed_ice", true);
    public static final class_2248 field_10092 = register("magma_block", true);
    public static final class_2248 field_10540 = register("obsidian", true);
    public static final class_2248 field_22091 = register("basalt", true);
    public static final class_2248 field_10036 = register("fire", false);

    /**
     * Blocks here hold only an id and opacity, all as plain blocks; Minecraft's settings also give
     * hardness, sound and map color, and many use their own block classes.
     */
    private static class_2248 register(String name, boolean opaque) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", name));
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_63500(key);
        return class_2378.method_39197(class_7923.field_41175, key, new class_2248(opaque ? settings : settings.method_22488()));
    }
}
