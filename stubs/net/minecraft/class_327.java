// Stand-in for Minecraft's text renderer: glyphs 6 units wide; it keeps each line it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public enum class_6415 { field_33993 }

    public record Drawn(String text, int color, boolean shadow, Vector3f position) {
        public String toString() {
            return String.format("\"%s\" #%06X at (%.2f, %.2f, %.2f)", text, color, position.x, position.y, position.z);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        String[] words = text.string().split(" ");
        String line = words[0];
        for (int i = 1; i < words.length; i++) {
            if (width(line + " " + words[i]) > maxWidth) {
                lines.add(new class_5481(line));
                line = words[i];
            } else {
                line += " " + words[i];
            }
        }
        lines.add(new class_5481(line));
        return lines;
    }

    public int method_30880(class_5481 line) {
        return width(line.text());
    }

    public int method_22942(class_5481 line, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        // Only records the line and its transformed origin; buffers, layer, background and light
        // are ignored.
        drawn.add(new Drawn(line.text(), color, shadow, matrix.transformPosition(new Vector3f(x, y, 0))));
        return (int) x + method_30880(line);
    }

    private static int width(String text) {
        return text.length() * 6;
    }
}
