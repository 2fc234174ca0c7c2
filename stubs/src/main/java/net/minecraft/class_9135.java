// Stand-in for Minecraft 1.21.4's PacketCodecs (class_9135).
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class class_9135 {
    public static final class_9139<class_9129, Float> field_48552 = of(class_9129::readFloat, class_9129::writeFloat);
    /**
     * No length limit here; the real string codec rejects strings over 32767 characters.
     */
    public static final class_9139<class_9129, String> field_48554 = of(class_9129::readString, class_9129::writeString);

    private static <V> class_9139<class_9129, V> of(Function<class_9129, V> read, BiConsumer<class_9129, V> write) {
        return new class_9139<>() {
            @Override
            public V decode(class_9129 buf) {
                return read.apply(buf);
            }

            @Override
            public void encode(class_9129 buf, V value) {
                write.accept(buf, value);
            }
        };
    }
}
