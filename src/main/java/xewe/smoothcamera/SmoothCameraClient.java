/*
 * Client entry point that loads the smoothing settings once at startup.
 */
package xewe.smoothcamera;

import java.io.File;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class SmoothCameraClient implements ClientModInitializer {
	public static final String MOD_ID = "smooth-camera";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		// The path is relative to the working directory, and the file is created with defaults
		// when absent.
		File configFile = new File("config", "smooth-camera-client.properties");
		Config.loadConfig(configFile);
	}
}
