/*
 * Connects the anchor block to DisasterAnchorBlockEntity. method_10123 builds one entity for each
 * position and state. method_31645 returns a lambda that passes each tick to
 * DisasterAnchorBlockEntity.tick, which keeps the anchor in the shared ACTIVE_ANCHORS list that
 * isProtected scans.
 */
package net.galvotix.block;

import net.galvotix.GalvotixMod;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class DisasterAnchorBlock extends class_2248 implements class_2343 {
    public DisasterAnchorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DisasterAnchorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The cast in the lambda holds only because the type was first matched against
        // DISASTER_ANCHOR_BLOCK_ENTITY_TYPE. Any other type gets null, so no ticker runs for it.
        return type == GalvotixMod.DISASTER_ANCHOR_BLOCK_ENTITY_TYPE ? (w, p, s, be) -> DisasterAnchorBlockEntity.tick(w, p, s, (DisasterAnchorBlockEntity) be) : null;
    }
}
