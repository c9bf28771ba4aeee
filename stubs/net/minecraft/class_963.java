// Stand-in for Minecraft's villager renderer.
package net.minecraft;

public class class_963 {
    public class_963(class_5617.class_5618 context) {
    }

    /**
     * Draws nothing here, unlike Minecraft's renderer.
     */
    public void method_4072(class_1646 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    protected boolean method_4071(class_1646 entity) {
        return entity.customName != null;
    }
}
