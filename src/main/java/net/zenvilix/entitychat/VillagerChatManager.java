/*
 * Schedules and tracks short chat lines for class_1646 entities. updateVillagers is called
 * repeatedly; each call takes the class_1646 entities that client.field_1687.method_8390 returns
 * for field_1724's box grown by 64. It gives each newly seen entity a VillagerState and switches
 * that state between showing and hidden using wall-clock milliseconds. getVisibleChats copies the
 * showing entries into a new map. Both methods share villagerStates on the one instance that
 * getInstance returns.
 */
package net.zenvilix.entitychat;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.class_1646;
import net.minecraft.class_310;

public class VillagerChatManager {
    /**
     * Lines are picked uniformly by index, so a line listed twice comes up twice as often.
     */
    private static final String[] CONVERSATIONS = {
            "I got no respect around here.",
            "I found a book titled 'FOOBIE BLETCH'. I wish i knew what that ment.",
            "Don't fear the creepers. be terrified!",
            "Actually, the Nether Star is the Wither's Calcified Ball of Hatred.",
            "I got no respect around here.",
            "I'm saying this now so i can have a flashback later.",
            "A haircut... A Testificate's dream...",
            "Drawing on my fine command of language, I said nothing.",
            "Cake isn't a lie! Well mostly...",
            "Gazebo!",
            "I could have had hands, but the designers were lazy.",
            "On the plus side we don't have flatulating cows.",
            "Of all the modpacks in the world I had to spawn in this one.",
            "Why doesn't anyone listen to me?",
            "When nature calls you have to go, and fast!",
            "This is perplexing.",
            "If you have nether warts I can sell you a potion to cure it.",
            "Did you see Villager Number 9 on TV?",
            "Nothing up my sleeves. No, really. I mean that.",
            "Villager TV has a decent program on tonight, It's called Credits.",
            "I like living in Dynamic Surroundings.",
            "I'm sorry, its my implementation.",
            "Let's play the quiet game.",
            "Never dig straight down.",
            "So much rotten flesh! Not so many ideas...",
            "Klaatu... Verata... Necktie",
            "...and i drank this stuff called Fel Slider Cider. It was a mistake...",
            "Is this really worth the server ticks?",
            "...and there was this time I ate a poisoned potato...",
            "Beet soup for dinner. Again.",
            "I lost my copy of Better Blocks and Mines. You wouldn't happen to have a copy?",
    };

    private final Random random = new Random();
    private static VillagerChatManager INSTANCE;
    /**
     * The instance is created on the first call, and every later caller shares it and its state
     * map.
     */
    public static VillagerChatManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VillagerChatManager();
        }
        return INSTANCE;
    }

    /**
     * An entry goes once its entity is freed; an entity that leaves the query keeps its last state.
     */
    private final Map<class_1646, VillagerState> villagerStates = new WeakHashMap<>();

    /**
     * Times are epoch milliseconds. A nextMessageTime of 0 means the state has not been scheduled
     * yet. message stays set after hiding, so visible alone decides whether the line is shown.
     */
    private static class VillagerState {
        String message;
        long nextMessageTime;
        long hideTime;
        boolean visible;
    }

    public void updateVillagers(){
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        long now = System.currentTimeMillis();

        assert client.field_1724 != null;
        for (class_1646 villager : client.field_1687.method_8390(class_1646.class, client.field_1724.method_5829().method_1014(64), v -> true)) {
            // A state made on an earlier call is kept, so the schedule carries over from call to
            // call.
            villagerStates.putIfAbsent(villager, new VillagerState());
            VillagerState state = villagerStates.get(villager);

            // On first sighting the first line is delayed 13000 to 24999 ms: if nextInt returns
            // 5000, it is due 18000 ms after now.
            if (state.nextMessageTime == 0) {
                state.nextMessageTime = now + ( 13000 + random.nextInt(12000));
                state.visible = false;
            }

            // Once a line is due it shows for 7000 ms and the next one is scheduled at least 13000
            // ms away, so each line hides before the next appears. For example, a line shown at 0
            // hides at 7000, and the next comes no earlier than 13000.
            if (now >= state.nextMessageTime) {
                state.message = CONVERSATIONS[random.nextInt(CONVERSATIONS.length)];
                state.visible = true;
                state.hideTime = now + 7000;
                state.nextMessageTime = now + (13000 + random.nextInt(12000));
            }


            // A new state has hideTime 0, so it stays hidden until its first line is due.
            if (now >= state.hideTime) {
                state.visible = false;
            }
        }
    }

    /**
     * The result is a new map, so callers may change it without touching the stored states.
     */
    public Map<class_1646, String> getVisibleChats() {
        Map<class_1646, String> visible = new HashMap<>();
        for (Map.Entry<class_1646, VillagerState> entry : villagerStates.entrySet()) {
            VillagerState state = entry.getValue();
            if (state.visible && state.message != null) {
                visible.put(entry.getKey(), state.message);
            }
        }
        return visible;
    }
}
