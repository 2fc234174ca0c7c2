// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and
// hands the decoded copy to the client, which in this host shares the process.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479().id());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for server to client play");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        player.getWorld().count("packets", payload.method_56479().id().toString());
        ClientPlayNetworking.receive(player, codec.decode(buf));
    }
}
