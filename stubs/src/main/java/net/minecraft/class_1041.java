// Stand-in for Minecraft 1.21.4's Window (class_1041): an 854 by 480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 427;
    }
}
