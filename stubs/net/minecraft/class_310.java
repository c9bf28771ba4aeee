// Stand-in for the Minecraft client.
package net.minecraft;

public class class_310 {
    /**
     * Built eagerly here; Minecraft sets its instance in the client constructor.
     */
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_898 renderDispatcher = new class_898();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return renderDispatcher;
    }
}
