// Stand-in for the game's main: turns one first-person camera to each pair of args, yaw then pitch.
package net.minecraft.client.main;

import net.minecraft.class_4184;

public class Main {
	public static void main(String[] args) {
		class_4184 camera = new class_4184();
		for (int i = 0; i + 1 < args.length; i += 2) {
			camera.update(false, Float.parseFloat(args[i]), Float.parseFloat(args[i + 1]));
			System.out.println("yaw=" + camera.getYaw() + " pitch=" + camera.getPitch());
		}
	}
}
