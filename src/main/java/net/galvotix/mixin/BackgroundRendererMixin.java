package net.galvotix.mixin;

public class BackgroundRendererMixin {
}
