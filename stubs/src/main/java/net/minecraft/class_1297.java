// Stand-in for Minecraft 1.21.4's Entity (class_1297): position, velocity and the states the mod
// reads or sets. Entities are not moved by the stand-in; the mod's pushes show in their velocity.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    protected final class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    public boolean field_6037;
    private boolean sneaking;
    private int frozenTicks;
    private int fireTicks;
    protected double eyeHeight = 0.5;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() { return type; }
    public class_1937 getWorld() { return world; }

    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }

    public void method_24203(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public int method_32312() { return frozenTicks; }
    public void method_32317(int frozenTicks) { this.frozenTicks = frozenTicks; }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) Math.floor(seconds * 20.0f));
    }

    public int getFireTicks() { return fireTicks; }

    /** Whether the eyes are in a water block. */
    public boolean method_5869() {
        // Only a water block counts here; Minecraft checks for water fluid at eye height, so
        // waterlogged blocks count too.
        return world.method_8320(class_2338.method_49638(pos.method_1031(0, eyeHeight, 0))).method_27852(class_2246.field_10382);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
    }

    /** Only living entities take damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Never damaged here; in Minecraft some non-living entities, such as item entities and
        // boats, can be damaged.
        return false;
    }
}
