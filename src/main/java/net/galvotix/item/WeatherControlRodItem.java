/*
 * Ends every active disaster through the shared director, then gives the player feedback with
 * effects and a message.
 */
package net.galvotix.item;

import net.galvotix.GalvotixMod;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WeatherControlRodItem extends class_1792 {
    public WeatherControlRodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            // Runs before the server-world check, so the disasters are stopped even when the world
            // is not that type.
            GalvotixMod.DISASTER_DIRECTOR.stopAllDisasters();
            if (world instanceof class_3218 serverWorld) {
                // The weather call gets 12000 and 0 and two false flags; the particle burst is
                // centered one block above the user.
                serverWorld.method_27910(12000, 0, false, false);
                serverWorld.method_65096(class_2398.field_11207, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 50, 1.0, 1.0, 1.0, 0.1);
            }
            // Sound is played at the user's block position with volume 3.0 and pitch 1.0.
            world.method_8396(null, user.method_24515(), class_3417.field_26980, class_3419.field_15248, 3.0f, 1.0f);
            user.method_7353(class_2561.method_43470("✨ ATMOSPHERIC PACIFICATION HARMONIZED - ALL DISASTERS CEASED"), true);
        }
        return class_1269.field_5812;
    }
}
