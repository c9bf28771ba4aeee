// Example start, a stand-in for Fabric Loader and the Minecraft client.
package example;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.*;

public class Start {
    public static final class_310 CLIENT = class_310.method_1551();
    public static class_963 villagerRenderer;

    public static void main(String[] args) throws Exception {
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (args.length > 0 && args[0].equals("datagen")) {
            for (DataGeneratorEntrypoint generator : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                generator.onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("Ran " + generator.getClass().getName());
            }
            return;
        }
        startClient();
        scene();
        villager(3, 2, null);
        villager(-5, 4, "Bob");
        villager(100, 0, null);
        long frames = 20 * (args.length > 0 ? Long.parseLong(args[0]) : 40);
        for (int frame = 0; frame < frames; frame++, Thread.sleep(50)) {
            String second = frame / 20 + "s ";
            Map<class_1646, List<class_327.Drawn>> drawn = frame();
            if (frame % 20 == 0) drawn.forEach((villager, lines) -> System.out.println(second + villager + ": " + lines));
        }
    }

    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        var json = JsonParser.parseReader(new InputStreamReader(Start.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement name : json.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            // Entries are read as plain class names built through a public no-argument
            // constructor; Fabric Loader also accepts object entries and member references, which
            // fail here.
            found.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
        }
        return found;
    }

    public static void startClient() throws Exception {
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // The renderer is built at once with an empty context; Minecraft builds entity renderers
        // on each resource reload.
        villagerRenderer = EntityRendererRegistry.FACTORIES.get(class_1299.field_6077).method_32166(new class_5617.class_5618());
    }

    public static void scene() {
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1724 = new class_746(0, 64, 0);
        CLIENT.field_1687.entities.add(CLIENT.field_1724);
    }

    public static class_1646 villager(double x, double z, String customName) {
        class_1646 villager = new class_1646(x, 64, z);
        villager.customName = customName;
        CLIENT.field_1687.entities.add(villager);
        return villager;
    }

    public static Map<class_1646, List<class_327.Drawn>> frame() {
        Map<class_1646, List<class_327.Drawn>> frame = new LinkedHashMap<>();
        for (class_1297 entity : CLIENT.field_1687.entities) {
            if (entity instanceof class_1646 villager) frame.put(villager, draw(villager));
        }
        return frame;
    }

    public static List<class_327.Drawn> draw(class_1646 villager) {
        class_4587 matrices = new class_4587();
        matrices.method_22904(villager.x, villager.y, villager.z);
        CLIENT.field_1772.drawn.clear();
        villagerRenderer.method_4072(villager, 0, 1, matrices, null, 0xF000F0);
        return List.copyOf(CLIENT.field_1772.drawn);
    }
}
