/*
 * After the render method finishes, the camera matrix stack is rotated and translated using
 * ScreenShakeHandler's current intensity and X/Y offsets.
 */
package net.galvotix.mixin;

import net.galvotix.client.ScreenShakeHandler;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into GameRenderer to apply screen shake.
 */
@Mixin(class_757.class)
public class GameRendererMixin {

    /**
     * Apply screen shake by adjusting the camera.
     */
    @Inject(method = "method_3198", at = @At("TAIL"))
    private void galvotix$applyScreenShake(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        float shake = ScreenShakeHandler.getShakeIntensity();
        // Intensity only decides whether shake is applied, while the offsets set how large it is.
        if (shake > 0) {
            float offX = ScreenShakeHandler.getOffsetX();
            float offY = ScreenShakeHandler.getOffsetY();

            // Rotate and translate the camera
            matrices.method_22907(class_7833.field_40718.rotationDegrees(offX * 40.0f));
            // Offsets become degrees, so X 0.5 gives 20° and Y 0.5 gives 15°.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(offY * 30.0f));
            // The translation comes after the rotations, so it moves along the rotated axes; an
            // offset of 0.5 moves 0.1.
            matrices.method_22904(offX * 0.2, offY * 0.2, 0);
        }
    }
}
