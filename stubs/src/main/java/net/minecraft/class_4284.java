// Stand-in for Minecraft 1.21.4's DataFixTypes (class_4284): none are needed here.
package net.minecraft;

public enum class_4284 {
}
