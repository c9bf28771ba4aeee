/*
 * JUnit tests that start the stubbed client once, then check the mod's entrypoints, its mixin
 * config against the target class, and the chat lines drawn over villagers. Tests share Start's
 * static client and renderer and the VillagerChatManager singleton; Start.scene() resets the world
 * and player before each test that needs them. Label tests poll Start.frame() in real time every
 * 20 ms, so they run for tens of seconds.
 */
package net.zenvilix.entitychat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import example.Start;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1646;
import net.minecraft.class_327;
import net.minecraft.class_5481;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;

class EntityChatTest {
    /**
     * Runs once: Start.startClient calls the client entrypoints and builds the renderer that every
     * drawing test uses; with no villager factory registered it throws.
     */
    @BeforeAll
    static void startClient() throws Exception {
        Start.startClient();
    }

    @Test
    void mainEntrypointLogsUnderTheModsLogger() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured so the log line can be searched, and it is restored before
        // asserting so the failure message prints normally.
        System.setErr(new PrintStream(log, true));
        Start.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        System.setErr(err);
        assertTrue(log.toString().contains("INFO entity-chat - EntityChat initialized"), log.toString());
    }

    @Test
    void clientEntrypointRegistersTheVillagerChatRenderer() {
        assertInstanceOf(VillagerChatRenderer.class, Start.villagerRenderer);
    }

    @Test
    void mixinConfigAppliesExampleMixinToAMethodOfItsTarget() throws Exception {
        JsonObject config = JsonParser.parseReader(
                new InputStreamReader(getClass().getResourceAsStream("/entity-chat.mixins.json"))).getAsJsonObject();
        assertEquals("[\"ExampleMixin\"]", config.get("mixins").toString());
        String mixin = config.get("package").getAsString() + ".ExampleMixin";
        ClassNode node = new ClassNode();
        new ClassReader(mixin).accept(node, 0);
        // ASM keeps annotation members as alternating names and values, so index 1 is the first
        // member's value of the first class-retained annotation, read as a list of Types.
        Type target = (Type) ((List<?>) node.invisibleAnnotations.get(0).values.get(1)).get(0);
        for (Method handler : Class.forName(mixin).getDeclaredMethods()) {
            // Example: an injected string method_3735()V gives the name method_3735, which must
            // resolve to a no-argument method whose descriptor ()V rebuilds the same string.
            String injected = handler.getAnnotation(Inject.class).method()[0];
            Method method = Class.forName(target.getClassName())
                    .getDeclaredMethod(injected.substring(0, injected.indexOf('(')));
            assertEquals(injected, method.getName() + Type.getMethodDescriptor(method));
        }
    }

    @Test
    void nearVillagersShowALineOverTheirHeadsForSevenSeconds() throws Exception {
        Start.scene();
        Start.villager(3, 2, null);
        Start.villager(-5, 4, "Bob");
        Map<class_1646, Long> shown = new HashMap<>(), hidden = new HashMap<>();
        for (long start = System.currentTimeMillis(); hidden.size() < 2; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            // 33 s covers the 25.1 s bound for a first line plus 7 s on screen, with slack.
            assertTrue(now - start < 33000);
            Start.frame().forEach((villager, lines) -> {
                if (lines.isEmpty() && shown.containsKey(villager)) {
                    hidden.putIfAbsent(villager, now);
                } else if (!lines.isEmpty() && shown.putIfAbsent(villager, now) == null) {
                    assertTrue(now - start <= 25100);
                    assertLabel(villager, lines);
                }
            });
        }
        // Each villager must stay labelled 7000 ms, within 300 ms, between its first shown and
        // first hidden frame.
        hidden.forEach((villager, time) -> assertEquals(7000, time - shown.get(villager), 300));
    }

    private static void assertLabel(class_1646 villager, List<class_327.Drawn> lines) {
        assertEquals(VillagerChatManager.getInstance().getVisibleChats().get(villager),
                String.join(" ", lines.stream().map(class_327.Drawn::text).toList()));
        // Example: at y 64 with height 1.95, the middle is 66.45, or 66.85 with a custom name.
        double middle = villager.y + villager.method_17682() + (villager.customName == null ? 0.5 : 0.9);
        for (int i = 0; i < lines.size(); i++) {
            String text = lines.get(i).text();
            assertTrue(width(text) <= 100 || !text.contains(" "));
            // Wrapping must be greedy: a line followed by another would exceed 100 if the next
            // line's first word were added.
            if (i + 1 < lines.size()) assertTrue(width(text + " " + lines.get(i + 1).text().split(" ")[0]) > 100);
            assertEquals(0xF5FF94, lines.get(i).color());
            assertTrue(lines.get(i).shadow());
            // The label's scale of -0.02 turns text x and y around in the world.
            assertEquals(0, lines.get(i).position().distance((float) (villager.x + 0.01 * width(text)),
                    (float) (middle - 0.02 * (10 * i - lines.size() * 5)), (float) villager.z), 1e-3);
        }
    }

    private static int width(String text) {
        return Start.CLIENT.field_1772.method_30880(new class_5481(text));
    }

    @Test
    void noLineWithoutAWorldOutsideTheBoxOrBeyond64Blocks() throws Exception {
        Start.scene();
        var left = new WeakReference<>(Start.villager(1, 1, null));
        Start.frame();
        Start.CLIENT.field_1687 = null;
        assertEquals(List.of(), Start.draw(new class_1646(1, 64, 1)));
        Start.scene();
        // beyond is about 70.7 blocks from the player, squared 5000 over 4096, so it may speak but
        // is never drawn; outside must never speak.
        class_1646 outside = Start.villager(100, 0, null), beyond = Start.villager(50, 50, null);
        boolean beyondSpoke = false;
        for (long start = System.currentTimeMillis(); System.currentTimeMillis() - start < 25100; Thread.sleep(20)) {
            assertEquals(List.of(), Start.frame().get(beyond));
            Map<class_1646, String> visible = VillagerChatManager.getInstance().getVisibleChats();
            assertFalse(visible.containsKey(outside));
            beyondSpoke |= visible.containsKey(beyond);
        }
        assertTrue(beyondSpoke);
        System.gc();
        // The villager from the replaced scene must not stay reachable once the world is gone.
        assertNull(left.get());
    }
}
