/*
 * Replaces a method of class_4184 with a Mixin @Overwrite so that the stored pitch and yaw ease
 * toward each requested angle instead of jumping to it. Each call moves them a Config.smoothness
 * fraction of the remaining distance. When Config.enabled is false or field_18719 is set, they
 * snap straight to the target. The quaternion and the three direction vectors are then rebuilt
 * from the stored angles, so every reader sees the smoothed orientation.
 */
package xewe.smoothcamera.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import xewe.smoothcamera.Config;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public class CameraMixin {

    /**
     * Pitch in degrees, eased toward the requested pitch below.
     */
    @Shadow private float field_18717;

    /**
     * Yaw in degrees, eased toward the requested yaw below.
     */
    @Shadow private float field_18718;

    @Shadow @Final @Mutable private final Quaternionf field_21518;

    @Shadow @Final @Mutable private final Vector3f field_18714;

    @Shadow @Final @Mutable private final Vector3f field_18715;

    @Shadow @Final @Mutable private final Vector3f field_18716;

    /**
     * When true, smoothing is bypassed and both angles snap to the target.
     */
    @Shadow private boolean field_18719;

    /**
     * Java requires each final field to be assigned in a constructor.
     */
    public CameraMixin(Quaternionf rotation, Vector3f horizontalPlane, Vector3f verticalPlane, Vector3f diagonalPlane) {
        field_21518 = rotation;
        this.field_18714 = horizontalPlane;
        this.field_18715 = verticalPlane;
        this.field_18716 = diagonalPlane;
    }

    @Overwrite
    public void method_19325(float yaw, float pitch) {

        // Stored angles ease toward the target by the configured factor
        this.field_18717 = Config.enabled && !field_18719?
                org.joml.Math.lerp(this.field_18717, pitch, Config.smoothness):
                pitch;

        // lerp gives a + (b - a) * t: from yaw 0 toward 90 at 0.35, one call gives 31.5 and the
        // next gives 51.975.
        this.field_18718 = Config.enabled && !field_18719?
                org.joml.Math.lerp(this.field_18718, yaw, Config.smoothness):
                yaw;

        // Degrees are converted to radians. The rotation is built from the stored angles.
        this.field_21518.rotationYXZ(
                -this.field_18718 * ((float)Math.PI / 180),
                this.field_18717 * ((float)Math.PI / 180),
                0.0F
        );

        // Each vector is reset to its unit axis before rotating, so rotations never accumulate
        // across calls.
        this.field_18714.set(0.0F, 0.0F, 1.0F).rotate(this.field_21518);
        this.field_18715.set(0.0F, 1.0F, 0.0F).rotate(this.field_21518);
        this.field_18716.set(1.0F, 0.0F, 0.0F).rotate(this.field_21518);

    }

}
