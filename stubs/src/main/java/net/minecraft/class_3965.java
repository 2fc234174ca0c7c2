// Stand-in for Minecraft 1.21.4's BlockHitResult (class_3965): the block a player used.
package net.minecraft;

public record class_3965(class_2338 method_17777) {
}
