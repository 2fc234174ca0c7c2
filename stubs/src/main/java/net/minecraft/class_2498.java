// Stand-in for Minecraft 1.21.4's BlockSoundGroup (class_2498).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498();
    public static final class_2498 field_11531 = new class_2498();
}
