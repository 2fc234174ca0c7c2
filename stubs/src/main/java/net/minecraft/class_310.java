// Stand-in for Minecraft 1.21.4's MinecraftClient (class_310): the one client, its player and world
// once joined, and the tasks queued to run on its next tick.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_3222 connectedAs;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Joins the server as the given player: a new client world and a client copy of the player. */
    public void join(class_3222 player) {
        connectedAs = player;
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687);
        tasks.clear();
    }

    public boolean isConnectedAs(class_3222 player) {
        return connectedAs == player;
    }

    /** The client copy follows the server player's position, as the server's updates would. */
    public void syncPlayer() {
        class_243 pos = connectedAs.method_19538();
        field_1724.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
