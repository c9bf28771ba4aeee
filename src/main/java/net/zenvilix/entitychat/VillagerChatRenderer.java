/*
 * Draws class_1646 entities through class_963 and then adds a wrapped, centered text label above
 * each entity that VillagerChatManager reports as showing a line. The overridden method_4072
 * forwards to render. render calls the superclass drawing first, then runs a manager update and
 * reads the visible snapshot.
 */
package net.zenvilix.entitychat;

import java.util.Map;

import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5481;
import net.minecraft.class_5617;
import net.minecraft.class_963;

public class VillagerChatRenderer extends class_963 {
    public VillagerChatRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * super.method_4072 reaches class_963's version rather than the override, which keeps render
     * and method_4072 from calling each other endlessly.
     */
    public void render(class_1646 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);

        // Update manager logic each frame
        VillagerChatManager.getInstance().updateVillagers();

        // The snapshot is rebuilt on every call, so a label is gone as soon as the manager marks
        // its entity hidden.
        Map<class_1646, String> visibleChats = VillagerChatManager.getInstance().getVisibleChats();
        if (visibleChats.containsKey(entity)) {
            renderChatLabel(entity, visibleChats.get(entity), matrices, vertexConsumers, light);
        }
    }

    private void renderChatLabel(class_1646 entity, String message, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        if (client.field_1724.method_5858(entity) > 4096) return;

        // The push here pairs with the pop at the end, so the translation, rotation and scale
        // below apply only to this label.
        matrices.method_22903();
        // Example: a method_17682 of 1.95 gives 2.45, or 2.85 when method_4071 is true.
        double baseHeight = entity.method_17682() + 0.5;
        if (method_4071(entity)) {
            baseHeight += 0.4;
        }
        matrices.method_22904(0.0, baseHeight, 0.0);

        matrices.method_22907(client.method_1561().method_24197());
        float scale = 0.02f;
        matrices.method_22905(-scale, -scale, -scale);

        var textRenderer = client.field_1772;

        int maxWidth = 100;
        var lines = textRenderer.method_1728(class_2561.method_43470(message), maxWidth);

        int lineHeight = 10;
        int totalHeight = lines.size() * lineHeight;
        // This centers the text block vertically: three lines give totalHeight 30 and yStart -15,
        // which places the lines at -15, -5 and 5.
        int yStart = -totalHeight / 2;

        for (int i = 0; i < lines.size(); i++) {
            class_5481 line = lines.get(i);
            float xOffset = -textRenderer.method_30880(line) / 2.0f;
            int yOffset = yStart + i * lineHeight;

            textRenderer.method_22942(
                    line,
                    xOffset,
                    yOffset,
                    0xF5FF94,
                    true,
                    matrices.method_23760().method_23761(),
                    vertexConsumers,
                    class_327.class_6415.field_33993,
                    0,
                    light
                    );
        }

        matrices.method_22909();
    }

    @Override
    public void method_4072(class_1646 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        render(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
