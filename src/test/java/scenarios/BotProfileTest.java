/*
 * Drives the app under Robolectric against a shared test server: the user logs in, opens a bot's
 * chat from the Services tab, and then opens the bot's profile sheet from the chat header. The
 * Start and Stop taps are checked against the server's state, in the bot's startedBy collection.
 * The server starts once for the class and stops after all tests have run.
 */
package scenarios;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static scenarios.ChannelProfileTest.shows;
import static scenarios.ChannelProfileTest.tap;

import java.util.Collection;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 67: a bot's profile sheet, opened from the bot's chat, shows its username, starts and stops the bot. */
@RunWith(RobolectricTestRunner.class)
public class BotProfileTest {
    @BeforeClass public static void up() throws Exception {
        Drive.server0();
    }
    @AfterClass public static void down() { Drive.stop(); }

    /** From the splash to the chat with the bot that the Services tab lists under this name. */
    static String openBotChat(String number, String name, String bot) throws Exception {
        Drive.start();
        Drive.login(number, name);
        Drive.tab(3);
        tap(bot);
        assertTrue(Drive.waitFor("BotFragment", 5000));
        return botId(bot);
    }

    static String botId(String bot) throws Exception {
        // The first bot whose displayName matches wins; if none matches, the lookup fails with
        // IllegalStateException.
        for (Object b : Peer.<Map<String, ?>>state("bots").values()) {
            if (bot.equals(Drive.field(b, "displayName"))) return Drive.field(b, "id");
        }
        throw new IllegalStateException("no bot " + bot);
    }

    static boolean started(String botId, String userId) throws Exception {
        return ((Collection<?>) Drive.field(Peer.state("bots." + botId), "startedBy")).contains(userId);
    }

    @Test public void profileStartsAndStopsTheBot() throws Exception {
        String bot = openBotChat("9122867000", "Ann Botuser", "Coffee Bot");
        // This logs the same number in as a peer client only to learn the user's id on the server.
        String me = Peer.login("9122867000").userId;
        ChannelProfileTest.profileFromChat("Coffee Bot", "BotProfileFragment");
        assertTrue(shows("coffee_bot"));
        tap("Start");
        assertTrue(started(bot, me));
        tap("Stop bot");
        // Stopping takes a confirmation, and the Start button shows again once it is done.
        tap("Yes");
        assertFalse(started(bot, me));
        assertTrue(shows("Start"));
    }
}
