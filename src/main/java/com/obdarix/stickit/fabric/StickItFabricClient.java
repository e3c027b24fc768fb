/*
 * Client setup on Fabric initializes the shared client state, registers the key category and then
 * the placement key, binds `PlacedItemsRenderer` to the placed-items block entity type, and calls
 * `StickItClient.tick` at the end of every client tick.
 */
package com.obdarix.stickit.fabric;

import com.obdarix.stickit.StickItRegistry;
import com.obdarix.stickit.client.PlacedItemsRenderer;
import com.obdarix.stickit.client.StickItClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public class StickItFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        StickItClient.init();
        // The category is registered before the key mapping that belongs to it.
        KeyMapping.Category.register(StickItClient.CATEGORY.id());
        KeyMappingHelper.registerKeyMapping(StickItClient.KEY_PLACE);
        BlockEntityRenderers.register(StickItRegistry.BLOCK_ENTITY, PlacedItemsRenderer::new);

        ClientTickEvents.END_CLIENT_TICK.register(client -> StickItClient.tick());
    }
}
