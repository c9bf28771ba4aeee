// Stand-in for Minecraft's entity renderer factory and its context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_963 method_32166(class_5618 context);

    class class_5618 {
    }
}
