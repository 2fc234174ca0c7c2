// Stand-in for Minecraft 1.21.4's Text (class_2561): chat text, plain here.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    String getString();
}
