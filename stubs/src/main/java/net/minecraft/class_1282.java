// Stand-in for Minecraft 1.21.4's DamageSource (class_1282), known by its type name.
package net.minecraft;

public record class_1282(String name) {
}
