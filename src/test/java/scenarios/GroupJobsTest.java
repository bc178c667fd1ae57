package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Groups from the splash on (jobs 45, 48-53): creating one, its profile sheet, and the edit,
 * members, admins and blocked-users screens that the sheet opens. The other members are users of
 * other phones, registered with the replacement server directly; the server's own state tells what
 * it received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupJobsTest {
    @BeforeClass public static void up() throws Exception { Drive.server0(); }
    @AfterClass public static void down() { Drive.stop(); }

    @Test public void createGroup45() throws Exception {
        Peer.login("9122645001", "Bea Hiker");
        Peer.login("9122645002", "Cal Hiker");
        Drive.start();
        Drive.login("9122645000", "Gina Owner");
        api("9122645000", "/contact/add", "{\"firstName\":\"Bea\",\"lastName\":\"Hiker\",\"mobileNumber\":\"+989122645001\"}");
        api("9122645000", "/contact/add", "{\"firstName\":\"Cal\",\"lastName\":\"Hiker\",\"mobileNumber\":\"+989122645002\"}");
        Drive.tab(0);
        Drive.click(Drive.activity.findViewById(im.bato.R.id.conversation_list_back));
        Drive.screen("G16_new_message");
        assertNotNull("the screen covers the list", Drive.top().getView().getBackground());
        tap("New group");
        tap("New group");
        Drive.type(Drive.v("emojiInput"), "Hikers");
        tap("Create");
        tap("Bea Hiker");
        tap("Cal Hiker");
        tap("OK");
        Drive.screen("G45_preview");
        assertTrue(Drive.texts().toString(), Drive.inTop("Create") != null && Drive.inTop("Join group") == null);
        tap("Create");
        Drive.settle(3000);
        assertEquals(3, ((Set<?>) group("Hikers").get("members")).size());
        assertTrue(Drive.texts().toString(), Drive.topName().endsWith("ConversationListFragment") && Drive.inTop("Hikers") != null);
    }

    @Test public void profileSheet48() throws Exception {
        String[] g = hikers("912264800");
        sheet();
        Drive.screen("G48_sheet");
        ownersSheet("3", "1", "0");
        tap("Share an invitation");
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(Drive.activity).getNextStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(group("Hikers").get("link"), share.getStringExtra(android.content.Intent.EXTRA_TEXT));
        // the owner's other phone removes a member while the sheet is open
        api("9122648000", "/group/member/delete", "{\"groupId\":\"" + g[0] + "\",\"memberId\":\"" + g[2] + "\"}");
        ownersSheet("2", "1", "0");
    }

    @Test public void editGroup49() throws Exception {
        hikers("912264900");
        sheet();
        Drive.click(Drive.v("fab"));
        Drive.screen("G49_edit");
        Drive.type(Drive.v("bioInput"), "Mountain Hikers");
        tap("Save");
        Drive.settle(2000);
        assertTrue(group("Mountain Hikers") != null);
        assertTrue(Drive.texts().toString(), Drive.topName().endsWith("GroupProfileFragment") && Drive.inTop("Mountain Hikers") != null);
    }

    @Test public void addMembers50() throws Exception {
        String dan = Peer.login("9122650003", "Dan Hiker").userId;
        hikers("912265000");
        api("9122650000", "/contact/add", "{\"firstName\":\"Dan\",\"lastName\":\"Hiker\",\"mobileNumber\":\"+989122650003\"}");
        sheet();
        tap("Members");
        tap("Add members");
        tap("Dan Hiker");
        tap("OK");
        Drive.settle(2000);
        assertTrue(((Set<?>) group("Hikers").get("members")).contains(dan));
        assertTrue(Drive.texts().toString(), Drive.topName().endsWith("MembersFragment") && Drive.inTop("Dan Hiker") != null);
    }

    /** The owner makes one member an admin, blocks the other and removes the admin; each step shows on the sheet and the list. */
    @Test public void moderation51() throws Exception {
        String[] g = hikers("912265100");
        sheet();
        tap("Members");
        longPress("Bea Hiker");
        tapDialog("Add admin");
        assertTrue(Drive.texts().toString(), Drive.inTop("Admin") != null);
        Drive.activity.onBackPressed();
        ownersSheet("3", "2", "0");
        tap("Members");
        longPress("Cal Hiker");
        tapDialog("Block in group");
        assertTrue(Drive.allTexts().toString(), Drive.withText(Drive.activity.getString(im.bato.R.string.block_member_confirmation_content)) != null);
        tapDialog("Yes");
        Drive.until(() -> Drive.inTop("Cal Hiker") == null);
        Drive.screen("G51_members");
        Map<String, Object> server = group("Hikers");
        assertTrue(((Set<?>) server.get("admins")).contains(g[1]));
        assertTrue(!((Set<?>) server.get("members")).contains(g[2]) && ((Map<?, ?>) server.get("blocked")).containsKey(g[2]));
        assertTrue(Drive.texts().toString(), Drive.inTop("Cal Hiker") == null && Drive.inTop("2 members") != null);
        Drive.activity.onBackPressed();
        ownersSheet("2", "2", "1");
        tap("Members");
        longPress("Bea Hiker");
        tapDialog("Remove from group");
        assertTrue(Drive.allTexts().toString(), Drive.withText(Drive.activity.getString(im.bato.R.string.delete_member_confirmation_content)) != null);
        tapDialog("Yes");
        Drive.until(() -> Drive.inTop("Bea Hiker") == null);
        server = group("Hikers");
        assertTrue(!((Set<?>) server.get("members")).contains(g[1]) && !((Map<?, ?>) server.get("blocked")).containsKey(g[1]));
        assertTrue(Drive.texts().toString(), Drive.inTop("Bea Hiker") == null && Drive.inTop("1 members") != null);
        Drive.activity.onBackPressed();
        ownersSheet("1", "1", "1");
    }

    @Test public void admins52() throws Exception {
        String[] g = hikers("912265200");
        api("9122652000", "/group/admin/add", "{\"groupId\":\"" + g[0] + "\",\"memberId\":\"" + g[1] + "\"}");
        sheet();
        tap("Admins");
        Drive.screen("G52_admins");
        longPress("Bea Hiker");
        tapDialog("Dismiss as admin");
        Drive.settle(1500);
        assertTrue(!((Set<?>) group("Hikers").get("admins")).contains(g[1]));
        assertTrue(Drive.texts().toString(), Drive.inTop("Bea Hiker") == null && Drive.inTop("Gina Owner") != null);
    }

    @Test public void blocked53() throws Exception {
        String[] g = hikers("912265300");
        api("9122653000", "/group/member/delete", "{\"groupId\":\"" + g[0] + "\",\"memberId\":\"" + g[2] + "\",\"block\":true}");
        sheet();
        assertEquals("1", count("Blocked users"));
        tap("Blocked users");
        Drive.screen("G53_blocked");
        longPress("Cal Hiker");
        tapDialog("Yes");
        Drive.settle(1500);
        assertTrue(((Map<?, ?>) group("Hikers").get("blocked")).isEmpty());
        assertTrue(Drive.texts().toString(), Drive.inTop("Cal Hiker") == null);
    }

    /** A long press on the list row that shows this text. */
    static void longPress(String text) {
        for (View v : Drive.views(Drive.top().getView())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (!c.isLongClickable()) c = (View) c.getParent();
                c.performLongClick();
                Drive.settle(800);
                return;
            }
        }
        throw new IllegalStateException("no row " + text + " in " + Drive.allTexts());
    }

    /** A tap on the choice of this text in a dialog or bottom sheet. */
    static void tapDialog(String text) {
        View choice = Drive.withText(text);
        if (choice == null) throw new IllegalStateException("no choice " + text + " in " + Drive.allTexts());
        Drive.tap(choice);
    }

    /** The sheet shows these counts, as the server has them, and keeps the owner's rows. */
    static void ownersSheet(String members, String admins, String blocked) {
        Drive.until(() -> members.equals(count("Members")) && admins.equals(count("Admins")) && blocked.equals(count("Blocked users")));
        Drive.show("sheet");
        assertEquals(members, count("Members"));
        assertEquals(admins, count("Admins"));
        assertEquals(blocked, count("Blocked users"));
        assertTrue(Drive.texts().toString(), Drive.inTop("Share an invitation") != null && Drive.inTop("Delete group") != null && Drive.inTop("Leave group") == null);
    }

    /** The count shown beside a row's label on the group's profile sheet. */
    static String count(String label) {
        ViewGroup row = (ViewGroup) Drive.inTop(label).getParent();
        for (View v : Drive.views(row)) {
            if (v instanceof TextView && !label.contentEquals(((TextView) v).getText())) return ((TextView) v).getText().toString();
        }
        return null;
    }

    // ---- the way there ----

    /**
     * Logs in as the owner (the number prefix + "0") after two users of other phones ("1", "2")
     * registered, has the owner's own session create the group "Hikers" with them, and opens the
     * group's chat from the conversation list. Returns the group id and the two members' ids.
     */
    static String[] hikers(String prefix) throws Exception {
        String bea = Peer.login(prefix + "1", "Bea Hiker").userId;
        String cal = Peer.login(prefix + "2", "Cal Hiker").userId;
        Drive.start();
        Drive.login(prefix + "0", "Gina Owner");
        api(prefix + "0", "/group/add", "{\"displayName\":\"Hikers\",\"memberIds\":[\"" + bea + "\",\"" + cal + "\"]}");
        Drive.tab(0);
        tap("Hikers");
        Drive.waitFor("GroupHistoryFragment", 5000);
        return new String[]{(String) group("Hikers").get("id"), bea, cal};
    }

    /** From the group's chat, its profile sheet: a tap on the toolbar's avatar. */
    static void sheet() throws Exception {
        Drive.click(Drive.field(Drive.toolbar(), "avatarView"));
        Drive.waitFor("GroupProfileFragment", 5000);
        Drive.settle(1500);
    }

    /**
     * A touch on the middle of the visible text, scrolled onto the screen first, delivered to
     * whatever view is on top there.
     */
    static void tap(String text) {
        View target = null;
        for (View v : Drive.views(Drive.top().getView())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) target = v;
        }
        if (target == null) throw new IllegalStateException("no visible text " + text + " in " + Drive.allTexts());
        View root = Drive.activity.getWindow().getDecorView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        for (int i = 0; i < 4 && at[1] + target.getHeight() > root.getHeight(); i++) {
            swipeUp(root);
            target.getLocationInWindow(at);
        }
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.settle(800);
    }

    /** A finger drawn up the screen: it pulls a sheet up, then scrolls its content. */
    static void swipeUp(View root) {
        float x = root.getWidth() / 2f, from = root.getHeight() * 0.8f;
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, from - step * from / 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, from / 2, 0));
        Drive.settle(800);
    }

    // ---- the server's side ----

    /** An API call made with the session that the app logged in with for this number. */
    static void api(String national, String path, String json) throws Exception {
        Peer.ofApp(national).api(path, json);
        Drive.settle(1500);
    }

    /** The server's record of the newest group of this name: id, members, admins, blocked, link. */
    static Map<String, Object> group(String name) throws Exception {
        Map<String, Object> out = null;
        for (Object g : Peer.<Map<String, ?>>state("groups").values()) {
            if (name.equals(Drive.field(g, "displayName"))) {
                out = new java.util.HashMap<>();
                for (String f : new String[]{"id", "members", "admins", "blocked", "link"}) out.put(f, Drive.field(g, f));
            }
        }
        return out;
    }
}
