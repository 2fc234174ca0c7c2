// Stand-in host: plays Fabric Loader, the Minecraft server and the client for the mod. It reads
// fabric.mod.json and creates the "main", then the "client" entrypoints it names, as Fabric does;
// makes the flat world and the player; fires the command registration event; then runs console
// lines read from standard input (see README.md). There is no mixin runtime and nothing renders:
// the state the mixins read is printed by "status", and the HUD by "hud".
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.tree.CommandNode;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.galvotix.GalvotixMod;
import net.galvotix.client.AtmosphereManager;
import net.galvotix.client.ScreenShakeHandler;
import net.galvotix.engine.Disaster;
import net.galvotix.engine.RegionalClimateSystem;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9779;

public class HostLauncher {
    private static boolean modsLoaded;

    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(world);
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_310 client = class_310.method_1551();

    /** Loads the mod once per process, then starts a new world with the player at spawn and joins it. */
    public HostLauncher() {
        if (!modsLoaded) {
            modsLoaded = true;
            // As the game's bootstrap does, the vanilla blocks are registered before any mod loads.
            try {
                MethodHandles.lookup().ensureInitialized(class_2246.class);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            loadEntrypoints();
        }
        class_2338 spawn = world.method_43126();
        player.method_24203(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        world.addPlayer(player);
        client.join(player);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.INTEGRATED);
    }

    private static void loadEntrypoints() {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                HostLauncher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry here must be a plain class name with a no-argument constructor; Fabric also
        // accepts entries naming a static field or method, and objects that pick a language
        // adapter.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    public static void main(String[] args) throws IOException {
        HostLauncher host = new HostLauncher();
        host.printRegistered();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.stripLeading();
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : ""));
            }
        }
    }

    public void printRegistered() {
        System.out.println("Blocks: " + galvotixIds(class_7923.field_41175));
        System.out.println("Items: " + galvotixIds(class_7923.field_41178));
        System.out.println("Block entity types: " + class_7923.field_41181.entries().entrySet().stream()
                .filter(e -> e.getKey().namespace().equals(GalvotixMod.MOD_ID))
                .map(e -> e.getKey() + " " + e.getValue().blocks()).collect(Collectors.joining(", ")));
        // The entries start empty, so only items that listeners add are printed, not the tab's
        // vanilla items as in the game.
        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        System.out.println("Tools tab: " + tools.getEntries());
        System.out.println("Payload types: " + PayloadTypeRegistry.playS2C().ids());
        System.out.println("Commands: " + dispatcher.getRoot().getChildren().stream().map(CommandNode::getName).toList());
        System.out.println("World tick listeners: " + ServerTickEvents.END_WORLD_TICK.listenerCount()
                + ", client tick listeners: " + ClientTickEvents.END_CLIENT_TICK.listenerCount()
                + ", HUD listeners: " + HudRenderCallback.EVENT.listenerCount());
    }

    private static String galvotixIds(class_2378<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.namespace().equals(GalvotixMod.MOD_ID)).toList().toString();
    }

    /** Runs n game ticks: the world tick listeners, the block entity tickers, then a client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            world.tickTime();
            // World tick listeners run before block entities tick here; in Minecraft, Fabric fires
            // this event at the end of the world tick, after block entities have ticked.
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
            world.tickBlockEntities();
            client.syncPlayer();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            client.runTasks();
        }
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                world.events.clear();
                tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                System.out.println("time " + world.method_8510() + " | weather " + weather() + " | "
                        + world.events.entrySet().stream().map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.joining(" | ")));
            }
            case "use" -> item(a[1]).method_7836(world, player, class_1268.field_5808);
            case "place" -> world.method_8652(pos(a, 2), block(a[1]).method_9564(), 3);
            case "click" -> {
                class_2338 pos = pos(a, 1);
                class_2680 state = world.method_8320(pos);
                state.method_26204().use(state, world, pos, player);
            }
            case "fill" -> {
                class_2338 from = pos(a, 1), to = pos(a, 4);
                class_2680 state = block(a[7]).method_9564();
                forEachPos(from, to, p -> world.method_8652(p, state, 3));
            }
            case "blocks" -> {
                Map<String, Integer> counts = new TreeMap<>();
                forEachPos(pos(a, 1), pos(a, 4), p -> counts.merge(world.method_8320(p).toString(), 1, Integer::sum));
                System.out.println("blocks " + counts);
            }
            case "tp" -> player.method_24203(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "sneak" -> player.setSneaking(a[1].equals("on"));
            case "equip" -> player.equipStack(class_1304.field_6169, new class_1799(item(a[2]), 1));
            case "op" -> player.setPermissionLevel(Integer.parseInt(a[1]));
            case "status" -> printStatus();
            case "hud" -> {
                class_332 context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
                if (context.drawn.isEmpty()) System.out.println("[hud] (nothing drawn)");
            }
            case "suggest" -> {
                String partial = line.substring("suggest".length()).stripLeading();
                partial = partial.startsWith("/") ? partial.substring(1) : partial;
                List<Suggestion> list = dispatcher.getCompletionSuggestions(dispatcher.parse(partial, new class_2168(player))).join().getList();
                System.out.println("suggestions: " + list.stream().map(Suggestion::getText).toList());
            }
            case "reload" -> System.out.println("world data saved and loaded (" + world.method_17983().reload(new class_7225.class_7874() {}) + " written)");
            default -> {
                if (!line.startsWith("/")) {
                    System.out.println("unknown console line: " + line);
                    return;
                }
                class_2168 source = new class_2168(player);
                try {
                    dispatcher.execute(line.substring(1).trim(), source);
                } catch (CommandSyntaxException e) {
                    source.method_9213(class_2561.method_43470(e.getMessage()));
                }
            }
        }
    }

    private String weather() {
        return world.method_8546() ? "thunder" : world.method_8419() ? "rain" : "clear";
    }

    private void printStatus() {
        System.out.printf("player at %s velocity %s health %.1f sneaking %s frozen %d fire %d effects %s head %s%n",
                player.method_24515().method_23854(), player.method_18798(), player.getHealth(), player.method_5715(),
                player.method_32312(), player.getFireTicks(), player.getStatusEffects(), player.method_6118(class_1304.field_6169));
        Map<String, Integer> entities = new TreeMap<>();
        for (class_1297 entity : world.getEntities()) entities.merge(entity.getType().id(), 1, Integer::sum);
        System.out.println("world time " + world.method_8510() + " weather " + weather() + " entities " + entities);
        RegionalClimateSystem.ClimateData climate = GalvotixMod.DISASTER_DIRECTOR.getClimateSystem().getClimate(player.method_24515());
        System.out.printf("climate here: temperature %.1f humidity %.2f drought %s heatwave %s%n",
                climate.temperature, climate.humidity, climate.isDroughtActive, climate.isHeatwaveActive);
        for (Disaster d : GalvotixMod.DISASTER_DIRECTOR.getActiveDisasters()) {
            System.out.println("disaster " + d.getType().getId() + " intensity " + d.getIntensity() + " " + d.getState()
                    + " tick " + d.getTicksInState() + " at " + d.getCenter().method_23854());
        }
        System.out.printf("client shake %.2f fog override %s (%.2f, %.2f, %.2f)%n", ScreenShakeHandler.getShakeIntensity(),
                AtmosphereManager.hasActiveOverride(), AtmosphereManager.getFogRed(), AtmosphereManager.getFogGreen(), AtmosphereManager.getFogBlue());
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void forEachPos(class_2338 from, class_2338 to, java.util.function.Consumer<class_2338> action) {
        for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
            for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
                for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++)
                    action.accept(new class_2338(x, y, z));
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.get(class_2960.parse(id));
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block;
    }

    /** A registered item, or a plain item of that name (armour to equip, for example). */
    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
        return item != null ? item : new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.parse(id))));
    }
}
