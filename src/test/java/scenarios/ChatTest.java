package scenarios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import garteto.binding.ChatFileMessageBinding;
import garteto.data2.MessageStore;
import garteto.model3.Message;
import garteto.model3.MessageState;
import im.bato.R;
import im.bato.SendJobIntentService;
import im.bato.StartApp;

/** The chat screen's jobs (18, 20, 24-29, 32-34) from the splash, with a peer on the server who writes. */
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

    private String me;

    /**
     * Logs in from the splash as 912 23nn 001, has a peer (nn 002) write the given text, and opens
     * the chat with the peer from the conversation list.
     */
    private Peer chatWithPeer(String nn, String firstText) throws Exception {
        Drive.start();
        Drive.login("91223" + nn + "001", "Ava " + nn);
        me = Drive.userId();
        Peer peer = Peer.login("91223" + nn + "002", "Ben " + nn);
        peer.sendText(me, firstText);
        Drive.settle(2000);
        openChat("Ben " + nn);
        return peer;
    }

    /** The conversations tab, then the conversation's row. */
    private static void openChat(String name) {
        Drive.tab(0);
        Drive.tap(Drive.withText(name));
        Drive.waitFor("ConversationMenuFragment", 5000);
        Drive.settle(1500);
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
        View view = Drive.shown(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + StartApp.visibleTexts(root));
        }
        return view;
    }

    private static View row(String text) throws Exception {
        return shown(Drive.v("messageList"), text);
    }

    /** The whole list row (the list's child) that shows the text. */
    private static View rowOf(String text) throws Exception {
        View view = row(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The app's message store, as its send job uses it. */
    private static MessageStore store() throws Exception {
        return Drive.field(Robolectric.setupService(SendJobIntentService.class), "messageDao");
    }

    /** The shown view with the text in the window on top (a sheet or dialog). */
    private static View inSheet(String text) throws Exception {
        List<View> windows = Drive.windowRoots();
        return shown(windows.get(windows.size() - 1), text);
    }

    /** Taps a row and then an action of the sheet it opens. */
    private static void act(String rowText, int action) throws Exception {
        Drive.tap(row(rowText));
        Drive.tap(inSheet(text(action)));
    }

    private static void send(String text) throws Exception {
        Drive.type(Drive.v("messageInput"), text);
        assertTrue(Drive.v("menuButton").isShown());
        Drive.click(Drive.v("menuButton"));
        Drive.runSendJob();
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

    /** The row is drawn marked: the grey that selection and the highlight of a quote's source lay on it. */
    private static boolean marked(View row) {
        return row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == Drive.activity.getColor(R.color.transparentGray);
    }

    /** A finger drags the list down by dy (to older messages), holds still and lifts, so nothing flings. */
    static void drag(View list, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, y + dy, 0));
        Drive.settle(1500);
    }

    private static String status(String body) throws Exception {
        return onServer(Drive.userId(), body).get(0).get("status").getAsString();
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
        assertEquals(1, onServer(peer.userId, "Hi Ben").size());
        assertEquals(1, onServer(peer.userId, "How are you?").size());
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
        peer.online();
        peer.sendText(me, "Still there?");
        Drive.settle(2000);
        assertEquals("SEEN", onServer(me, "Are you there?").get(0).get("status").getAsString());
        assertEquals("SEEN", onServer(me, "Still there?").get(0).get("status").getAsString());
        // the user drags up to read older messages while the peer writes on: the list keeps its
        // place, the count beside the page-down arrow counts the new ones, and they are marked
        // viewed only when a tap on the arrow takes the user to them
        for (int i = 1; i <= 16; i++) {
            peer.sendText(me, "Note " + i);
        }
        Drive.settle(3000);
        View list = Drive.v("messageList");
        drag(list, list.getHeight() / 2f);
        View arrow = Drive.v("fab");
        assertEquals(1f, arrow.getScaleY(), 0f);
        List<String> reading = rows();
        peer.sendText(me, "One more");
        peer.sendText(me, "And one more");
        Drive.settle(3000);
        Drive.screen("ChatTest_job20_reading");
        assertEquals(reading, rows());
        TextView count = (TextView) Drive.v("titleView");
        assertTrue(count.isShown());
        assertEquals("2", count.getText().toString());
        assertFalse("SEEN".equals(status("One more")));
        // the peer goes offline and online again: only the header follows
        View header = Drive.<ViewDataBinding>toolbar().getRoot();
        peer.offline();
        Drive.until(() -> StartApp.visibleTexts(header).contains("0 min. ago"));
        Drive.screen("ChatTest_job20_offline");
        peer.online();
        Drive.until(() -> StartApp.visibleTexts(header).contains(text(R.string.online)));
        Drive.settle(1000);
        assertEquals(reading, rows());
        assertEquals("2", count.getText().toString());
        assertFalse("SEEN".equals(status("One more")));
        Drive.tap(arrow);
        Drive.settle(1500);
        Drive.screen("ChatTest_job20_newest");
        assertTrue(rows().toString(), rows().contains("And one more"));
        assertFalse(count.isShown());
        assertEquals("SEEN", status("One more"));
        assertEquals("SEEN", status("And one more"));
        // at the newest the hidden arrow's box takes no taps: a finger on the part of the newest
        // own message it covers opens the message's sheet, and held there selects it
        send("Mine");
        View bubble = Drive.clickable(row("Mine"));
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        Rect spot = new Rect(at[0], at[1], at[0] + bubble.getWidth(), at[1] + bubble.getHeight());
        View box = (View) arrow.getParent();
        box.getLocationInWindow(at);
        assertTrue(spot.intersect(at[0], at[1], at[0] + box.getWidth(), at[1] + box.getHeight()));
        int windows = Drive.windowRoots().size();
        touch(spot, 0);
        assertEquals(windows + 1, Drive.windowRoots().size());
        assertTrue(inSheet(text(R.string.reply)) != null);
        ShadowDialog.getLatestDialog().dismiss();
        Drive.settle(500);
        touch(spot, 1000);
        Drive.screen("ChatTest_job20_held");
        assertTrue("held, the message is selected", marked(rowOf("Mine")));
    }

    /** A finger on the spot's centre in the chat's window, held for ms before it lifts. */
    private static void touch(Rect spot, long ms) {
        View window = Drive.activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, spot.exactCenterX(), spot.exactCenterY(), 0));
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + ms + 50, MotionEvent.ACTION_UP, spot.exactCenterX(), spot.exactCenterY(), 0));
        Drive.settle(800);
    }

    @Test
    public void job24Reply() throws Exception {
        chatWithPeer("03", "Lunch today?");
        String source = onServer(me, "Lunch today?").get(0).get("messageId").getAsString();
        act("Lunch today?", R.string.reply);
        send("Sure");
        assertEquals(source, onServer(me, "Sure").get(0).get("replySourceId").getAsString());
        // the reply's row quotes its source; a tap on the quote goes to the source
        View quote = shown(rowOf("Sure"), "Lunch today?");
        Drive.screen("ChatTest_job24_quote");
        // the source is drawn highlighted for a moment after the tap, so the tap is made here
        // and each frame looked at
        Drive.clickable(quote).performClick();
        RecyclerView list = (RecyclerView) Drive.v("messageList");
        boolean highlighted = false;
        for (int i = 0; i < 100 && !highlighted; i++) {
            Drive.settle(20);
            for (int j = 0; j < list.getChildCount(); j++) {
                List<String> texts = StartApp.visibleTexts(list.getChildAt(j));
                highlighted |= texts.contains("Lunch today?") && !texts.contains("Sure") && marked(list.getChildAt(j));
            }
        }
        Drive.screen("ChatTest_job24_source");
        assertTrue("the quote's source is drawn highlighted", highlighted);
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
        JsonObject edited = onServer(peer.userId, "See you soon").get(0);
        assertTrue(edited.get("edited").getAsBoolean());
        assertTrue(rows().toString(), rows().contains("See you soon"));
        Drive.screen("ChatTest_job25_edited");
        assertTrue(shown(rowOf("See you soon"), text(R.string.message_edited)) != null);
    }

    @Test
    public void job26DeleteSelected() throws Exception {
        Peer peer = chatWithPeer("05", "Hi");
        send("Wrong chat");
        row("Wrong chat").performLongClick();
        Drive.settle(500);
        Object toolbar = Drive.toolbar();
        Drive.screen("ChatTest_job26_selected");
        assertTrue("the selected row is drawn marked", marked(rowOf("Wrong chat")));
        Set<String> shapes = new HashSet<>(); // close, delete, reply and block, each drawn white
        for (View button : Drive.views((View) Drive.<View>field(toolbar, "sendButton").getParent())) {
            if (button instanceof ImageView) shapes.add(Drive.shape(Drive.drawn(button)));
        }
        assertEquals("the selection bar's four icons", 4, shapes.size());
        Drive.click(Drive.field(toolbar, "sendButton"));
        Drive.tap(inSheet(text(R.string.agree)));
        Drive.settle(1500);
        assertTrue(onServer(peer.userId, "Wrong chat").isEmpty());
        assertTrue(onServer(me, "Wrong chat").isEmpty());
        assertFalse(rows().toString(), rows().contains("Wrong chat"));
    }

    @Test
    public void job27Forward() throws Exception {
        Peer ben = chatWithPeer("06", "Meeting at 5");
        Peer carl = Peer.login("9122306003", "Carl 06");
        carl.sendText(me, "Hey");
        Drive.settle(2000);
        act("Meeting at 5", R.string.message_action_forward);
        Drive.tap(inSheet("Carl 06"));
        Drive.tap(inSheet(text(R.string.send)));
        Drive.runSendJob();
        List<JsonObject> copies = onServer(carl.userId, "Meeting at 5");
        assertEquals(1, copies.size());
        assertEquals(onServer(me, "Meeting at 5").get(0).get("messageId").getAsString(), copies.get(0).get("forwardSourceId").getAsString());
        // a voice message goes on with its length
        JsonObject memo = new JsonObject();
        memo.addProperty("fileId", "memo-27");
        memo.addProperty("fileName", "memo.mp3");
        memo.addProperty("contentType", "audio/mpeg");
        memo.addProperty("size", 3);
        memo.addProperty("duration", 60000);
        ben.upload("memo-27", new byte[3]);
        ben.send(me, "AUDIO", memo);
        Drive.until(() -> rows().contains("memo.mp3"));
        act("memo.mp3", R.string.message_action_forward);
        Drive.tap(inSheet("Carl 06"));
        Drive.tap(inSheet(text(R.string.send)));
        Drive.runSendJob();
        List<JsonObject> toCarl = Drive.server().visibleMessages(carl.userId);
        assertEquals(60000, toCarl.get(toCarl.size() - 1).get("duration").getAsInt());
        // Ava logs out and Carl logs in on the phone: his copy is marked as forwarded
        Drive.tab(4);
        Drive.tap(Drive.withText(text(R.string.log_out)));
        Drive.tap(inSheet(text(R.string.agree)));
        Drive.login("9122306003", "Carl 06");
        openChat("Ava 06");
        Drive.screen("ChatTest_job27_forwarded");
        assertTrue(shown(rowOf("Meeting at 5"), Drive.activity.getString(R.string.from_x, "Ava 06")) != null);
    }

    @Test
    public void job28SaveToCloud() throws Exception {
        chatWithPeer("07", "Keep this code: 4411");
        act("Keep this code: 4411", R.string.message_action_save_cloud);
        Drive.runSendJob();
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
        Drive.runSendJob();
        assertEquals(1, onServer(peer.userId, "Try again").size());
        assertEquals(rows().toString(), 1, count(rows(), "Try again"));
    }

    @Test
    public void job34DownloadAndOpenAFile() throws Exception {
        Drive.storageAsOnADevice();
        Peer peer = chatWithPeer("11", "A note follows");
        byte[] note = "Meeting moved to Monday, 10:00.".getBytes(StandardCharsets.UTF_8);
        JsonObject file = new JsonObject();
        file.addProperty("fileId", "note-34");
        file.addProperty("fileName", "note.txt");
        file.addProperty("contentType", "text/plain");
        file.addProperty("size", note.length);
        peer.upload("note-34", note);
        peer.send(me, "FILE", file);
        Drive.until(() -> rows().contains("note.txt"));
        // the server has lost the file: the tap's 404 returns the row to its download button
        Peer.<Map<String, ?>>state("files").remove("note-34");
        download();
        assertTrue(fileRow().playButton.isShown());
        // once the peer's upload is back, a tap shows Open, also when the download ends before
        // the main thread has drawn the tap's progress
        peer.upload("note-34", note);
        download();
        Drive.screen("ChatTest_job34_downloaded");
        assertFalse(fileRow().playButton.isShown());
        Drive.click(fileRow().actionButton);
        Intent open = Shadows.shadowOf(Drive.activity).getNextStartedActivity();
        try (InputStream in = Drive.activity.getContentResolver().openInputStream(open.getData())) {
            byte[] opened = new byte[note.length];
            new DataInputStream(in).readFully(opened);
            assertArrayEquals(note, opened);
        }
        // a download under way is cancelled by its progress button: the row offers the download
        // again (the server answers no file while the test holds its state)
        file.addProperty("fileId", "later-34");
        file.addProperty("fileName", "later.txt");
        peer.upload("later-34", note);
        peer.send(me, "FILE", file);
        Drive.until(() -> rows().contains("later.txt"));
        ChatFileMessageBinding row = fileRow("later.txt");
        synchronized (Drive.field(Drive.server(), "state")) {
            row.playButton.performClick();
            Drive.until(() -> row.progressButton.isShown());
            row.progressButton.performClick();
            Drive.settle(500);
            assertTrue(row.playButton.isShown());
        }
    }

    private static ChatFileMessageBinding fileRow() throws Exception {
        return fileRow("note.txt");
    }

    private static ChatFileMessageBinding fileRow(String name) throws Exception {
        View row = rowOf(name);
        return Drive.field(((RecyclerView) row.getParent()).getChildViewHolder(row), "binding");
    }

    /** Taps the file row's download button; the main thread runs again only once the download has ended. */
    private static void download() throws Exception {
        Map<String, ?> downloads = Drive.field(Drive.field(Drive.top(), "mediaLoader"), "downloadFutures");
        fileRow().playButton.performClick();
        for (long end = System.currentTimeMillis() + 10000; !downloads.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Drive.settle(1000);
    }

    @Test
    public void job32SendPhoto() throws Exception {
        Peer peer = chatWithPeer("10", "Send me the view");
        File photo = new File(Drive.activity.getCacheDir(), "view.png");
        Files.write(photo.toPath(), Drive.png());
        Drive.click(Drive.v("backButton"));
        Drive.tap(inSheet(text(R.string.attach_gallery)));
        // the photo picker (a library activity) answers with the chosen file
        ShadowActivity activity = Shadows.shadowOf(Drive.activity);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        Drive.settle(500);
        Drive.tap(inSheet(text(R.string.confirm)));
        Drive.until(() -> !store().getMessagesByStateLimit(MessageState.NOT_SEND, 10).isEmpty());
        Drive.runSendJob();
        JsonObject sent = Drive.server().visibleMessages(peer.userId).get(1);
        assertEquals("PHOTO", sent.get("type").getAsString());
        // the peer's phone fetches the preview by the thumbnail id the message names
        assertFalse(peer.download(sent.get("thumbnailId").getAsString()).isEmpty());
        // a photo that comes without its size (0 by 0) is drawn as well
        JsonObject unsized = new JsonObject();
        unsized.addProperty("fileId", sent.get("fileId").getAsString());
        unsized.addProperty("thumbnailId", sent.get("thumbnailId").getAsString());
        peer.send(me, "PHOTO", unsized);
        Drive.settle(2000);
        int photos = 0;
        for (View view : Drive.views(Drive.v("messageList"))) {
            photos += view.getId() == R.id.chatimage && view.isShown() ? 1 : 0;
        }
        assertEquals(2, photos);
    }

    /** Job 86: a photo opened from the chat shows in the gallery's pager as the photo itself, not its preview. */
    @Test
    public void job86GalleryShowsThePhotoItself() throws Exception {
        Peer peer = chatWithPeer("13", "A photo for you");
        JsonObject photo = new JsonObject();
        photo.addProperty("fileId", "photo-13");
        photo.addProperty("thumbnailId", "preview-13");
        photo.addProperty("width", 64);
        photo.addProperty("height", 64);
        peer.upload("photo-13", Drive.png(Color.RED));
        peer.upload("preview-13", Drive.png()); // blue
        peer.send(me, "PHOTO", photo);
        Drive.settle(2000);
        Drive.tap(Drive.activity.findViewById(R.id.chatimage));
        assertTrue(Drive.waitFor("ChatMediaGalleryFragment", 5000));
        View pager = Drive.field(Drive.top().getView().findViewById(R.id.scroll_gallery_view), "viewPager");
        Drive.until(() -> centre(pager) != Color.TRANSPARENT && centre(pager) != Color.BLACK);
        Drive.screen("ChatTest_job86_gallery");
        assertEquals(Integer.toHexString(centre(pager)), Color.RED, centre(pager));
    }

    private static int centre(View view) {
        return Drive.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Job 97: a message is notified, also when the sender's avatar thumbnail cannot be fetched. */
    @Test
    public void job97NotifiesWhenTheThumbnailDoesNotLoad() throws Exception {
        Drive.start();
        // the app's own subscription, which the fresh bus of Drive.start does not hold
        org.greenrobot.eventbus.EventBus.getDefault().register(Drive.activity.getApplication());
        Drive.login("9122312001", "Ava 12");
        me = Drive.userId();
        Peer peer = Peer.login("9122312002", "Ben 12");
        peer.avatar();
        // the cloud no longer has the peer's files
        Map<String, ?> files = Drive.field(Drive.field(Drive.server(), "state"), "files");
        for (Iterator<?> i = files.values().iterator(); i.hasNext(); ) {
            if (peer.userId.equals(Drive.field(i.next(), "ownerId"))) i.remove();
        }
        peer.sendText(me, "Are you up?");
        NotificationManager manager = (NotificationManager) Drive.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Drive.until(() -> !Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        assertFalse("notified", Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertTrue(String.valueOf(shown.extras.get(Notification.EXTRA_TITLE)), String.valueOf(shown.extras.get(Notification.EXTRA_TITLE)).contains("Ben 12"));
    }

    @Test
    public void job33Location() throws Exception {
        Peer peer = chatWithPeer("09", "Where are you?");
        JsonObject place = new JsonObject();
        place.addProperty("latitude", 35.7);
        place.addProperty("longitude", 51.4);
        peer.send(me, "LOCATION", place);
        Drive.settle(2000);
        Drive.click(Drive.v("backButton"));
        Drive.tap(inSheet(text(R.string.location_message_without_des)));
        // the picker (a stand-in activity) answers with the point the user tapped
        ShadowActivity activity = Shadows.shadowOf(Drive.activity);
        Intent picked = new Intent().putExtra("latitude", 35.8).putExtra("longitude", 51.5);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        Drive.settle(500);
        Drive.tap(inSheet(text(R.string.confirm)));
        Drive.runSendJob();
        Drive.screen("ChatTest_job33_location");
        JsonObject sent = Drive.server().visibleMessages(peer.userId).get(2);
        assertEquals("LOCATION", sent.get("type").getAsString());
        assertEquals(35.8, sent.get("latitude").getAsDouble(), 0);
        int maps = 0;
        for (View view : Drive.views(Drive.v("messageList"))) {
            maps += view instanceof MapView && view.isShown() ? 1 : 0;
        }
        assertEquals(2, maps);
    }
}
