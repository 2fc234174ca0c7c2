// Stand-in for Minecraft 1.21.4's GameRenderer (class_757): only a mixin target here; nothing renders.
package net.minecraft;

public class class_757 {
}
