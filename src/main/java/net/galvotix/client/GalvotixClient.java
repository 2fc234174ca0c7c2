/*
 * Client entry point that turns two server payloads into client state. A shake payload raises
 * ScreenShakeHandler's intensity. An alert payload sets a banner message with a lifetime of 160
 * ticks. Both receivers use execute to move their work onto the client thread before touching
 * state. The end-of-tick hook runs the shake and atmosphere ticks and counts down the alert, and
 * the HUD callback draws the banner while a message is set.
 */
package net.galvotix.client;

import net.galvotix.network.GalvotixPackets;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class GalvotixClient implements ClientModInitializer {
    private static String activeAlertMessage = null;
    /**
     * Goes down by one each client tick. When it reaches 0 the message is cleared, so the banner
     * stops being drawn.
     */
    private static int alertTimer = 0;

    @Override
    public void onInitializeClient() {
        // Register client receivers
        ClientPlayNetworking.registerGlobalReceiver(GalvotixPackets.ScreenShakePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                ScreenShakeHandler.setShake(payload.amount());
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(GalvotixPackets.DisasterAlertPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // A new alert replaces the current one and restarts the full count. Alerts are not
                // queued.
                activeAlertMessage = payload.message();
                alertTimer = 160; // 8 seconds
            });
        });

        // Client tickers
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs the shake decay, then the atmosphere update, then the alert countdown, once per
            // client tick.
            ScreenShakeHandler.tick();
            AtmosphereManager.tick();
            if (alertTimer > 0) {
                alertTimer--;
                if (alertTimer <= 0) {
                    activeAlertMessage = null;
                }
            }
        });

        // Register HUD banner display
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            if (activeAlertMessage != null) {
                class_310 client = class_310.method_1551();
                if (client.field_1772 != null) {
                    int width = client.method_22683().method_4486();
                    int textWidth = client.field_1772.method_1727(activeAlertMessage);
                    // Centres the text in the width from method_4486. A width of 400 and text 100
                    // wide give x = 150, and the background rectangle extends 6 pixels past each
                    // side.
                    int x = (width - textWidth) / 2;
                    int y = 20;

                    // Draw alert background banner
                    drawContext.method_25294(x - 6, y - 4, x + textWidth + 6, y + 14, 0xCC000000);
                    // Draw text
                    drawContext.method_27535(client.field_1772, class_2561.method_43470(activeAlertMessage), x, y, 0xFF5555);
                }
            }
        });
    }
}
