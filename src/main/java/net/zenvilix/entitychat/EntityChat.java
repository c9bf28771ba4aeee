/*
 * Main mod entrypoint: it holds the shared logger named by MOD_ID and logs one line when
 * initialized.
 */
package net.zenvilix.entitychat;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityChat implements ModInitializer {
	
	public static final String MOD_ID = "entity-chat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("EntityChat initialized");
	}
}
