// Stand-in for Minecraft 1.21.4's SoundEvent (class_3414), known by its id.
package net.minecraft;

public record class_3414(String id) {
    @Override
    public String toString() {
        return id;
    }
}
