/*
 * Sounds the siren while any disaster is active, checking every 30 ticks on the side opposite to
 * the anchor's particle code.
 */
package net.galvotix.block;

import java.util.List;

import net.galvotix.GalvotixMod;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class EvacuationSirenBlockEntity extends class_2586 {
    public EvacuationSirenBlockEntity(class_2338 pos, class_2680 state) {
        super(GalvotixMod.EVACUATION_SIREN_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, EvacuationSirenBlockEntity blockEntity) {
        // A null world or a true method_8608 ends the tick early, so the checks below run only
        // when method_8608 is false.
        if (world == null || world.method_8608()) return;
        
        // Scan for active disasters
        if (world.method_8510() % 30L == 0L) {
            // The director's list is not filtered by world or distance. Any active disaster
            // anywhere sets off every siren. An empty list plays nothing.
            List<net.galvotix.engine.Disaster> disasters = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters();
            if (!disasters.isEmpty()) {
                // Play deep siren sound on the server but clients hear it
                world.method_8396(null, pos, class_3417.field_14793.comp_349(), class_3419.field_15245, 4.0F, 0.5F);
                // Two sounds play together, with 4.0F/0.5F and 3.0F/2.0F as their last two floats.
                world.method_8396(null, pos, class_3417.field_14572, class_3419.field_15245, 3.0F, 2.0F);
            }
        }
    }
}
