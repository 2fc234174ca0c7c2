// Stand-in for Minecraft 1.21.4's ServerCommandSource (class_2168): a player running a command.
// Feedback goes to the player's chat; errors too, marked red (§c).
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    @Override
    public boolean method_9259(int level) {
        return player.getPermissionLevel() >= level;
    }

    public class_243 method_9222() {
        return player.method_19538();
    }

    public class_3218 method_9225() {
        return (class_3218) player.getWorld();
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    public void method_9213(class_2561 message) {
        player.method_7353(class_2561.method_43470("§c" + message.getString()), false);
    }
}
