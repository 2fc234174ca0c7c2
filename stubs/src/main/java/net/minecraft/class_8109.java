// Stand-in for Minecraft 1.21.4's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    /**
     * Ignores attacker; the real DamageSources keeps it.
     */
    public class_1282 method_48798(class_1297 attacker) { return new class_1282("falling_block"); }
    public class_1282 method_48809() { return new class_1282("lightning_bolt"); }
    public class_1282 method_48822() { return new class_1282("in_wall"); }
    public class_1282 method_48828() { return new class_1282("fly_into_wall"); }
}
