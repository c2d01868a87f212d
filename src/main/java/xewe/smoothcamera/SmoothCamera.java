/*
 * Common Fabric entry point that only defines the mod ID and a logger; initialization does
 * nothing.
 */
package xewe.smoothcamera;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmoothCamera implements ModInitializer {
	public static final String MOD_ID = "smooth-camera";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

	}
}
