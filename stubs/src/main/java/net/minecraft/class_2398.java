// Stand-in for Minecraft 1.21.4's ParticleTypes (class_2398). The mod's constants are named here
// by their fields.
package net.minecraft;

/**
 * Each type's id here is its field name, not the registry id Minecraft gives it, so counted
 * particles show field names.
 */
public class class_2398 {
    public static final class_2400 field_11202 = new class_2400("field_11202");
    public static final class_2400 field_11204 = new class_2400("field_11204");
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2400 field_11221 = new class_2400("field_11221");
    public static final class_2400 field_11237 = new class_2400("field_11237");
    public static final class_2400 field_11240 = new class_2400("field_11240");
    public static final class_2400 field_11242 = new class_2400("field_11242");
    public static final class_2400 field_11251 = new class_2400("field_11251");
    public static final class_2400 field_17430 = new class_2400("field_17430");
    public static final class_2400 field_17431 = new class_2400("field_17431");
    public static final class_2400 field_22247 = new class_2400("field_22247");
    public static final class_2400 field_28013 = new class_2400("field_28013");
    public static final class_2400 field_29644 = new class_2400("field_29644");
    public static final class_2400 field_46763 = new class_2400("field_46763");
}
