// Stand-in for Minecraft 1.21.4's ClientWorld (class_638): the client's side of the world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
