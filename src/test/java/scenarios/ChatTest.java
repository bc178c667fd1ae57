package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import garteto.data2.MessageStore;
import garteto.model3.Message;
import garteto.model3.MessageState;
import im.bato.BatoConnector;
import im.bato.R;
import im.bato.SendJobIntentService;
import im.bato.StartApp;

/** The chat screen's jobs (18, 20, 24-29, 33) from the splash, with a peer on the server who writes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    /** Each test is a new app process: the last one's event subscribers (app, screens) go with it. */
    @After
    public void endProcess() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A second user of the server: logs in through the auth calls as the app does, then posts API calls. */
    static final class Peer {
        final String id;
        private final String token;
        private final String salt;

        Peer(String number, String name) throws Exception {
            String auth = System.getProperty("bato.auth.url");
            String login = http("POST", auth + "/auth/login/request?mobileNumber=%2B98" + number, null, null, null);
            String code = Drive.server().getOneTimeCode("+98" + number);
            token = http("POST", auth + "/auth/login?loginToken=" + login + "&otp=" + code, null, null, null);
            JsonObject salts = JsonParser.parseString(http("GET", auth + "/auth/salt", token, null, null)).getAsJsonObject();
            id = salts.get("userId").getAsString();
            salt = salts.get("apiSalt").getAsString();
            JsonObject profile = new JsonObject();
            profile.addProperty("displayName", name);
            call("/current-user/update", profile);
        }

        void call(String path, JsonObject body) throws Exception {
            http("POST", System.getProperty("bato.api.url") + path, token, salt, body.toString());
        }

        /** Sends a message of the given type to the user; fields holds its content. */
        void send(String to, String type, JsonObject fields) throws Exception {
            fields.addProperty("requestId", UUID.randomUUID().toString());
            fields.addProperty("receiverId", to);
            fields.addProperty("type", type);
            call("/private-message/send", fields);
            Drive.settle(2000);
        }

        void sendText(String to, String text) throws Exception {
            JsonObject body = new JsonObject();
            body.addProperty("body", text);
            send(to, "TEXT", body);
        }

        private static String http(String method, String url, String token, String salt, String body) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("X-Auth-Token", token);
                connection.setRequestProperty("X-Auth-Salt", salt);
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(method + " " + url, 200, connection.getResponseCode());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private String me;

    /**
     * Logs in from the splash as 912 23nn 001, has a peer (nn 002) write the given text, and opens
     * the chat with the peer from the conversation list.
     */
    private Peer chatWithPeer(String nn, String firstText) throws Exception {
        Drive.start();
        Drive.login("91223" + nn + "001", "Ava " + nn);
        me = ((BatoConnector) Drive.field(RuntimeEnvironment.getApplication(), "sessionManager")).getCurrentUserId();
        Peer peer = new Peer("91223" + nn + "002", "Ben " + nn);
        peer.sendText(me, firstText);
        openChat("Ben " + nn);
        return peer;
    }

    /** The conversations tab, then the conversation's row. */
    private static void openChat(String name) {
        ViewGroup navigation = Drive.activity.findViewById(R.id.bottom_navigation);
        for (View view : Drive.views(navigation)) {
            if (view instanceof LinearLayout) {
                Drive.click(((ViewGroup) view).getChildAt(0));
                break;
            }
        }
        tap(Drive.withText(name));
        Drive.waitFor("ConversationMenuFragment", 5000);
        Drive.settle(1500);
    }

    /** A touch lands on the nearest clickable view around the one touched. */
    private static void tap(View view) {
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        Drive.click(view);
    }

    private static String text(int id) {
        return Drive.activity.getString(id);
    }

    /** The texts drawn in the chat's message list, top to bottom. */
    private static List<String> rows() throws Exception {
        return StartApp.visibleTexts(Drive.v("messageList"));
    }

    /** The shown view under root with the text. */
    private static View shown(View root, String text) {
        for (View view : Drive.views(root)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + StartApp.visibleTexts(root));
    }

    private static View row(String text) throws Exception {
        return shown(Drive.v("messageList"), text);
    }

    /** The shown view with the text in the window on top (a sheet or dialog). */
    private static View inSheet(String text) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> windows = Drive.field(global, "mViews");
        return shown(windows.get(windows.size() - 1), text);
    }

    /** Taps a row and then an action of the sheet it opens. */
    private static void act(String rowText, int action) throws Exception {
        tap(row(rowText));
        tap(inSheet(text(action)));
    }

    /** Robolectric only records the work that the JobScheduler would run: run it as the system would. */
    private static void runSendJob() throws Exception {
        SendJobIntentService service = Robolectric.setupService(SendJobIntentService.class);
        Method work = SendJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        Drive.settle(2000);
    }

    private static void send(String text) throws Exception {
        Drive.type(Drive.v("messageInput"), text);
        assertTrue(Drive.v("menuButton").isShown());
        Drive.click(Drive.v("menuButton"));
        runSendJob();
    }

    /** What the user's peer, or the user, holds on the server: the messages with this body. */
    private static List<JsonObject> onServer(String userId, String body) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : Drive.server().visibleMessages(userId)) {
            if (message.has("body") && body.equals(message.get("body").getAsString())) {
                found.add(message);
            }
        }
        return found;
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void job18SendText() throws Exception {
        Peer peer = chatWithPeer("01", "Hello Ava");
        Drive.screen("ChatTest_job18_open");
        assertTrue(rows().contains("Hello Ava"));
        assertFalse(Drive.v("menuButton").isShown());
        send("Hi Ben");
        send("How are you?");
        Drive.screen("ChatTest_job18_sent");
        assertEquals(1, onServer(peer.id, "Hi Ben").size());
        assertEquals(1, onServer(peer.id, "How are you?").size());
        Drive.activity.onBackPressed();
        Drive.settle(1000);
        openChat("Ben 01");
        List<String> rows = rows();
        assertEquals(rows.toString(), 1, count(rows, "Hi Ben"));
        assertEquals(rows.toString(), 1, count(rows, "How are you?"));
    }

    @Test
    public void job20MarkViewed() throws Exception {
        Peer peer = chatWithPeer("02", "Are you there?");
        peer.sendText(me, "Still there?");
        assertEquals("SEEN", onServer(me, "Are you there?").get(0).get("status").getAsString());
        assertEquals("SEEN", onServer(me, "Still there?").get(0).get("status").getAsString());
    }

    @Test
    public void job24Reply() throws Exception {
        chatWithPeer("03", "Lunch today?");
        String source = onServer(me, "Lunch today?").get(0).get("messageId").getAsString();
        act("Lunch today?", R.string.reply);
        send("Sure");
        assertEquals(source, onServer(me, "Sure").get(0).get("replySourceId").getAsString());
    }

    @Test
    public void job25Edit() throws Exception {
        Peer peer = chatWithPeer("04", "Hi");
        send("Se you soon");
        act("Se you soon", R.string.message_action_edit);
        Drive.settle(800);
        Drive.type(Drive.v("messageInput"), "See you soon");
        Drive.click(Drive.v("attachButton"));
        Drive.settle(1500);
        JsonObject edited = onServer(peer.id, "See you soon").get(0);
        assertTrue(edited.get("edited").getAsBoolean());
        assertTrue(rows().toString(), rows().contains("See you soon"));
    }

    @Test
    public void job26DeleteSelected() throws Exception {
        Peer peer = chatWithPeer("05", "Hi");
        send("Wrong chat");
        row("Wrong chat").performLongClick();
        Drive.settle(500);
        Object toolbar = Drive.field(Drive.field(Drive.top(), "toolbarBinding"), "value");
        Drive.click(Drive.field(toolbar, "sendButton"));
        tap(inSheet(text(R.string.agree)));
        Drive.settle(1500);
        assertTrue(onServer(peer.id, "Wrong chat").isEmpty());
        assertTrue(onServer(me, "Wrong chat").isEmpty());
        assertFalse(rows().toString(), rows().contains("Wrong chat"));
    }

    @Test
    public void job27Forward() throws Exception {
        chatWithPeer("06", "Meeting at 5");
        Peer carl = new Peer("9122306003", "Carl 06");
        carl.sendText(me, "Hey");
        act("Meeting at 5", R.string.message_action_forward);
        tap(inSheet("Carl 06"));
        tap(inSheet(text(R.string.send)));
        runSendJob();
        assertEquals(1, onServer(carl.id, "Meeting at 5").size());
    }

    @Test
    public void job28SaveToCloud() throws Exception {
        chatWithPeer("07", "Keep this code: 4411");
        act("Keep this code: 4411", R.string.message_action_save_cloud);
        runSendJob();
        int mine = 0;
        for (JsonObject message : onServer(me, "Keep this code: 4411")) {
            mine += me.equals(message.get("senderId").getAsString()) && me.equals(message.get("receiverId").getAsString()) ? 1 : 0;
        }
        assertEquals(1, mine);
    }

    @Test
    public void job29Resend() throws Exception {
        Peer peer = chatWithPeer("08", "Hi");
        Drive.type(Drive.v("messageInput"), "Try again");
        Drive.click(Drive.v("menuButton"));
        // the send fails: the queued row is left FAILED_TO_SEND, as SendJobIntentService leaves a refused one
        MessageStore store = Drive.field(Robolectric.setupService(SendJobIntentService.class), "messageDao");
        for (Message message : store.getMessagesByStateLimit(MessageState.NOT_SEND, 10)) {
            store.updateState(message.id, MessageState.FAILED_TO_SEND);
        }
        Drive.activity.onBackPressed();
        Drive.settle(1000);
        openChat("Ben 08");
        act("Try again", R.string.message_action_resend);
        runSendJob();
        assertEquals(1, onServer(peer.id, "Try again").size());
        assertEquals(rows().toString(), 1, count(rows(), "Try again"));
    }

    @Test
    public void job33Location() throws Exception {
        Peer peer = chatWithPeer("09", "Where are you?");
        JsonObject place = new JsonObject();
        place.addProperty("latitude", 35.7);
        place.addProperty("longitude", 51.4);
        peer.send(me, "LOCATION", place);
        Drive.click(Drive.v("backButton"));
        tap(inSheet(text(R.string.location_message_without_des)));
        // the picker (a stand-in activity) answers with the point the user tapped
        ShadowActivity activity = Shadows.shadowOf(Drive.activity);
        Intent picked = new Intent().putExtra("latitude", 35.8).putExtra("longitude", 51.5);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        Drive.settle(500);
        tap(inSheet(text(R.string.confirm)));
        runSendJob();
        Drive.screen("ChatTest_job33_location");
        JsonObject sent = Drive.server().visibleMessages(peer.id).get(2);
        assertEquals("LOCATION", sent.get("type").getAsString());
        assertEquals(35.8, sent.get("latitude").getAsDouble(), 0);
        int maps = 0;
        for (View view : Drive.views(Drive.v("messageList"))) {
            maps += view instanceof MapView && view.isShown() ? 1 : 0;
        }
        assertEquals(2, maps);
    }
}
