// Stand-in for Minecraft's client player.
package net.minecraft;

public class class_746 extends class_1297 {
    public class_746(double x, double y, double z) {
        super(x, y, z, 1.8f);
    }
}
