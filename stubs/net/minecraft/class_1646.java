// Stand-in for Minecraft's villager.
package net.minecraft;

public class class_1646 extends class_1297 {
    /**
     * Minecraft keeps custom names as Text.
     */
    public String customName;

    public class_1646(double x, double y, double z) {
        super(x, y, z, 1.95f);
    }

    public String toString() {
        return String.format("villager at (%.0f, %.0f)%s", x, z, customName == null ? "" : " named " + customName);
    }
}
