// Stand-in for Minecraft 1.21.4's SimpleParticleType (class_2400), known by its id.
package net.minecraft;

public record class_2400(String id) implements class_2394 {
    @Override
    public String toString() {
        return id;
    }
}
