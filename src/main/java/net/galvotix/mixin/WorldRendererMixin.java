/*
 * Declares a mixin on class_761 with no members, so it alters nothing.
 */
package net.galvotix.mixin;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_761.class)
public class WorldRendererMixin {
}
