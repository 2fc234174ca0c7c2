/*
 * Follows one meteor from trigger to removal and checks the alert that goes with it. It checks the
 * journal entry, the HUD warning drawn through Fabric's HudRenderCallback and the order of the
 * meteor's states. It also checks that a player out of range gets neither the alert packet nor the
 * HUD text.
 */
package net.galvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.galvotix.engine.Disaster;
import net.galvotix.engine.DisasterState;
import net.galvotix.engine.GalvotixSaveData;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.junit.jupiter.api.Test;

class LifecycleTest extends HostTest {

    /**
     * Renders one HUD frame onto a fresh class_332 and returns the draw calls it recorded, so an
     * empty list means no alert is showing.
     */
    private List<String> hud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context.drawn;
    }

    @Test
    void disasterWarnsIsLoggedRunsItsPhasesAndLeaves() {
        // Switched off so that no follow-up disaster adds a second journal entry before the final
        // size check.
        config.enableChainReactions = false;
        Disaster meteor = trigger("meteor", 1);
        assertEquals(DisasterState.IDLE, meteor.getState());
        host.tick(1);
        assertEquals(DisasterState.WARNING, meteor.getState());
        GalvotixSaveData.DisasterLogEntry entry = GalvotixSaveData.getServerState(host.world).getJournalLogs().get(0);
        assertEquals("meteor", entry.typeId);
        assertEquals(host.world.method_8510(), entry.worldTime);
        assertEquals(List.of("fill (96, 16)-(330, 34) #CC000000", "text \"⚠ METEOR IMPACT WARNING (Magnitude 1)\" at (102, 20) #FF5555"), hud());

        // The warning shows for 160 ticks: it is still drawn after 1 + 159 ticks and gone after
        // the next one.
        host.tick(159);
        assertEquals(2, hud().size());
        host.tick(1);
        assertTrue(hud().isEmpty());

        List<DisasterState> seen = new ArrayList<>(List.of(DisasterState.WARNING));
        // For up to 2000 ticks, records each change of state until the director drops the meteor;
        // a state that repeats on consecutive ticks is recorded only once.
        for (int i = 0; i < 2000 && GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters().contains(meteor); i++) {
            if (seen.get(seen.size() - 1) != meteor.getState()) seen.add(meteor.getState());
            host.tick(1);
        }
        assertEquals(List.of(DisasterState.WARNING, DisasterState.ACTIVE, DisasterState.AFTERMATH, DisasterState.COOLDOWN), seen);
        assertFalse(GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters().contains(meteor));
        assertEquals(1, GalvotixSaveData.getServerState(host.world).getJournalLogs().size());
    }

    @Test
    void alertReachesOnlyPlayersInRange() {
        trigger("meteor", 1);
        // The move comes after the trigger but before the first tick, the tick that sends the
        // warning, so the player is at x 60 when it goes out.
        host.run("tp 60 64 0");
        host.tick(1);
        assertEquals(0, count("packets", "galvotix:disaster_alert"));
        assertTrue(hud().isEmpty());
    }
}
