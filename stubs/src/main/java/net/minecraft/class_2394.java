// Stand-in for Minecraft 1.21.4's ParticleEffect (class_2394).
package net.minecraft;

public interface class_2394 {
}
