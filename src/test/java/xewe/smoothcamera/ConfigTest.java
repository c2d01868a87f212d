/*
 * Checks that Config.loadConfig writes the current settings to a missing file, reads them back,
 * keeps the previous value for an absent key or for a smoothness outside 0.1 to 1.0, and rewrites
 * the file.
 */
package xewe.smoothcamera;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
	@TempDir File dir;

	@Test
	void writesDefaultsReadsInRangeKeepsTheRest() throws Exception {
		// Config is static and shared, so reset it to the values that the first written file
		// expects.
		Config.enabled = true;
		Config.smoothness = 0.35f;
		File file = new File(dir, "config.properties");
		Config.loadConfig(file);
		assertEquals("enabled=true\n\n#Range: 0.1 - 1.0\nsmoothness=0.35\n", Files.readString(file.toPath()));

		Files.writeString(file.toPath(), "enabled=false\nsmoothness=0.5\n");
		Config.loadConfig(file);
		assertFalse(Config.enabled);
		assertEquals(0.5f, Config.smoothness);

		for (String outOfRange : new String[] {"0.05", "1.5"}) {
			Files.writeString(file.toPath(), "smoothness=" + outOfRange + "\n");
			Config.loadConfig(file);
			assertFalse(Config.enabled);
			assertEquals(0.5f, Config.smoothness);
		}
		assertEquals("enabled=false\n\n#Range: 0.1 - 1.0\nsmoothness=0.5\n", Files.readString(file.toPath()));
	}
}
