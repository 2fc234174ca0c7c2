/*
 * Pairs each placed position with a SeismographBlockEntity through method_10123. On method_55766
 * it looks that entity up again with world.method_8321 at the clicked position and prints its
 * getSeismicInfo text to the player. The instanceof test makes the click print nothing when
 * another entity, or none, is there.
 */
package net.galvotix.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class SeismographBlock extends class_2248 implements class_2343 {
    public SeismographBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SeismographBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The reading is sent one chat line per line of its text, on the server only.
        if (!world.field_9236 && world.method_8321(pos) instanceof SeismographBlockEntity seismograph) {
            // String.split drops trailing empty strings, so a text ending in a newline sends no
            // blank line at the end.
            for (String line : seismograph.getSeismicInfo().split("\n")) {
                player.method_7353(class_2561.method_43470(line), false);
            }
        }
        return class_1269.field_5812;
    }
}
