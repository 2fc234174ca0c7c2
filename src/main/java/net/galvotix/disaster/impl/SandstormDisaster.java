/*
 * Runs a wide sandstorm. The warning phase only sounds every 15 ticks. Each active tick reads the
 * wind angle from the climate system at the center, sounds every 15 ticks and shakes players
 * within the radius every 30 ticks. At HIGH or MEDIUM detail it also spawns dust, deposits sand
 * through the world modifier queue every 10 ticks, and pushes every living entity in the area
 * along the wind; head-slot checks every 20 ticks decide which of them take effects and damage. At
 * lower detail levels no wind, sand or damage is applied.
 */
package net.galvotix.disaster.impl;

import java.util.List;
import java.util.Random;

import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterType;
import net.galvotix.engine.RegionalClimateSystem;
import net.galvotix.engine.SimulationLODManager;
import net.galvotix.network.GalvotixPackets;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Region-wide sandstorm.
 * Wind pushes living entities along the climate wind direction; those without head
 * equipment get blinded, slowed and hurt by the gusting sand.
 */
public class SandstormDisaster extends Disaster {
    private final Random random = new Random();

    public SandstormDisaster(int intensity, class_2338 center) {
        super(DisasterType.SANDSTORM, intensity, center);
        this.warningDuration = 80;
        // Only the duration scales with intensity, so intensity 2 gives 900 active ticks, while
        // the radius stays at 128 for every intensity.
        this.activeDuration = 600 + intensity * 150; // longer durations
        this.radius = 128.0; // Large area of effect
    }

    @Override
    protected void onWarningTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Periodic warning sound
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 1.5F, 0.4F);
        }
    }

    @Override
    protected void onActiveTick(class_3218 world, GalvotixDisasterDirector director, SimulationLODManager.LODTier lod) {
        // Climate at the storm center supplies the wind direction
        RegionalClimateSystem.ClimateData climate = director.getClimateSystem().getClimate(center);
        
        // Periodic storm howl
        if (ticksInState % 15 == 0) {
            world.method_8396(null, center, class_3417.field_14572, class_3419.field_15252, 3.0F, 0.3F);
        }

        // Shaker helper for close players
        if (ticksInState % 30 == 0) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_24515().method_19771(center, radius)) {
                    GalvotixPackets.sendScreenShake(player, 0.3F);
                }
            }
        }

        if (lod == SimulationLODManager.LODTier.HIGH || lod == SimulationLODManager.LODTier.MEDIUM) {
            // Wind pushing physics and sand particle rendering
            class_243 windPush = new class_243(Math.cos(climate.windAngle) * 0.4, 0.05, Math.sin(climate.windAngle) * 0.4);

            // Gusting dust particles
            for (int i = 0; i < 10 + intensity * 3; i++) {
                // Dust and sand placement use a fixed window of -48 to 47 blocks around the
                // center, much smaller than the 128 radius used for entities and shakes.
                int px = center.method_10263() + random.nextInt(96) - 48;
                int pz = center.method_10260() + random.nextInt(96) - 48;
                int py = world.method_8624(class_2902.class_2903.field_13202, px, pz);
                
                // Renders gusting sand flows
                world.method_65096(class_2398.field_46763, px, py + 1, pz, 12, 1.0, 1.0, 1.0, 0.15);
            }

            // Sand accumulation on ground surfaces
            if (ticksInState % 10 == 0) {
                int rx = center.method_10263() + random.nextInt(96) - 48;
                int rz = center.method_10260() + random.nextInt(96) - 48;
                int ry = world.method_8624(class_2902.class_2903.field_13202, rx, rz);
                
                class_2338 targetPos = new class_2338(rx, ry, rz);
                // The heightmap Y is the spot above the surface, so sand is queued only when that
                // spot passes method_26215 and the block under it passes method_26212. One column
                // is tried every 10 ticks.
                class_2338 groundPos = targetPos.method_10074();
                
                if (world.method_8320(targetPos).method_26215() && world.method_8320(groundPos).method_26212(world, groundPos)) {
                    // Deposit sand slowly using WorldModifierQueue
                    director.getWorldModifierQueue().queueModification(world, targetPos, class_2246.field_10102.method_9564(), 3);
                }
            }

            // Sand gusting against entities, pushing them and causing damage/blindness
            class_238 affectedArea = new class_238(center).method_1014(radius);
            // The box is the center block grown by the radius on every side, about 257 blocks
            // across, and the always-true predicate keeps every living entity in it, players
            // included.
            List<class_1309> living = world.method_8390(
                    class_1309.class,
                    affectedArea,
                    (e) -> true
            );

            for (class_1309 e : living) {
                // Taking the cos and sin of the wind angle gives a horizontal vector of length 0.4
                // plus a 0.05 lift. It is added to the velocity on every qualifying tick, so the
                // push builds up rather than being set. field_6037 is set after each velocity
                // change, as the meteor knockback also does.
                e.method_18799(e.method_18798().method_1019(windPush));
                e.field_6037 = true;

                // Abrasion damage
                if (ticksInState % 20 == 0) {
                    // Only entities with an empty head slot are affected. Each effect lasts 60
                    // ticks and is reapplied every 20, so it stays on while the entity is exposed,
                    // and the second effect uses amplifier 1.
                    if (e.method_6118(class_1304.field_6169).method_7960()) {
                        e.method_6092(new class_1293(
                                class_1294.field_5919, 60, 0, false, false));
                        e.method_6092(new class_1293(
                                class_1294.field_5909, 60, 1, false, false)); // attrition
                        e.method_64397(world, world.method_48963().method_48822(), 1.0F); // abrasive damage
                    }
                }
            }
        }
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
