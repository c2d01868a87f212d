/*
 * Checks that the mixin-patched camera eases first-person yaw and pitch by the smoothness fraction
 * only while Config.enabled is true; the class is loaded by name through Launcher.LOADER so that
 * the mixin is applied.
 */
package xewe.smoothcamera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import net.fabricmc.loader.Launcher;
import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

class CameraMixinTest {
	@Test
	void easesInFirstPersonOnlyWhileEnabled() throws Exception {
		Launcher.launch();
		Config.enabled = true;
		Config.smoothness = 0.35f;
		Class<?> type = Launcher.LOADER.loadClass("net.minecraft.class_4184");
		Object camera = type.getConstructor().newInstance();
		Method update = type.getMethod("update", boolean.class, float.class, float.class);
		Method yaw = type.getMethod("getYaw");
		update.invoke(camera, false, 10f, 20f);
		// Starting from zero with smoothness 0.35, a target yaw of 10 gives 3.5 and a target pitch
		// of 20 gives 7.
		assertEquals(3.5f, yaw.invoke(camera));
		assertEquals(7f, type.getMethod("getPitch").invoke(camera));
		float radians = (float) Math.PI / 180;
		assertEquals(new Quaternionf().rotationYXZ(-3.5f * radians, 7f * radians, 0), type.getMethod("getRotation").invoke(camera));
		// Third person skips easing and lands on 10.
		update.invoke(camera, true, 10f, 20f);
		assertEquals(10f, yaw.invoke(camera));
		Config.enabled = false;
		update.invoke(camera, false, 0f, 0f);
		assertEquals(0f, yaw.invoke(camera));
	}
}
