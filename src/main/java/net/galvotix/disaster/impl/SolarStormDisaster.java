/*
 * Runs a long solar storm over a fixed radius of 160. The warning phase sounds every 20 ticks;
 * each active tick sounds every 15 ticks and shakes players in range every 20 ticks. At HIGH or
 * MEDIUM detail it also spreads sky particles, queues fire on certain ground blocks every 10 ticks
 * through the world modifier queue, and every 20 ticks damages living entities that
 * isWearingMetalArmor reports as wearing a matching item. At lower detail levels only sound and
 * shakes happen. Aftermath and cooldown are empty, and chain reactions go to the director's
 * engine.
 */
package net.galvotix.disaster.impl;

import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Solar flare / geomagnetic storm disaster.
 * Fills the sky with aurora particles, sets some ground surfaces alight and
 * electrically damages entities wearing metal armor.
 */
public class SolarStormDisaster extends Disaster {
    private final Random random = new Random();

    public SolarStormDisaster(int intensity, class_2338 center) {
        super(DisasterType.SOLAR_STORM, intensity, center);
        this.warningDuration = 80;
        // Intensity 2 gives 900 active ticks; the radius does not scale with intensity.
        this.activeDuration = 600 + intensity * 150; // Long aurora activity
        this.radius = 160.0; // Large radiation resonance area
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic warning static sound
        if (ticksInState % 20 == 0) {
            world.method_8396(null, center, class_3417.field_26980, class_3419.field_15256, 2.0F, 1.5F);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic storm crackle
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14896.comp_349(), class_3419.field_15252, 2.5F, 1.2F);
        }

        // Shakers
        if (ticksInState % 20 == 0) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_24515().method_19771(center, radius)) {
                    GalvotixPackets.sendScreenShake(player, 0.4F);
                }
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Aurora polar ray lights and floating particles
            for (int i = 0; i < 8 + intensity * 2; i++) {
                // Particles use a window of -64 to 63 around the center, at heights fixed at 30
                // and 10 above the center's Y rather than above the local terrain.
                int px = center.method_10263() + random.nextInt(128) - 64;
                int pz = center.method_10260() + random.nextInt(128) - 64;
                
                // Magnetic ray streamlines in mid-air
                world.method_65096(class_2398.field_11207, px, center.method_10264() + 30, pz, 5, 2.0, 2.0, 2.0, 0.05);
                world.method_65096(class_2398.field_29644, px, center.method_10264() + 10, pz, 8, 1.0, 1.0, 1.0, 0.1);
            }

            // Setting ground blocks ablaze or electric spark fires
            if (ticksInState % 10 == 0) {
                // Fire columns use the full radius: nextInt(320) - 160 gives offsets of -160 to
                // 159.
                int rx = center.method_10263() + random.nextInt((int) radius * 2) - (int) radius;
                int rz = center.method_10260() + random.nextInt((int) radius * 2) - (int) radius;
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz);
                
                class_2338 firePos = new class_2338(rx, ry, rz);
                class_2338 groundPos = firePos.method_10074();
                
                class_2680 groundState = world.method_8320(groundPos);
                // The spot above the surface must pass method_26215, and the block beneath it must
                // be one of the three listed block types. The spark particle shows at once, while
                // the fire itself waits in the queue.
                if (world.method_8320(firePos).method_26215() && 
                    (groundState.method_27852(class_2246.field_10219) || 
                     groundState.method_27852(class_2246.field_10503) || 
                     groundState.method_27852(class_2246.field_10431))) {
                    
                    // Enqueue flammable surface combustion
                    director.getWorldModifierQueue().queueModification(world, firePos, class_2246.field_10036.method_9564(), 3);
                    world.method_65096(class_2398.field_11240, rx + 0.5, ry + 0.5, rz + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
                }
            }

            // Electric damage for entities wearing metal armor
            class_238 affectedArea = new class_238(center).method_1014(radius);
            // The always-true predicate keeps every living entity in the box, which spans the
            // center block plus 160 on each side.
            List<class_1309> living = world.method_8390(
                    class_1309.class,
                    affectedArea,
                    (entity) -> true
            );

            for (class_1309 e : living) {
                // Electric shock if equipped with metal armor
                if (ticksInState % 20 == 0 && isWearingMetalArmor(e)) {
                    e.method_64397(world, world.method_48963().method_48809(), 1.5F + intensity * 0.5F);
                    
                    // Spawn electrical spark flashes around the entity
                    world.method_65096(class_2398.field_29644, e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 15, 0.3, 0.5, 0.3, 0.1);
                    
                    // Play magnetic buzz interference sound
                    e.method_5783(class_3417.field_14865, 1.0F, 2.0F);
                }
            }
        }
    }

    /**
     * Scans each equipment slot whose method_5925 type is field_6178. It returns true at the first
     * non-empty stack whose lowercased method_7876 string contains iron, gold, chainmail or
     * copper, and returns false if nothing matches or every such slot is empty.
     */
    private boolean isWearingMetalArmor(class_1309 entity) {
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                class_1799 stack = entity.method_6118(slot);
                if (!stack.method_7960()) {
                    String name = stack.method_7909().method_7876().toLowerCase();
                    // This is a plain substring match, so any string that contains one of the
                    // words counts; for example, a string containing golden matches gold.
                    if (name.contains("iron") || name.contains("gold") || name.contains("chainmail") || name.contains("copper")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onAftermathTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void onCooldownTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {}

    @Override
    protected void checkChainReactions(class_3218 world, GalvotixDisasterDirector director) {
        director.getChainReactionEngine().evaluateChainReaction(world, this, director);
    }
}
