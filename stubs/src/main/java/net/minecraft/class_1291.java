// Stand-in for Minecraft 1.21.4's StatusEffect (class_1291), known by its id.
package net.minecraft;

public record class_1291(String id) {
}
