package net.galvotix.engine;

import java.util.Random;

import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/**
 * Spawns dynamic falling blocks (FallingBlockEntity) to replicate real debris scattering.
 */
public class DebrisPhysicsEngine {
    /**
     * One shared static Random serves every caller.
     */
    private static final Random random = new Random();

    /**
     * Spawns a falling physics debris entity with arbitrary launch velocity vector.
     */
    public static void spawnFallingDebris(class_3218 world, class_2338 pos, class_2680 state, class_243 velocity) {
        // States for which method_26215 is true spawn no entity.
        if (state.method_26215()) {
            return;
        }

        class_1540 fallingBlock = class_1540.method_40005(world, pos, state);
        fallingBlock.method_18799(velocity);
        fallingBlock.field_6037 = true; // mark velocity as changed so it is synced
    }

    /**
     * Launches volcanic bomb debris upward from a volcanic vent.
     */
    public static void spawnVolcanicBomb(class_3218 world, class_2338 origin, int intensity) {
        // Bombs start 5 blocks above the origin.
        class_2338 topPos = origin.method_10086(5);
        class_2680 bombState = random.nextBoolean() ? class_2246.field_10092.method_9564() : class_2246.field_22091.method_9564();

        class_1540 bomb = class_1540.method_40005(world, topPos, bombState);
        // Each horizontal component lies within ±0.5 × (1 + 0.4 × intensity), which is ±1.5 at
        // intensity 5. Vertical speed is 1.2 + 0.3 × intensity, which is 2.7 at intensity 5.
        double vx = (random.nextDouble() - 0.5) * (1.0 + intensity * 0.4);
        double vy = 1.2 + (intensity * 0.3); // Propel high
        double vz = (random.nextDouble() - 0.5) * (1.0 + intensity * 0.4);

        bomb.method_18800(vx, vy, vz);
        bomb.field_6037 = true;
    }

    /**
     * Scrapes materials from terrain within the given radius, lifting them to form tornadic debris.
     */
    public static void processTornadoVortexDebris(class_3218 world, class_243 tornadoCenter, double radius) {
        // Look for surface blocks inside radius
        for (int i = 0; i < 3; i++) {
            // Three random points per call, spread over a disk of the given radius.
            double angle = random.nextDouble() * Math.PI * 2.0;
            double r = random.nextDouble() * radius;
            // The int cast truncates toward zero, so negative coordinates move toward the origin
            // rather than down.
            int px = (int) (tornadoCenter.field_1352 + Math.cos(angle) * r);
            int pz = (int) (tornadoCenter.field_1350 + Math.sin(angle) * r);

            // Find surface Y coordinate
            int py = world.method_8624(class_2902.class_2903.field_13202, px, pz) - 1;
            // py is one below the height returned by method_8624.
            class_2338 targetPos = new class_2338(px, py, pz);

            class_2680 state = world.method_8320(targetPos);
            // Only these four block types are lifted. Anything else at the sampled spot stays.
            if (!state.method_26215() && (state.method_27852(class_2246.field_10566) || 
                                          state.method_27852(class_2246.field_10219) || 
                                          state.method_27852(class_2246.field_10445) ||
                                          state.method_27852(class_2246.field_10431))) {
                
                // Turn block into air
                world.method_8652(targetPos, class_2246.field_10124.method_9564(), 3);

                // Spawn debris entity
                class_1540 debris = class_1540.method_40005(world, targetPos.method_10084(), state);
                
                // Swirl direction (tangent)
                class_243 tangent = new class_243(-Math.sin(angle), 0.5, Math.cos(angle)).method_1021(0.6);
                // The velocity is tangent to the circle at the sampled angle, with an upward part:
                // (-sin × 0.6, 0.3, cos × 0.6).
                debris.method_18799(tangent);
                debris.field_6037 = true;
            }
        }
    }
}
