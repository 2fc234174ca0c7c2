// Stand-in for Minecraft 1.21.4's RegistryWrapper (class_7225) and its WrapperLookup (class_7874),
// handed to world data when it is saved and loaded.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
