// Stand-in for Minecraft 1.21.4's ClientPlayerEntity (class_746): the client's copy of the player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) {
        super(world);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[client] " + message.getString());
    }
}
