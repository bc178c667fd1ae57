package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import im.bato.R;
import im.bato.StartApp;

/**
 * Jobs 58-64: a channel's profile sheet, opened from the channel's chat, and what is reached from
 * it (share, leave, delete, edit, followers, admins, add followers); the owner deleting posts
 * (58) and following a channel from a forwarded post (64), against the replacement server. The
 * other people, and the owner's channel itself, come from other clients of the server (Peer); the
 * user under test works through the screens from the splash on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelProfileTest {
    @BeforeClass public static void up() throws Exception {
        Drive.server0();
    }
    @AfterClass public static void down() { Drive.stop(); }

    /** A channel of the owner, created on the owner's client, followed by the followers. */
    static String channel(Peer owner, String name, Peer... followers) throws Exception {
        Map<String, Object> add = new HashMap<>();
        add.put("displayName", name);
        add.put("description", "about " + name);
        add.put("username", name.toLowerCase() + "_channel");
        String[] ids = new String[followers.length];
        for (int i = 0; i < ids.length; i++) ids[i] = followers[i].userId;
        add.put("followerIds", ids);
        owner.api("/channel/add", add);
        for (Map.Entry<String, ?> e : Peer.<Map<String, ?>>state("channels").entrySet()) {
            if (name.equals(Drive.field(e.getValue(), "displayName"))) return e.getKey();
        }
        throw new IllegalStateException("no channel " + name);
    }

    static Object serverChannel(String id) throws Exception {
        return Peer.state("channels." + id);
    }

    /** A text post that the owner's client sends to the channel; its id on the server. */
    static String post(Peer owner, String channelId, String text) throws Exception {
        Map<String, String> send = new HashMap<>();
        send.put("requestId", UUID.randomUUID().toString());
        send.put("receiverId", channelId);
        send.put("type", "TEXT");
        send.put("body", text);
        owner.api("/channel/message/send", send);
        for (Map.Entry<String, ?> e : Peer.<Map<String, ?>>state("channels." + channelId + ".posts").entrySet()) {
            if (text.equals(Drive.<JsonObject>field(e.getValue(), "json").get("body").getAsString())) return e.getKey();
        }
        throw new IllegalStateException("no post " + text);
    }

    /** The user logs in from the splash, opens the channel from the conversation list, then its profile. */
    static void openProfile(String number, String name, String channelName) throws Exception {
        openChannel(number, name, channelName);
        profileFromChat(channelName, "ChannelProfileFragment");
    }

    /** The user logs in from the splash (unless number is null) and opens the channel from the conversation list. */
    static void openChannel(String number, String name, String channelName) throws Exception {
        if (number != null) {
            Drive.start();
            Drive.login(number, name);
        }
        if (!Drive.topName().endsWith("ConversationListFragment")) Drive.tab(0);
        Drive.until(() -> shows(channelName));
        tap(channelName);
        assertTrue(Drive.waitFor("ChannelMessagesFragment", 5000));
    }

    /** A tap on the chat's header, once it shows the name (the profile is loaded), opens the profile. */
    static void profileFromChat(String name, String profileScreen) throws Exception {
        TextView header = Drive.field(Drive.toolbar(), "nameText");
        Drive.until(() -> name.contentEquals(header.getText()));
        Drive.click(Drive.field(Drive.toolbar(), "avatarView"));
        assertTrue(Drive.waitFor(profileScreen, 5000));
    }

    /** Taps the row or button that shows this text: on the top screen, else in a sheet or dialog. */
    static void tap(String text) {
        Drive.until(() -> shows(text));
        View v = find(text);
        assertNotNull("nothing shows " + text, v);
        Drive.tap(v);
    }

    /** Long-presses the list row that shows this text. */
    static void longPress(String text) {
        View v = find(text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performLongClick();
        Drive.settle(600);
    }

    static boolean shows(String text) {
        return find(text) != null;
    }

    static View find(String text) {
        View v = Drive.top() == null ? null : Drive.inTop(text);
        return v != null ? v : Drive.withText(text);
    }

    @Test public void shareLeaveAndDeleteFromTheProfile() throws Exception {
        Peer bea = Peer.login("9122859001", "Bea Owner");
        Peer ann = Peer.login("9122859000", "Ann Tester");
        String foreign = channel(bea, "Foreign", ann);
        String own = channel(ann, "Owned");

        openProfile("9122859000", "Ann Tester", "Foreign");
        tap("Leave channel");
        tap("Yes");
        assertFalse(((Collection<?>) Drive.field(serverChannel(foreign), "followers")).contains(ann.userId));
        assertFalse(Drive.topName().contains("Channel"));

        openProfile(null, null, "Owned");
        tap("Owned");
        Intent chooser = Shadows.shadowOf(Drive.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("@owned_channel", share.getStringExtra(Intent.EXTRA_TEXT));
        tap("Delete channel");
        tap("Yes");
        assertNull(serverChannel(own));
        assertTrue(Drive.waitFor("ConversationListFragment", 5000));
        assertFalse(shows("Owned"));
    }

    @Test public void editChannel() throws Exception {
        Peer ann = Peer.login("9122860000", "Ann Editor");
        String id = channel(ann, "Draft");
        openProfile("9122860000", "Ann Editor", "Draft");
        tap("Edit channel");
        assertTrue(Drive.waitFor("EditChannelFragment", 5000));
        Drive.screen("60_edit_channel");
        assertNotNull("the screen covers the profile", Drive.top().getView().getBackground());
        Drive.type(Drive.v("emojiInput"), "Final");
        tap("Save");
        Drive.settle(1500);
        assertEquals("Final", Drive.field(serverChannel(id), "displayName"));
        assertEquals("ChannelProfileFragment", Drive.top().getClass().getSimpleName());
        assertTrue(shows("Final"));
    }

    @Test public void followersListRemovesAFollower() throws Exception {
        Peer bea = Peer.login("9122861001", "Bea Follower");
        Peer ann = Peer.login("9122861000", "Ann Manager");
        String id = channel(ann, "Crowd", bea);
        openProfile("9122861000", "Ann Manager", "Crowd");
        tap("Followers");
        assertTrue(Drive.waitFor("FollowersFragment", 5000));
        assertTrue(shows("Bea Follower"));
        longPress("Bea Follower");
        tap("Remove from channel");
        tap("Yes");
        assertFalse(((Collection<?>) Drive.field(serverChannel(id), "followers")).contains(bea.userId));
        assertFalse(shows("Bea Follower"));
    }

    @Test public void adminAddedFromTheAdminList() throws Exception {
        Peer bea = Peer.login("9122862001", "Bea Helper");
        Peer ann = Peer.login("9122862000", "Ann Chief");
        String id = channel(ann, "Staffed", bea);
        openProfile("9122862000", "Ann Chief", "Staffed");
        tap("Admins");
        assertTrue(Drive.waitFor("AdminListFragment", 5000));
        tap("Add admin");
        assertTrue(Drive.waitFor("ChannelAdminFragment", 5000));
        tap("Bea Helper");
        Drive.click(Drive.v("inviteButton"));
        Drive.settle(1500);
        assertTrue(((Collection<?>) Drive.field(serverChannel(id), "admins")).contains(bea.userId));
        // OK leads back to the admin list, which now lists the new admin
        assertEquals("AdminListFragment", Drive.top().getClass().getSimpleName());
        assertTrue(shows("Bea Helper"));
    }

    @Test public void followersAddedFromTheContacts() throws Exception {
        Peer cid = Peer.login("9122863001", "Cid Contact");
        Peer ann = Peer.login("9122863000", "Ann Grower");
        String id = channel(ann, "Growing");
        Drive.start();
        Drive.login("9122863000", "Ann Grower");
        // on her other device Ann adds Cid to her contacts, which her phone then lists too
        Map<String, String> contact = new HashMap<>();
        contact.put("firstName", "Cid");
        contact.put("lastName", "Contact");
        contact.put("mobileNumber", "+989122863001");
        ann.api("/contact/add", contact);
        openProfile(null, null, "Growing");
        tap("Followers");
        tap("Add followers");
        assertTrue(Drive.waitFor("FollowerListFragment", 5000));
        tap("Cid Contact");
        Drive.click(Drive.v("inviteButton"));
        Drive.settle(1500);
        assertTrue(((Collection<?>) Drive.field(serverChannel(id), "followers")).contains(cid.userId));
        assertEquals("FollowersFragment", Drive.top().getClass().getSimpleName());
        assertTrue(shows("Cid Contact"));
    }

    @Test public void job56FollowerReadsOlderPostsWhileTheOwnerPosts() throws Exception {
        Peer dee = Peer.login("9122866001", "Dee Follower");
        Peer ann = Peer.login("9122866000", "Ann Author");
        String id = channel(ann, "Bookshelf", dee);
        for (int i = 1; i <= 30; i++) post(ann, id, "Book note " + i);
        openChannel("9122866001", "Dee Follower", "Bookshelf");
        Drive.until(() -> shows("Book note 30"));
        // the follower drags up to read older posts (the first drag brings the older posts in)
        // while the owner posts twice: the list keeps its place, the count beside the arrow
        // counts the new posts, and they stay unseen
        View list = Drive.v("messageList");
        ChatTest.drag(list, list.getHeight() / 2f);
        ChatTest.drag(list, list.getHeight() / 2f);
        View arrow = Drive.v("fab");
        assertEquals(1f, arrow.getScaleY(), 0f);
        List<String> reading = StartApp.visibleTexts(list);
        String[] fresh = {post(ann, id, "Book note 31"), post(ann, id, "Book note 32")};
        Drive.settle(3000);
        Drive.screen("ChannelProfileTest_job56_reading");
        assertEquals(reading, StartApp.visibleTexts(list));
        TextView count = (TextView) Drive.v("titleView");
        assertTrue(count.isShown());
        assertEquals("2", count.getText().toString());
        for (String post : fresh) {
            assertFalse(Drive.<Collection<?>>field(serverChannel(id + ".posts." + post), "viewers").contains(dee.userId));
        }
        // the arrow goes to the newest; there a new post shows at once
        Drive.tap(arrow);
        Drive.settle(1500);
        assertTrue(StartApp.visibleTexts(list).contains("Book note 32"));
        post(ann, id, "Book note 33");
        Drive.until(() -> StartApp.visibleTexts(list).contains("Book note 33"));
        Drive.screen("ChannelProfileTest_job56_newest");
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void job58OwnerDeletesPosts() throws Exception {
        Peer bea = Peer.login("9122864001", "Bea Reader");
        Peer ann = Peer.login("9122864000", "Ann Poster");
        String id = channel(ann, "Bulletin", bea);
        post(ann, id, "Old news");
        // Ann corrects the other post from her other device (as its Edit sends it)
        Map<String, String> edit = new HashMap<>();
        edit.put("channelId", id);
        edit.put("messageId", post(ann, id, "Older new"));
        edit.put("body", "Older news");
        ann.api("/channel/message/update", edit);
        Drive.start();
        Drive.login("9122864000", "Ann Poster");
        Drive.tab(0);
        tap("Bulletin");
        assertTrue(Drive.waitFor("ChannelMessagesFragment", 5000));
        // the edited post shows its edited mark and its time (drawn, not 0 px wide)
        Drive.until(() -> shows("Older news"));
        Drive.screen("ChannelProfileTest_job58_posts");
        View edited = Drive.shown((View) find("Older news").getParent(), Drive.activity.getString(R.string.message_edited));
        assertNotNull("no edited mark", edited);
        TextView time = (TextView) ((ViewGroup) edited.getParent()).getChildAt(((ViewGroup) edited.getParent()).indexOfChild(edited) + 1);
        assertTrue(edited.getWidth() > 0);
        assertTrue(time.getText().toString(), time.isShown() && time.getWidth() > 0 && time.length() > 0);
        // one post from its sheet, the other by selection
        tap("Old news");
        List<View> windows = Drive.windowRoots();
        new File("target/screens").mkdirs();
        StartApp.writeScreen(windows.get(windows.size() - 1), new File("target/screens/ChannelProfileTest_job58_sheet.png"));
        tap(Drive.activity.getString(R.string.message_action_delete));
        tap("Yes");
        longPress("Older news");
        View delete = Drive.field(Drive.toolbar(), "sendButton");
        assertTrue(delete.isShown());
        Drive.click(delete);
        tap("Yes");
        Drive.settle(1500);
        assertTrue(((Map<?, ?>) Peer.state("channels." + id + ".posts")).isEmpty());
        List<String> rows = StartApp.visibleTexts(Drive.v("messageList"));
        assertFalse(rows.toString(), rows.contains("Old news") || rows.contains("Older news"));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void job64FollowFromAForwardedPost() throws Exception {
        Peer ann = Peer.login("9122865000", "Ann Anchor");
        String id = channel(ann, "Newsroom");
        String postId = post(ann, id, "Rates are up");
        Drive.start();
        Drive.login("9122865001", "Cid Reader");
        // Ann forwards her post to Cid, as her phone's Forward sends it
        JsonObject copy = new JsonObject();
        copy.addProperty("body", "Rates are up");
        copy.addProperty("forwardSourceId", postId);
        ann.send(Drive.userId(), "TEXT", copy);
        Drive.tab(0);
        tap("Ann Anchor");
        String from = Drive.activity.getString(R.string.from_x, "Newsroom");
        Drive.until(() -> shows(from));
        Drive.screen("ChannelProfileTest_job64_forwarded");
        tap(from);
        assertTrue(Drive.waitFor("ChannelMessagesFragment", 5000));
        tap(Drive.activity.getString(R.string.chat_join_channel));
        Drive.settle(1500);
        assertTrue(((Collection<?>) Drive.field(serverChannel(id), "followers")).contains(Drive.userId()));
        Drive.activity.onBackPressed();
        Drive.activity.onBackPressed();
        Drive.tab(0);
        Drive.until(() -> shows("Newsroom"));
        Drive.screen("ChannelProfileTest_job64_joined");
        assertTrue(shows("Newsroom"));
    }
}
