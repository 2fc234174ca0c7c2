// Stand-in for Minecraft 1.21.4's ServerWorld (class_3218): the world the server runs, with its
// players, weather setting, particles and saved world data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager = new class_26();

    public class_3218() {
        super(false);
    }

    public void addPlayer(class_3222 player) {
        entities.add(player);
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    /**
     * clearDuration is ignored here; the real ServerWorld stores it.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        this.rainTime = raining ? rainDuration : 0;
    }

    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        count("particles", particle.toString());
        // The real ServerWorld returns how many players it reached, not count.
        return count;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
