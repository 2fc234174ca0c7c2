/*
 * Sets up the mod when the loader calls onInitialize: it loads the config, registers four blocks
 * with their block items, four standalone items and four block entity types, adds all eight items
 * to one item group, registers the network payloads and commands, and hooks a per-world
 * end-of-tick callback. The block and item objects and their keys are static finals built when the
 * class loads, before onInitialize runs, while the block entity type fields stay null until
 * onInitialize assigns them. All of this state is static and shared with the rest of the mod
 * through these public fields.
 */
package net.galvotix;

import net.galvotix.block.DisasterAnchorBlock;
import net.galvotix.block.DisasterAnchorBlockEntity;
import net.galvotix.block.EvacuationSirenBlock;
import net.galvotix.block.EvacuationSirenBlockEntity;
import net.galvotix.block.SeismographBlock;
import net.galvotix.block.SeismographBlockEntity;
import net.galvotix.block.WeatherStationBlock;
import net.galvotix.block.WeatherStationBlockEntity;
import net.galvotix.engine.GalvotixDisasterDirector;
import net.galvotix.item.BarometerItem;
import net.galvotix.item.DisasterJournalItem;
import net.galvotix.item.DisasterRadarItem;
import net.galvotix.item.WeatherControlRodItem;
import net.galvotix.network.GalvotixPackets;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalvotixMod implements ModInitializer {
    /**
     * Namespace for every identifier made below and the name given to the shared logger.
     */
    public static final String MOD_ID = "galvotix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * One director instance is created at class load and serves every world, since the tick hook
     * below passes each ticking world to this same object.
     */
    public static final GalvotixDisasterDirector DISASTER_DIRECTOR = new GalvotixDisasterDirector();

    /**
     * Block keys and item keys reuse the same path, for example "weather_station", but sit under
     * different registry keys (field_41254 versus field_41197), so the names do not clash. The
     * keys must stay above the block and item fields because static initializers run in textual
     * order, and moving them below would hand null to method_63500 and method_63686.
     */
    public static final class_5321<class_2248> WEATHER_STATION_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "weather_station"));
    public static final class_5321<class_2248> SEISMOGRAPH_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "seismograph"));
    public static final class_5321<class_2248> EVACUATION_SIREN_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "evacuation_siren"));
    public static final class_5321<class_2248> DISASTER_ANCHOR_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "disaster_anchor"));

    public static final class_5321<class_1792> WEATHER_STATION_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "weather_station"));
    public static final class_5321<class_1792> SEISMOGRAPH_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "seismograph"));
    public static final class_5321<class_1792> EVACUATION_SIREN_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "evacuation_siren"));
    public static final class_5321<class_1792> DISASTER_ANCHOR_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "disaster_anchor"));
    public static final class_5321<class_1792> BAROMETER_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "barometer"));
    public static final class_5321<class_1792> DISASTER_JOURNAL_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "disaster_journal"));
    public static final class_5321<class_1792> DISASTER_RADAR_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "disaster_radar"));
    public static final class_5321<class_1792> WEATHER_CONTROL_ROD_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "weather_control_rod"));

    /**
     * Each block gets its own key through method_63500 inside its settings chain, so the key
     * passed at registration must be the same one given here. The siren and anchor chains omit
     * method_22488 and use their own numbers and sound field.
     */
    public static final class_2248 WEATHER_STATION_BLOCK = new WeatherStationBlock(class_4970.class_2251.method_9637().method_63500(WEATHER_STATION_BLOCK_KEY).method_9632(3.5F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 SEISMOGRAPH_BLOCK = new SeismographBlock(class_4970.class_2251.method_9637().method_63500(SEISMOGRAPH_BLOCK_KEY).method_9632(3.5F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 EVACUATION_SIREN_BLOCK = new EvacuationSirenBlock(class_4970.class_2251.method_9637().method_63500(EVACUATION_SIREN_BLOCK_KEY).method_9632(4.0F).method_9626(class_2498.field_11533));
    public static final class_2248 DISASTER_ANCHOR_BLOCK = new DisasterAnchorBlock(class_4970.class_2251.method_9637().method_63500(DISASTER_ANCHOR_BLOCK_KEY).method_9632(5.0F).method_9626(class_2498.field_11531));

    /**
     * Each block item wraps the block instance declared above and carries the item key with the
     * same path as that block's key, which links block and item by name.
     */
    public static final class_1792 WEATHER_STATION_ITEM = new class_1747(WEATHER_STATION_BLOCK, new class_1792.class_1793().method_63686(WEATHER_STATION_ITEM_KEY));
    public static final class_1792 SEISMOGRAPH_ITEM = new class_1747(SEISMOGRAPH_BLOCK, new class_1792.class_1793().method_63686(SEISMOGRAPH_ITEM_KEY));
    public static final class_1792 EVACUATION_SIREN_ITEM = new class_1747(EVACUATION_SIREN_BLOCK, new class_1792.class_1793().method_63686(EVACUATION_SIREN_ITEM_KEY));
    public static final class_1792 DISASTER_ANCHOR_ITEM = new class_1747(DISASTER_ANCHOR_BLOCK, new class_1792.class_1793().method_63686(DISASTER_ANCHOR_ITEM_KEY));
    /**
     * The four standalone items add method_7889(1) to their settings, which the four block items
     * above do not.
     */
    public static final class_1792 BAROMETER_ITEM = new BarometerItem(new class_1792.class_1793().method_63686(BAROMETER_ITEM_KEY).method_7889(1));
    public static final class_1792 DISASTER_JOURNAL_ITEM = new DisasterJournalItem(new class_1792.class_1793().method_63686(DISASTER_JOURNAL_ITEM_KEY).method_7889(1));
    public static final class_1792 DISASTER_RADAR_ITEM = new DisasterRadarItem(new class_1792.class_1793().method_63686(DISASTER_RADAR_ITEM_KEY).method_7889(1));
    public static final class_1792 WEATHER_CONTROL_ROD_ITEM = new WeatherControlRodItem(new class_1792.class_1793().method_63686(WEATHER_CONTROL_ROD_ITEM_KEY).method_7889(1));

    /**
     * These are neither final nor set at class load, so any code that reads them before
     * onInitialize has assigned them gets null.
     */
    public static class_2591<WeatherStationBlockEntity> WEATHER_STATION_BE_TYPE;
    public static class_2591<SeismographBlockEntity> SEISMOGRAPH_BE_TYPE;
    public static class_2591<EvacuationSirenBlockEntity> EVACUATION_SIREN_BLOCK_ENTITY_TYPE;
    public static class_2591<DisasterAnchorBlockEntity> DISASTER_ANCHOR_BLOCK_ENTITY_TYPE;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Galvotix Natural Disaster Engine...");

        // Load config before anything reads it
        net.galvotix.config.GalvotixConfigManager.load();

        // The blocks are registered before the block entity types further down, which are built
        // from these same block instances.
        class_2378.method_39197(class_7923.field_41175, WEATHER_STATION_BLOCK_KEY, WEATHER_STATION_BLOCK);
        class_2378.method_39197(class_7923.field_41175, SEISMOGRAPH_BLOCK_KEY, SEISMOGRAPH_BLOCK);
        class_2378.method_39197(class_7923.field_41175, EVACUATION_SIREN_BLOCK_KEY, EVACUATION_SIREN_BLOCK);
        class_2378.method_39197(class_7923.field_41175, DISASTER_ANCHOR_BLOCK_KEY, DISASTER_ANCHOR_BLOCK);

        // Every item key registered here matches the key already stored in that item's settings,
        // as the registration call expects.
        class_2378.method_39197(class_7923.field_41178, WEATHER_STATION_ITEM_KEY, WEATHER_STATION_ITEM);
        class_2378.method_39197(class_7923.field_41178, SEISMOGRAPH_ITEM_KEY, SEISMOGRAPH_ITEM);
        class_2378.method_39197(class_7923.field_41178, EVACUATION_SIREN_ITEM_KEY, EVACUATION_SIREN_ITEM);
        class_2378.method_39197(class_7923.field_41178, DISASTER_ANCHOR_ITEM_KEY, DISASTER_ANCHOR_ITEM);
        class_2378.method_39197(class_7923.field_41178, BAROMETER_ITEM_KEY, BAROMETER_ITEM);
        class_2378.method_39197(class_7923.field_41178, DISASTER_JOURNAL_ITEM_KEY, DISASTER_JOURNAL_ITEM);
        class_2378.method_39197(class_7923.field_41178, DISASTER_RADAR_ITEM_KEY, DISASTER_RADAR_ITEM);
        class_2378.method_39197(class_7923.field_41178, WEATHER_CONTROL_ROD_ITEM_KEY, WEATHER_CONTROL_ROD_ITEM);

        // Each type binds one block entity constructor to one block and is registered under an id
        // ending in "_be", kept apart from the block id. The value returned by method_10230 is
        // stored so that other code can reach the registered type through these static fields.
        WEATHER_STATION_BE_TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MOD_ID, "weather_station_be"), FabricBlockEntityTypeBuilder.create(WeatherStationBlockEntity::new, WEATHER_STATION_BLOCK).build());
        SEISMOGRAPH_BE_TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MOD_ID, "seismograph_be"), FabricBlockEntityTypeBuilder.create(SeismographBlockEntity::new, SEISMOGRAPH_BLOCK).build());
        EVACUATION_SIREN_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MOD_ID, "evacuation_siren_be"), FabricBlockEntityTypeBuilder.create(EvacuationSirenBlockEntity::new, EVACUATION_SIREN_BLOCK).build());
        DISASTER_ANCHOR_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MOD_ID, "disaster_anchor_be"), FabricBlockEntityTypeBuilder.create(DisasterAnchorBlockEntity::new, DISASTER_ANCHOR_BLOCK).build());

        // The lambda runs later, whenever the entries of group field_41060 are built, not at this
        // point; the eight items are added in this fixed order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(WEATHER_STATION_ITEM);
            entries.method_45421(SEISMOGRAPH_ITEM);
            entries.method_45421(EVACUATION_SIREN_ITEM);
            entries.method_45421(DISASTER_ANCHOR_ITEM);
            entries.method_45421(BAROMETER_ITEM);
            entries.method_45421(DISASTER_JOURNAL_ITEM);
            entries.method_45421(DISASTER_RADAR_ITEM);
            entries.method_45421(WEATHER_CONTROL_ROD_ITEM);
        });

        // Payload types are registered during initialization, before the command callback and tick
        // hook that come after it are attached.
        GalvotixPackets.registerPayloads();
        // Register the mod's commands
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> net.galvotix.command.GalvotixCommands.register(dispatcher));
        // Runs once per world at the end of that world's tick. The director is ticked before the
        // temperature handler for the same world, so anything the director changes during the tick
        // is already in place when the handler runs.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            DISASTER_DIRECTOR.tick(world);
            net.galvotix.mechanics.TemperatureSurvivalHandler.tick(world);
        });
        // Reached only if every registration call above returned normally, because an exception
        // thrown earlier would skip this log line.
        LOGGER.info("Galvotix Natural Disaster Engine fully initialized!");
    }
}
