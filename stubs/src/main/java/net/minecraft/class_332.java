// Stand-in for Minecraft 1.21.4's DrawContext (class_332): prints what it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    private void draw(String line) {
        drawn.add(line);
        System.out.println("[hud] " + line);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are printed as passed; the real DrawContext orders them before filling.
        draw(String.format("fill (%d, %d)-(%d, %d) #%08X", x1, y1, x2, y2, color));
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        draw(String.format("text \"%s\" at (%d, %d) #%06X", text.getString(), x, y, color));
        return x + renderer.method_1727(text.getString());
    }
}
