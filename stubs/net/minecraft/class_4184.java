// Plain stand-in for the game's camera; CameraMixin overwrites method_19325.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
	private float field_18717;
	private float field_18718;
	private final Quaternionf field_21518 = new Quaternionf();
	private final Vector3f field_18714 = new Vector3f();
	private final Vector3f field_18715 = new Vector3f();
	private final Vector3f field_18716 = new Vector3f();
	private boolean field_18719;

	public void update(boolean thirdPerson, float yaw, float pitch) {
		field_18719 = thirdPerson;
		method_19325(yaw, pitch);
	}

	/**
	 * Stores only yaw and pitch; the game's version also sets the rotation quaternion.
	 */
	protected void method_19325(float yaw, float pitch) {
		field_18718 = yaw;
		field_18717 = pitch;
	}

	public float getYaw() { return field_18718; }

	public float getPitch() { return field_18717; }

	public Quaternionf getRotation() { return field_21518; }
}
