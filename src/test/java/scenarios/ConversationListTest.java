package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garteto.binding.SearchBarBinding;
import im.bato.BatoConnector;
import im.bato.R;
import im.bato.StartApp;
import im.bato.common.FragmentScopedValue;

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

    /**
     * Earlier tests' apps stay registered on EventBus's default bus, a static, and would handle this
     * test's events with their own databases: this test's app gets a bus of its own.
     */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A test's app outlives it: its push connection is closed, so it gets no more pushes. */
    @After
    public void closePush() throws Exception {
        Drive.<BatoConnector>field(Drive.activity.getApplication(), "sessionManager").onForbidden();
    }

    /** Another user of the server, driven over its HTTP calls and its push connection as another phone's app would. */
    static final class Peer {
        final String id;
        final String token;
        final String apiSalt;
        final String pushSalt;
        final MqttClient push;

        Peer(String nationalNumber, String displayName) throws Exception {
            String root = System.getProperty("bato.auth.url");
            String number = "+98" + nationalNumber;
            String loginToken = http("POST", root + "/auth/login/request?mobileNumber=" + URLEncoder.encode(number, "UTF-8"), null);
            token = http("POST", root + "/auth/login?loginToken=" + loginToken + "&otp=" + Drive.server().getOneTimeCode(number), null);
            JsonObject salt = JsonParser.parseString(http("GET", root + "/auth/salt", null)).getAsJsonObject();
            id = salt.get("userId").getAsString();
            apiSalt = salt.get("apiSalt").getAsString();
            pushSalt = salt.get("pushSalt").getAsString();
            push = new MqttClient(System.getProperty("bato.socket.url"), token, new MemoryPersistence());
            api("/current-user/update", "{\"displayName\":\"" + displayName + "\"}");
        }

        void online() throws Exception {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(id);
            options.setPassword(pushSalt.toCharArray());
            push.connect(options);
        }

        void offline() throws Exception {
            push.disconnect();
        }

        void api(String path, String body) throws Exception {
            http("POST", System.getProperty("bato.api.url") + path, body);
        }

        void send(String receiverId, String text) throws Exception {
            api("/private-message/send", "{\"receiverId\":\"" + receiverId + "\",\"type\":\"TEXT\",\"body\":\"" + text + "\"}");
        }

        private String http(String method, String url, String body) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) { // set once the login calls have answered
                c.setRequestProperty("X-Auth-Token", token);
                c.setRequestProperty("X-Auth-Salt", apiSalt);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(url, 200, c.getResponseCode());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static String userId() throws Exception {
        return Drive.<BatoConnector>field(Drive.activity.getApplication(), "sessionManager").getCurrentUserId();
    }

    /** Logs in from the splash and opens the conversations tab (the app starts on the nearby tab). */
    static void loginToList(String nationalNumber, String name) throws Exception {
        Drive.start();
        Drive.login(nationalNumber, name);
        AHBottomNavigation tabs = Drive.activity.findViewById(R.id.bottom_navigation);
        Drive.click(tabs.getViewAtPosition(0));
        assertTrue(Drive.waitFor("ConversationListFragment", 5000));
    }

    /** Settles the app until the condition holds, for at most 10 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition) && System.currentTimeMillis() < end) {
            Drive.settle(200);
        }
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception | AssertionError e) {
            return false;
        }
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
        // the sheet's row around the label takes the tap
        Drive.click((View) Drive.withText(Drive.activity.getString(R.string.agree)).getParent());
    }

    /** The stub server's state, read as it stands. */
    static Object serverState() throws Exception {
        return Drive.field(Drive.server(), "state");
    }

    /** Job 12: two peers' messages give one row each, newest first, with its unread count. */
    @Test
    public void eachChatIsOneRowWithItsUnreadCount() throws Exception {
        loginToList("9122412001", "Ann");
        Peer bob = new Peer("9122412002", "Bob");
        Peer cat = new Peer("9122412003", "Cat");
        bob.send(userId(), "hi 1");
        until(() -> rows().size() == 1);
        bob.send(userId(), "hi 2");
        cat.send(userId(), "yo");
        until(() -> rows().size() == 2 && rows().get(0).endsWith("Cat|1|yo") && rows().get(1).endsWith("Bob|2|hi 2"));
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).endsWith("Cat|1|yo"));
        assertTrue(rows.toString(), rows.get(1).endsWith("Bob|2|hi 2"));
    }

    /** Job 13: the toolbar's search icon opens the search, whose text filters the list. */
    @Test
    public void theSearchIconFiltersTheList() throws Exception {
        loginToList("9122413001", "Ann");
        new Peer("9122413002", "Bob").send(userId(), "hi");
        new Peer("9122413003", "Cat").send(userId(), "yo");
        until(() -> rows().size() == 2);
        SearchBarBinding toolbar = Drive.<FragmentScopedValue<SearchBarBinding>>field(Drive.top(), "toolbarBinding").getValue();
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
        Peer bob = new Peer("9122414002", "Bob");
        bob.send(userId(), "hi");
        until(() -> rows().size() == 1);
        removeRow("Bob");
        until(() -> rows().isEmpty());
        assertEquals(0, rows().size());
        int bobsMessages = 0;
        for (Object message : Drive.<Map<String, ?>>field(serverState(), "messages").values()) {
            if (Drive.<JsonObject>field(message, "json").get("senderId").getAsString().equals(bob.id)) {
                assertTrue("the server hides the chat from Ann", Drive.<Set<String>>field(message, "hiddenFor").contains(userId()));
                bobsMessages++;
            }
        }
        assertEquals(1, bobsMessages);
    }

    /** Job 15: a peer's new group shows at once; leaving it removes its row, here and on the server. */
    @Test
    public void aNewGroupShowsAtOnceAndLeavingItRemovesItsRow() throws Exception {
        loginToList("9122415001", "Ann");
        Peer bob = new Peer("9122415002", "Bob");
        bob.api("/group/add", "{\"displayName\":\"Hikers\",\"memberIds\":[\"" + userId() + "\"]}");
        until(() -> rows().size() == 1 && rows().get(0).contains("Hikers"));
        assertEquals(1, rows().size());
        assertTrue(rows().toString(), rows().get(0).contains("Hikers"));
        removeRow("Hikers");
        until(() -> rows().isEmpty());
        assertEquals(0, rows().size());
        Map<String, ?> groups = Drive.field(serverState(), "groups");
        Object hikers = groups.values().iterator().next();
        assertFalse(Drive.<Set<String>>field(hikers, "members").contains(userId()));
    }

    /** Job 23: the chat toolbar shows a peer online, and their last seen once their push connection goes. */
    @Test
    public void aPeersPresenceShowsInTheChatToolbar() throws Exception {
        Peer bob = new Peer("9122423002", "Bob");
        bob.online();
        loginToList("9122423001", "Ann");
        bob.send(userId(), "hi");
        until(() -> rows().size() == 1);
        Drive.click(row("Bob"));
        assertTrue(Drive.waitFor("ConversationMenuFragment", 5000));
        String online = Drive.activity.getString(R.string.online);
        until(() -> Drive.texts().contains(online));
        assertTrue(Drive.texts().contains(online));
        bob.offline();
        until(() -> !Drive.texts().contains(online));
        assertFalse(Drive.texts().contains(online));
        assertTrue(Drive.texts().toString(), Drive.texts().contains("0 min. ago"));
    }
}
