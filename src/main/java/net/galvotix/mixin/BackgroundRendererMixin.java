package net.galvotix.mixin;

import net.galvotix.client.AtmosphereManager;
import net.minecraft.class_758;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into BackgroundRenderer to tint the fog near a disaster.
 */
@Mixin(class_758.class)
public class BackgroundRendererMixin {

    /**
     * Replace the fog colour with AtmosphereManager's eased tint while it has an override; the
     * alpha stays as computed.
     */
    @Inject(method = "method_62185", at = @At("RETURN"), cancellable = true)
    private static void galvotix$applyFogTint(CallbackInfoReturnable<Vector4f> cir) {
        if (AtmosphereManager.hasActiveOverride()) {
            cir.setReturnValue(new Vector4f(AtmosphereManager.getFogRed(), AtmosphereManager.getFogGreen(), AtmosphereManager.getFogBlue(), cir.getReturnValue().w));
        }
    }
}
