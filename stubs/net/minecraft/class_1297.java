// Stand-in for a Minecraft entity.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    private final float height;

    public class_1297(double x, double y, double z, float height) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.height = height;
    }

    public class_238 method_5829() {
        // Fixed 0.6 width here; Minecraft takes width from entity type.
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_17682() {
        return height;
    }
}
