// Stand-in for Minecraft 1.21.4's LivingEntity (class_1309): health, status effects and equipment.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private float health = 20.0f;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.eyeHeight = 1.62;
    }

    public float getHealth() { return health; }

    public Collection<class_1293> getStatusEffects() { return effects.values(); }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Minecraft first applies invulnerability, armor and resistance; here the full amount
        // comes straight off health.
        health = Math.max(0.0f, health - amount);
        return true;
    }
}
