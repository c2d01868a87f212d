/*
 * Keeps the client settings in static fields and keeps them in step with a properties file.
 * loadConfig writes the current values first if the file is missing or unreadable, then reads both
 * keys. It accepts smoothness only within 0.1–1.0 and otherwise keeps the value already held. It
 * then rewrites the file in the fixed layout produced by saveConfig. Any IOException is rethrown
 * as an unchecked RuntimeException.
 */
package xewe.smoothcamera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Config {

    public static boolean enabled = true;

    /**
     * Fraction of the remaining distance the camera angles move on each update; at 1.0 the angles
     * reach the target at once.
     */
    public static float smoothness = 0.35f;

    public static void loadConfig(File file) {

        try {

            float temp_smoothness;

            // Writing the current values first gives the reader below a file to open when none
            // exists yet.
            if(!file.exists() || !file.canRead()) saveConfig(file);

            final FileInputStream FIS = new FileInputStream(file);
            final Properties properties = new Properties();

            properties.load(FIS);
            FIS.close();

            try {
                // A missing key falls back to the current value, and unparsable text is caught
                // below and keeps it too.
                temp_smoothness = Float.parseFloat(properties.getProperty("smoothness", String.valueOf(smoothness)));
            } catch (NumberFormatException e) {
                temp_smoothness = smoothness;
            }
            // Out-of-range values are rejected, not clamped: 0.05 or 1.5 leave smoothness
            // unchanged, while 0.5 is taken.
            smoothness = temp_smoothness < 0.1f?
                    smoothness:
                    temp_smoothness > 1.0f?
                            smoothness:
                            temp_smoothness;

            // Boolean.parseBoolean is true only for "true" in any case, so any other text, such as
            // "yes", turns smoothing off.
            enabled = Boolean.parseBoolean(properties.computeIfAbsent("enabled", k -> enabled).toString());

            // Rewriting drops unknown keys and replaces rejected values with the ones now in
            // effect.
            saveConfig(file);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    public static void saveConfig(File file) {

        try {

            // Passing false truncates any existing content rather than appending to it.
            final FileOutputStream FOS = new FileOutputStream(file, false);

            FOS.write(
                    String.format(
                            "enabled=%s\n\n#Range: 0.1 - 1.0\nsmoothness=%s\n",
                            enabled,
                            smoothness
                    ).getBytes()
            );

            FOS.close();

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

}
