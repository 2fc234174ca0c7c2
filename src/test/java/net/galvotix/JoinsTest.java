/*
 * Drives disasters and blocks through the shared host to check how separate parts meet. A placed
 * disaster anchor filters the director's world modifier queue. An active volcano feeds its eased
 * fog colour through AtmosphereManager into the background renderer mixin. Meteors start follow-up
 * disasters unless chain reactions are switched off, and a magnitude-10 thunderstorm strikes once
 * per active tick. Each test advances the world with host.tick and then reads the director, the
 * manager or the world.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import net.galvotix.client.AtmosphereManager;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterState;
import net.galvotix.engine.DisasterType;
import net.galvotix.mixin.BackgroundRendererMixin;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.joml.Vector4f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class JoinsTest extends HostTest {

    /**
     * Calls the mixin's private static handler reflectively, passing a cancellable callback that
     * already holds computed, and returns whatever value the handler leaves in it; with no
     * override active, the end of the fog test expects computed back unchanged.
     */
    private static Vector4f fogColor(Vector4f computed) throws Exception {
        Method handler = BackgroundRendererMixin.class.getDeclaredMethod("galvotix$applyFogTint", CallbackInfoReturnable.class);
        handler.setAccessible(true);
        CallbackInfoReturnable<Vector4f> cir = new CallbackInfoReturnable<>("method_62185", true, computed);
        handler.invoke(null, cir);
        return cir.getReturnValue();
    }

    @Test
    void anchorKeepsQueuedChangesOutOfItsSafeZone() {
        host.run("place galvotix:disaster_anchor 0 64 0");
        host.tick(1);
        // Both changes are applied on the next tick. Only the first, 20 blocks out on each
        // horizontal axis and 6 up, lies inside the anchor's safe zone; the second, 23 out on each
        // axis, does not.
        GalvotixMod.DISASTER_DIRECTOR.getWorldModifierQueue().queueModification(host.world, new class_2338(20, 70, 20), class_2246.field_10033.method_9564(), 3);
        GalvotixMod.DISASTER_DIRECTOR.getWorldModifierQueue().queueModification(host.world, new class_2338(23, 64, 23), class_2246.field_10033.method_9564(), 3);
        host.tick(1);
        assertFalse(is(20, 70, 20, class_2246.field_10033));
        assertTrue(is(23, 64, 23, class_2246.field_10033));
    }

    @Test
    void fogTakesTheEasedTintOfANearbyVolcano() throws Exception {
        trigger("wildfire", 2);
        host.tick(30);
        host.run("/disaster stop");
        trigger("volcano", 2);
        host.tick(1);
        assertTrue(AtmosphereManager.hasActiveOverride());
        float redAfterOne = AtmosphereManager.getFogRed();
        host.tick(30);
        // After 30 more ticks the red value is nearer 0.1 than it was after one tick, so the tint
        // eases toward 0.1 over time rather than jumping to it.
        assertTrue(Math.abs(AtmosphereManager.getFogRed() - 0.1f) < Math.abs(redAfterOne - 0.1f));
        Vector4f tinted = fogColor(new Vector4f(0.6f, 0.7f, 0.9f, 1.0f));
        // While the override is active, the handler replaces the renderer's colour with the
        // manager's RGB and an alpha of 1.0.
        assertEquals(new Vector4f(AtmosphereManager.getFogRed(), AtmosphereManager.getFogGreen(), AtmosphereManager.getFogBlue(), 1.0f), tinted);

        host.run("/disaster stop");
        host.tick(1);
        assertFalse(AtmosphereManager.hasActiveOverride());
        assertEquals(new Vector4f(0.6f, 0.7f, 0.9f, 1.0f), fogColor(new Vector4f(0.6f, 0.7f, 0.9f, 1.0f)));
    }

    @Test
    void parentsStartTheirFollowUpsUnlessChainsAreOff() {
        for (int i = 0; i < 3; i++) trigger("meteor", 2);
        host.tick(152);
        List<DisasterType> types = GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters().stream().map(Disaster::getType).toList();
        assertTrue(types.contains(DisasterType.EARTHQUAKE) || types.contains(DisasterType.WILDFIRE), types.toString());

        host.run("/disaster stop");
        // Chains are switched off only after the stop has cleared the first round, so the second
        // round's 152 ticks must leave nothing but meteors.
        config.enableChainReactions = false;
        for (int i = 0; i < 3; i++) trigger("meteor", 2);
        host.tick(152);
        assertTrue(GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters().stream().allMatch(d -> d.getType() == DisasterType.METEOR));
    }

    @Test
    void intensityTenThunderstormStrikesEveryActiveTick() {
        Disaster storm = trigger("thunderstorm", 10);
        host.tick(80 + 1600);
        // With one bolt per active tick, 1600 bolts and the AFTERMATH state after 1680 ticks mean
        // that 1600 of those ticks were active.
        assertEquals(DisasterState.AFTERMATH, storm.getState());
        assertEquals(1600, count("entities", "lightning_bolt"));
    }
}
