/*
 * Gives a right-clicking player a barometer reading taken from the world's two checks, using one
 * of two fixed strings; the regional climate data is not consulted.
 */
package net.galvotix.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class BarometerItem extends class_1792 {
    public BarometerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            // Either check being true selects the low-pressure storm text.
            boolean storm = world.method_8546() || world.method_8419();
            String pressureText = storm ? "978.4 hPa (RAPID DROP - STORM APPROACHING)" : "1015.8 hPa (HIGH PRESSURE - FAIR WEATHER)";
            user.method_7353(class_2561.method_43470("🌡 BAROMETER: " + pressureText), false);
        }
        return class_1269.field_5812;
    }
}
