package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garteto.binding.SearchBarBinding;
import im.bato.R;
import im.bato.StartApp;

/** The conversation list (jobs 12-15) and presence in the chat toolbar (job 23), from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    /** Logs in from the splash and opens the conversations tab (the app starts on the nearby tab). */
    static void loginToList(String nationalNumber, String name) throws Exception {
        Drive.start();
        Drive.login(nationalNumber, name);
        Drive.tab(0);
        assertTrue(Drive.waitFor("ConversationListFragment", 5000));
    }

    static RecyclerView list() throws Exception {
        return (RecyclerView) Drive.v("chatList");
    }

    /** Each row of the conversation list as its visible texts joined by '|', top first. */
    static List<String> rows() throws Exception {
        RecyclerView list = list();
        assertEquals("rows laid out for the adapter's items", list.getAdapter().getItemCount(), list.getChildCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", StartApp.visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    static View row(String name) throws Exception {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }

    /** Long-presses a row and accepts the confirm sheet that asks to delete or leave. */
    static void removeRow(String name) throws Exception {
        row(name).performLongClick();
        Drive.settle(600);
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
    }

    /**
     * Job 12: two peers' messages give one row each, newest first, with its unread count; a chat
     * opened and left loses its count (job 20), and a new login shows the server's counts.
     */
    @Test
    public void eachChatIsOneRowWithItsUnreadCount() throws Exception {
        loginToList("9122412001", "Ann");
        Peer bob = Peer.login("9122412002", "Bob");
        Peer cat = Peer.login("9122412003", "Cat");
        bob.sendText(Drive.userId(), "hi 1");
        Drive.until(() -> rows().size() == 1);
        bob.sendText(Drive.userId(), "hi 2");
        cat.sendText(Drive.userId(), "yo");
        Drive.until(() -> rows().size() == 2 && rows().get(0).endsWith("Cat|1|yo") && rows().get(1).endsWith("Bob|2|hi 2"));
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).endsWith("Cat|1|yo"));
        assertTrue(rows.toString(), rows.get(1).endsWith("Bob|2|hi 2"));
        Drive.click(row("Bob"));
        assertTrue(Drive.waitFor("ConversationMenuFragment", 5000));
        Drive.settle(2000);
        Drive.until(() -> !Drive.v("titleView").isShown());
        assertFalse("the chat's own count goes as its messages are read", Drive.v("titleView").isShown());
        Drive.activity.onBackPressed();
        Drive.until(() -> rows().get(1).endsWith("Bob|hi 2"));
        assertTrue(rows().toString(), rows().get(1).endsWith("Bob|hi 2"));
        assertEquals("1", badge());
        Drive.tab(4);
        Drive.tap(Drive.activity.findViewById(R.id.exit_text));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        loginToList("9122412001", "Ann");
        Drive.until(() -> rows().size() == 2 && rows().get(0).endsWith("Cat|1|yo") && rows().get(1).endsWith("Bob|hi 2"));
        assertTrue(rows().toString(), rows().get(0).endsWith("Cat|1|yo"));
        assertTrue(rows().toString(), rows().get(1).endsWith("Bob|hi 2"));
    }

    /** The count on the conversations tab: the number of chats with unread messages. */
    static String badge() {
        AHBottomNavigation tabs = Drive.activity.findViewById(R.id.bottom_navigation);
        return String.join("|", StartApp.visibleTexts(tabs.getViewAtPosition(0)));
    }

    /** Job 13: the toolbar's search icon opens the search, whose text filters the list. */
    @Test
    public void theSearchIconFiltersTheList() throws Exception {
        loginToList("9122413001", "Ann");
        Peer.login("9122413002", "Bob").sendText(Drive.userId(), "hi");
        Peer.login("9122413003", "Cat").sendText(Drive.userId(), "yo");
        Drive.until(() -> rows().size() == 2);
        SearchBarBinding toolbar = Drive.toolbar();
        View searchIcon = null; // the icon at the toolbar's right end, as the user sees it
        for (View view : Drive.views(toolbar.getRoot())) {
            if (view instanceof ImageButton && view.isShown() && (searchIcon == null || view.getX() > searchIcon.getX())) {
                searchIcon = view;
            }
        }
        Drive.click(searchIcon);
        assertTrue(toolbar.searchInput.isShown());
        Drive.type(toolbar.searchInput, "bob");
        assertEquals(1, rows().size());
        assertTrue(rows().toString(), rows().get(0).contains("Bob"));
        Drive.type(toolbar.searchInput, "zzz");
        assertEquals(0, rows().size());
    }

    /** Job 14: deleting a conversation from the list removes its row, here and on the server. */
    @Test
    public void deletingAConversationRemovesItsRow() throws Exception {
        loginToList("9122414001", "Ann");
        Peer bob = Peer.login("9122414002", "Bob");
        bob.sendText(Drive.userId(), "hi");
        Drive.until(() -> rows().size() == 1);
        removeRow("Bob");
        Drive.until(() -> rows().isEmpty());
        assertEquals(0, rows().size());
        int bobsMessages = 0;
        for (Object message : Peer.<Map<String, ?>>state("messages").values()) {
            if (Drive.<JsonObject>field(message, "json").get("senderId").getAsString().equals(bob.userId)) {
                assertTrue("the server hides the chat from Ann", Drive.<Set<String>>field(message, "hiddenFor").contains(Drive.userId()));
                bobsMessages++;
            }
        }
        assertEquals(1, bobsMessages);
    }

    /** Job 15: a peer's new group shows at once; leaving it removes its row, here and on the server. */
    @Test
    public void aNewGroupShowsAtOnceAndLeavingItRemovesItsRow() throws Exception {
        loginToList("9122415001", "Ann");
        Peer bob = Peer.login("9122415002", "Bob");
        bob.api("/group/add", "{\"displayName\":\"Hikers\",\"memberIds\":[\"" + Drive.userId() + "\"]}");
        Drive.until(() -> rows().size() == 1 && rows().get(0).contains("Hikers"));
        assertEquals(1, rows().size());
        assertTrue(rows().toString(), rows().get(0).contains("Hikers"));
        removeRow("Hikers");
        Drive.until(() -> rows().isEmpty());
        assertEquals(0, rows().size());
        Map<String, ?> groups = Peer.state("groups");
        Object hikers = groups.values().iterator().next();
        assertFalse(Drive.<Set<String>>field(hikers, "members").contains(Drive.userId()));
    }

    /** Job 23: the chat toolbar shows a peer online, and their last seen once their push connection goes. */
    @Test
    public void aPeersPresenceShowsInTheChatToolbar() throws Exception {
        Peer bob = Peer.login("9122423002", "Bob");
        bob.online();
        loginToList("9122423001", "Ann");
        bob.sendText(Drive.userId(), "hi");
        Drive.until(() -> rows().size() == 1);
        Drive.click(row("Bob"));
        assertTrue(Drive.waitFor("ConversationMenuFragment", 5000));
        String online = Drive.activity.getString(R.string.online);
        Drive.until(() -> Drive.texts().contains(online));
        assertTrue(Drive.texts().contains(online));
        bob.offline();
        Drive.until(() -> !Drive.texts().contains(online));
        assertFalse(Drive.texts().contains(online));
        assertTrue(Drive.texts().toString(), Drive.texts().contains("0 min. ago"));
    }
}
