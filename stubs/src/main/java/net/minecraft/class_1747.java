// Stand-in for Minecraft 1.21.4's BlockItem (class_1747): the item of a block (the host places
// blocks directly).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
    }
}
