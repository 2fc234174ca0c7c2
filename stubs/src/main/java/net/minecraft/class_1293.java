// Stand-in for Minecraft 1.21.4's StatusEffectInstance (class_1293).
package net.minecraft;

/**
 * Immutable here, unlike Minecraft's class.
 */
public record class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
    @Override
    public String toString() {
        return effect.comp_349().id() + " " + (amplifier + 1) + " (" + duration + " ticks)";
    }
}
