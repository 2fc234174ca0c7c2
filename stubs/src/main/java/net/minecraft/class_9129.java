// Stand-in for Minecraft 1.21.4's RegistryByteBuf (class_9129): bytes written, then read back in order.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public void writeFloat(float value) {
        buffer.putFloat(value);
    }

    public float readFloat() {
        float value = buffer.getFloat(readIndex);
        readIndex += Float.BYTES;
        return value;
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Four-byte length prefix, where the real buffer writes a VarInt.
        buffer.putInt(bytes.length).put(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[buffer.getInt(readIndex)];
        buffer.get(readIndex + Integer.BYTES, bytes);
        readIndex += Integer.BYTES + bytes.length;
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
