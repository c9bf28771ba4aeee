/*
 * Client entrypoint that, when initialized, registers VillagerChatRenderer's constructor as the
 * renderer factory for class_1299.field_6077.
 */
package net.zenvilix.entitychat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;

public class EntityChatClient implements ClientModInitializer{
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(class_1299.field_6077, VillagerChatRenderer::new);
    }
}
