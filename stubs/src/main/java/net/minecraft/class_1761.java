// Stand-in for Minecraft 1.21.4's ItemGroup (class_1761) and ItemGroup.Entries (class_7704).
package net.minecraft;

public class class_1761 {
    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
