package net.galvotix.block;

import java.util.concurrent.CopyOnWriteArrayList;

import net.galvotix.GalvotixMod;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class DisasterAnchorBlockEntity extends class_2586 {
    public static final CopyOnWriteArrayList<DisasterAnchorBlockEntity> ACTIVE_ANCHORS = new CopyOnWriteArrayList<>();

    public DisasterAnchorBlockEntity(class_2338 pos, class_2680 state) {
        super(GalvotixMod.DISASTER_ANCHOR_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, DisasterAnchorBlockEntity blockEntity) {
        // Registration runs on every tick. The contains check keeps each anchor in the shared
        // list only once, and method_11012 takes it out when it leaves the world.
        if (!ACTIVE_ANCHORS.contains(blockEntity)) {
            ACTIVE_ANCHORS.add(blockEntity);
        }
        if (world != null && world.method_8608() && world.method_8510() % 10L == 0L) {
            world.method_8406(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 0.0, 0.05, 0.0);
        }
    }

    @Override
    public void method_11012() {
        super.method_11012();
        ACTIVE_ANCHORS.remove(this);
    }

    /**
     * Returns true if method_19771 holds with 32.0 for any registered anchor in the same world. An
     * empty list always returns false.
     */
    public static boolean isProtected(class_1937 world, class_2338 targetPos) {
        for (DisasterAnchorBlockEntity anchor : ACTIVE_ANCHORS) {
            if (anchor.field_11863 == world && anchor.field_11867.method_19771(targetPos, 32.0)) {
                return true;
            }
        }
        return false;
    }
}
