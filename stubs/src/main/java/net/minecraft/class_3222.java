// Stand-in for Minecraft 1.21.4's ServerPlayerEntity (class_3222): the one player, whose chat lines
// are printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    private final List<String> messages = new ArrayList<>();
    private int permissionLevel = 4;

    public class_3222(class_3218 world) {
        super(world);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public List<String> messages() { return messages; }

    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }
}
