// Stand-in for Minecraft 1.21.4's BlockEntityType (class_2591): the blocks a block entity type is bound to.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final Set<class_2248> blocks;

    public class_2591(Set<class_2248> blocks) {
        this.blocks = blocks;
    }

    public Set<class_2248> blocks() {
        return blocks;
    }
}
