package net.galvotix.network;

import net.galvotix.GalvotixMod;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Network packets for Galvotix's server-to-client communication.
 *
 * Packets:
 *   - ScreenShakePayload: triggers client-side shake effect
 *   - DisasterAlertPayload: displays a disaster alert to the player
 */
public class GalvotixPackets {

    // ---------------------------------------------------------- Packet Payloads

    /** Screen shake payload — sent from server to a player. */
    public record ScreenShakePayload(float amount) implements class_8710 {
        /**
         * SHAKE_PACKET_ID is declared later in the outer class. Reading it here initializes that
         * class first, and its initializers never touch this record, so the order is harmless.
         */
        public static final class_8710.class_9154<ScreenShakePayload> ID =
                new class_8710.class_9154<>(SHAKE_PACKET_ID);

        /**
         * Encodes only amount with field_48552 and rebuilds the record through its constructor.
         */
        public static final class_9139<class_9129, ScreenShakePayload> CODEC =
                class_9139.method_56434(class_9135.field_48552, ScreenShakePayload::amount,
                        ScreenShakePayload::new);

        /**
         * Must return the same ID that registerPayloads pairs with this codec.
         */
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /** Disaster alert payload — sent from server to a player. */
    public record DisasterAlertPayload(String message) implements class_8710 {
        public static final class_8710.class_9154<DisasterAlertPayload> ID =
                new class_8710.class_9154<>(ALERT_PACKET_ID);

        /**
         * Encodes only message with field_48554 and rebuilds the record through its constructor.
         */
        public static final class_9139<class_9129, DisasterAlertPayload> CODEC =
                class_9139.method_56434(class_9135.field_48554, DisasterAlertPayload::message,
                        DisasterAlertPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // ---------------------------------------------------------- Registration

    /**
     * Register all payload types with Fabric networking.
     */
    public static void registerPayloads() {
        // Must run before either send helper is used. Both types are registered as
        // server-to-client only.
        PayloadTypeRegistry.playS2C().register(
                ScreenShakePayload.ID, ScreenShakePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                DisasterAlertPayload.ID, DisasterAlertPayload.CODEC);
    }

    // ---------------------------------------------------------- Send Helpers

    /** Send a screen shake packet to a specific player. */
    public static void sendScreenShake(class_3222 player, float amount) {
        // Reaches only this one player; callers loop to notify several.
        ServerPlayNetworking.send(player, new ScreenShakePayload(amount));
    }

    /** Send a disaster alert to a specific player. */
    public static void sendDisasterAlert(class_3222 player, String message) {
        ServerPlayNetworking.send(player, new DisasterAlertPayload(message));
    }

    // ---------------------------------------------------------- Packet IDs

    public static final class_2960 SHAKE_PACKET_ID =
            class_2960.method_60655(GalvotixMod.MOD_ID, "screen_shake");

    /**
     * Must differ from SHAKE_PACKET_ID, or the two payload types would share one ID.
     */
    public static final class_2960 ALERT_PACKET_ID =
            class_2960.method_60655(GalvotixMod.MOD_ID, "disaster_alert");
}
