// Stand-in for Minecraft's entity render dispatcher.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    public final Quaternionf cameraRotation = new Quaternionf();

    public Quaternionf method_24197() {
        return cameraRotation;
    }
}
