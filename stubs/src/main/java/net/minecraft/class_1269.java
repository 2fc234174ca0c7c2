// Stand-in for Minecraft 1.21.4's ActionResult (class_1269) with its Success (class_9860).
package net.minecraft;

public interface class_1269 {
    class_9860 field_5812 = new class_9860();
    class_1269 field_5811 = new class_1269() {};

    final class class_9860 implements class_1269 {
    }
}
