// Stand-in for Minecraft 1.21.4's NbtElement (class_2520): an NBT value with its type id.
package net.minecraft;

public interface class_2520 {
    byte method_10711();
}
