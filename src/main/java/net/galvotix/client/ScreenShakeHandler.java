/*
 * Holds a client shake strength that only rises through setShake, drops by 0.02 per tick, and
 * scales random offsets.
 */
package net.galvotix.client;

import java.util.Random;

public class ScreenShakeHandler {
    private static float shakeIntensity = 0.0f;
    private static final Random random = new Random();

    public static void setShake(float amount) {
        // Keeps the larger value, so a weaker shake never cuts a stronger one short.
        if (amount > shakeIntensity) {
            shakeIntensity = amount;
        }
    }

    public static void tick() {
        if (shakeIntensity > 0.0f) {
            // Starting from 1.0, it reaches zero after 50 ticks. The clamp below stops it going
            // negative.
            shakeIntensity -= 0.02f; // Linear decay per tick
            if (shakeIntensity < 0.0f) {
                shakeIntensity = 0.0f;
            }
        }
    }

    public static float getShakeIntensity() {
        return shakeIntensity;
    }

    public static float getOffsetX() {
        if (shakeIntensity <= 0.0f) return 0.0f;
        // nextFloat minus 0.5 lies in [-0.5, 0.5), so the offset stays within ±0.2 × intensity,
        // for example ±0.2 at intensity 1.0.
        return (random.nextFloat() - 0.5f) * shakeIntensity * 0.4f;
    }

    public static float getOffsetY() {
        if (shakeIntensity <= 0.0f) return 0.0f;
        return (random.nextFloat() - 0.5f) * shakeIntensity * 0.4f;
    }
}
