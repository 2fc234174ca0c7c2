// Stand-in for Minecraft 1.21.4's NbtList (class_2499).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public byte method_10711() {
        return 9;
    }

    public class_2487 method_10602(int index) {
        // An index out of range throws here; the real NbtList gives an empty compound.
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }
}
