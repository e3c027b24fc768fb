/*
 * Sets up the mod on Fabric: it loads the config from the loader's config directory, builds the
 * shared block, item, block entity and render-type component by handing `PlacedItemsBlock::new` to
 * `StickItRegistry.init`, then adds them to the game registries under their shared ids. `init`
 * runs before the registrations that read its fields. The two client-to-server payloads are then
 * declared and given handlers, and block picking is hooked for the placed-items block.
 */
package com.obdarix.stickit.fabric;

import com.obdarix.stickit.StickIt;
import com.obdarix.stickit.StickItConfig;
import com.obdarix.stickit.StickItRegistry;
import com.obdarix.stickit.block.PlacedItemsBlock;
import com.obdarix.stickit.network.PlaceItemPayload;
import com.obdarix.stickit.network.RotateTilePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerPickItemEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class StickItFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        StickItConfig.load(FabricLoader.getInstance().getConfigDir());
        StickItRegistry.init(PlacedItemsBlock::new);
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, StickIt.RENDER_TYPE_ID, StickItRegistry.RENDER_TYPE);
        Registry.register(BuiltInRegistries.BLOCK, StickIt.PLACED_ITEMS_ID, StickItRegistry.BLOCK);
        Registry.register(BuiltInRegistries.ITEM, StickIt.PLACED_ITEMS_ID, StickItRegistry.ITEM);
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, StickIt.PLACED_ITEMS_ID, StickItRegistry.BLOCK_ENTITY);
        // Each payload type is registered with its codec before its receiver is attached below,
        // since Fabric rejects receivers for unregistered types.
        PayloadTypeRegistry.serverboundPlay().register(PlaceItemPayload.TYPE, PlaceItemPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RotateTilePayload.TYPE, RotateTilePayload.STREAM_CODEC);
        // The sending player is passed straight to the payload's own handler.
        ServerPlayNetworking.registerGlobalReceiver(PlaceItemPayload.TYPE, (payload, context) -> payload.handle(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(RotateTilePayload.TYPE, (payload, context) -> payload.handle(context.player()));
        // Returning null for any other block leaves the pick to other listeners and vanilla
        // behaviour.
        PlayerPickItemEvents.BLOCK.register((player, pos, state, includeData) -> state.is(StickItRegistry.BLOCK) ? StickItRegistry.BLOCK.pickStack(player.level(), pos, player) : null);
    }
}
