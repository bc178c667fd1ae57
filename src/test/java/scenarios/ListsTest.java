/*
 * Scenario tests for the app's lists, its tabs and the screens that Settings opens, run against a
 * server set up once for the whole class. Each test logs a user in by a number of its own, often
 * with a Peer session on another number. It drives taps through the shared Drive helper and then
 * asserts on the rows drawn, on the calls the server handled, or on server state read through the
 * peer, saving screenshots along the way. Private helpers log in, add a contact, open a Settings
 * row, check tab icons pixel by pixel and check that the top screen has its own background.
 */
package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import im.bato.R;

/**
 * Issue 22: the lists draw their rows, and a tap on a row does what its handler says (jobs 35, 65, 80, 81, 100);
 * the tabs (3) and the screens that Settings opens (77-79, 82).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {

    @BeforeClass
    public static void up() throws Exception {
        // The setup is shared by every test, so each test logs in with numbers no other test uses
        // and its users stay apart.
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    @Test
    public void contactsListDrawsTheAddedContactAndItsRowOpensTheChat() throws Exception {
        Peer.login("9122201002");
        login("9122201001");
        addContact("Mina", "9122201002");
        // The count label and the single row both come from the one contact just added.
        assertTrue(Drive.allTexts().contains("1 contacts"));
        RecyclerView list = (RecyclerView) Drive.v("recyclerView");
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_contacts");

        // The row tap must open the chat; waitFor gives its fragment up to 5000 ms to appear.
        Drive.click(list.getChildAt(0));
        assertTrue(Drive.waitFor("ConversationMenuFragment", 5000));
    }

    @Test
    public void editedContactNameReplacesTheOldOneInTheListAndDeletingRemovesIt() throws Exception {
        Peer.login("9122211002");
        login("9122211001");
        addContact("Mina", "9122211002");
        Drive.click(Drive.top().getView().findViewById(R.id.contact_avatar));
        Drive.click(Drive.clickable(Drive.withText(Drive.activity.getString(R.string.contact_edit))));
        Drive.type(Drive.v("nameInput"), "Mona");
        Drive.click(Drive.v("submitButton"));
        Drive.settle(2000);
        // The edit must reach the server as an update call, not only change the list drawn on
        // screen.
        assertTrue(Drive.server().getHandledCalls().contains("/contact/update"));
        Drive.screen("Lists_contact_edited");
        assertTrue(Drive.allTexts().toString(), Drive.allTexts().contains("Mona"));
        assertFalse(Drive.allTexts().toString(), Drive.allTexts().contains("Mina"));

        Drive.click(Drive.clickable(Drive.withText(Drive.activity.getString(R.string.delete_contact))));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        Drive.settle(2000);
        // Going back leaves the contact screen for the contacts list, where the deleted name must
        // no longer show.
        Drive.activity.onBackPressed();
        assertFalse(Drive.allTexts().toString(), Drive.allTexts().contains("Mona"));
    }

    @Test
    public void blockedUsersListDrawsTheBlockedUserAndUnblocksThem() throws Exception {
        Peer.login("9122202002");
        login("9122202001");
        addContact("Mina", "9122202002");
        Drive.click(Drive.top().getView().findViewById(R.id.contact_avatar));
        View block = Drive.clickable(Drive.withText(Drive.activity.getString(R.string.block_user)));
        block.performClick(); // a quick second tap lands before the first one's loading dialog shows
        // The second tap checks that two blocks in a row leave no dialog behind.
        Drive.click(block);
        Drive.settle(1500);
        for (View root : Drive.windowRoots()) {
            // Every window root except the activity's own decor view must have no progress bar, so
            // any loading dialog opened by either tap has closed.
            assertTrue("no loading dialog is left", root == Drive.activity.getWindow().getDecorView() || root.findViewById(R.id.progressBar) == null);
        }
        Drive.activity.onBackPressed();
        openSetting(Drive.activity.getString(R.string.block));
        RecyclerView list = (RecyclerView) Drive.v("list");
        // Exactly one row, for the one contact that was blocked.
        assertEquals(1, list.getChildCount());
        assertNotNull(Drive.inTop("Mina"));
        Drive.screen("Lists_blocked");

        // The avatar tap asks to unblock; once it is agreed, the server must see the unblock call,
        // the row must go and the empty-list text must show.
        Drive.click(list.getChildAt(0).findViewById(R.id.contact_avatar));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        Drive.settle(1500);
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/user/unblock"));
        assertEquals(0, list.getChildCount());
        assertNotNull(Drive.inTop(Drive.activity.getString(R.string.block_list_empty)));
    }

    @Test
    public void sessionsListDrawsTheOtherDeviceAndTerminatesIt() throws Exception {
        // The same number logs in twice, in the app and as the peer, so the sessions list holds
        // one other session: the peer's.
        login("9122203001");
        Peer.login("9122203001");
        openSetting(Drive.activity.getString(R.string.config_privacy));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.sessions)));
        Drive.settle(1500);
        RecyclerView list = (RecyclerView) Drive.v("sessionList");
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_sessions");

        // Terminating the other session is confirmed with agree; the server must handle the
        // terminate call and the list must drop to zero rows.
        Drive.click(list.getChildAt(0));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        Drive.settle(1500);
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/session/terminate"));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void servicesTabDrawsTheServersBotsAndARowOpensTheBot() throws Exception {
        login("9122204001");
        Drive.tab(3);
        RecyclerView list = (RecyclerView) Drive.v("serviceList");
        // Two rows, one per bot named below; the first row's tap must open the bot screen with
        // that bot's name in the toolbar.
        assertEquals(2, list.getChildCount());
        assertNotNull(Drive.inTop("Coffee Bot"));
        assertNotNull(Drive.inTop("Support Bot"));
        Drive.screen("Lists_services");

        Drive.click(list.getChildAt(0));
        assertTrue(Drive.waitFor("BotFragment", 5000));
        assertTrue(toolbarShows("Coffee Bot"));
    }

    @Test
    public void sharedTextListsTheChatsToShareWithAndIsSentToTheChosenOne() throws Exception {
        login("9122205001");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // The system hands a share to the running singleTask activity as a new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(Drive.activity, share);
        assertTrue(Drive.waitFor("ShareFragment", 5000));
        RecyclerView list = (RecyclerView) Drive.v("recyclerView");
        // One chat to share with: the personal space row tapped below.
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_share");

        Drive.tap(Drive.withText(Drive.activity.getString(R.string.personal_space)));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        // The send is carried out by a job, which runSendJob runs so that the message call can be
        // checked right after.
        Drive.runSendJob();
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/my-cloud/message"));
    }

    /**
     * Job 3: each tab's icon has a shape of its own, the selected tab's teal and the others grey, whichever
     * tab is selected, by a tap or by the app (setCurrentItem, as on logout); privacy (82) covers Settings.
     */
    @Test
    public void tabsDifferAndPrivacyCoversSettings() throws Exception {
        login("9122206001");
        AHBottomNavigation tabs = Drive.activity.findViewById(R.id.bottom_navigation);
        // Each of the five tabs is selected in turn, and all five icons are checked every time.
        for (int selected = 0; selected < 5; selected++) {
            Drive.tab(selected);
            tabsShow(tabs, selected, "Lists_tabs_" + selected);
        }
        tabs.setCurrentItem(0, false); // as MainActivity.resetToFirstTab does on logout
        // Settle lets the switch made in code draw before the icons are read.
        Drive.settle(1500);
        tabsShow(tabs, 0, "Lists_tabs_set_0");
        openSetting(Drive.activity.getString(R.string.config_privacy));
        covers("Lists_privacy");
    }

    /** Job 77: a new user, without a birth date, saves an edited profile; a birth date under the minimum age is refused. */
    @Test
    public void editProfileSavesWithoutABirthDateAndRefusesOneUnderTheMinimumAge() throws Exception {
        login("9122207001");
        Drive.tab(4);
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.profile_edit)));
        covers("Lists_edit_profile");
        Drive.type(Drive.v("emojiInput"), "Lena Edited");
        Drive.click(Drive.v("sendButton"));
        // Waits until the server state, read through the peer, holds the new display name, since
        // saving runs against the server.
        Drive.until(() -> "Lena Edited".equals(Drive.field(Peer.state("users." + Drive.userId()), "displayName")));
        assertEquals("Lena Edited", Drive.field(Peer.state("users." + Drive.userId()), "displayName"));

        Drive.tap(Drive.withText(Drive.activity.getString(R.string.profile_edit)));
        // The current year minus 5 followed by 0101 is a date five years back, below the minimum
        // age of 10 named in the expected error, so saving is refused and the editor stays on top.
        Drive.type(Drive.v("statusInput"), (Calendar.getInstance().get(Calendar.YEAR) - 5) + "0101");
        Drive.click(Drive.v("sendButton"));
        assertNotNull(Drive.allTexts().toString(), Drive.withText(Drive.activity.getString(R.string.nearby_age_min_x, 10)));
        assertTrue(Drive.topName().endsWith("EditProfileFragment"));
        // The typed date is shown back in the calendar it was typed in (Gregorian here).
        int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        // The current year minus 20 followed by 1031 is typed as one digit string and must come
        // back formatted as year/10/31.
        Drive.type(Drive.v("statusInput"), year + "1031");
        assertEquals(year + "/10/31", ((TextView) Drive.v("statusInput")).getText().toString());
    }

    /** Job 78: the username editor starts with the username. */
    @Test
    public void usernameEditorStartsWithTheUsername() throws Exception {
        login("9122209001");
        Drive.tab(4);
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.username)));
        covers("Lists_edit_username");
        // The field must start out holding the username the server has for this user.
        assertEquals(Drive.field(Peer.state("users." + Drive.userId()), "username"), ((TextView) Drive.v("inputField")).getText().toString());
    }

    /**
     * Job 79: share and save from the own photo gallery work each time (the photos are cached in
     * the public Bato folder, which FileProvider serves).
     */
    @Test
    public void ownPhotoGallerySharesAndSavesEachTime() throws Exception {
        // Device-like storage and the write permission let the save path run as it would on a
        // device.
        Drive.storageAsOnADevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The peer logs in with the same number and sets an avatar, so the user's own gallery has
        // a photo to share and save.
        Peer.login("9122210001").avatar(Drive.png());
        login("9122210001");
        Drive.tab(4);
        Drive.click((View) Drive.activity.findViewById(R.id.avatar_image).getParent());
        assertTrue(Drive.waitFor("ProfileGalleryFragment", 5000));
        Drive.settle(1500);
        Drive.screen("Lists_gallery");
        // The content resolver's recorded insert statements; each save must add to them.
        List<?> inserts = shadowOf(Drive.activity.getContentResolver()).getInsertStatements();
        while (shadowOf(Drive.activity).getNextStartedActivity() != null) { } // earlier ones, such as a permission request
        // Three rounds, so share and save are each checked again after they have already run.
        for (int i = 1; i <= 3; i++) {
            Drive.click(Drive.activity.findViewById(R.id.gallery_share));
            Drive.until(() -> shadowOf(Drive.activity).peekNextStartedActivity() != null); // the file loads off the main thread
            Intent chooser = shadowOf(Drive.activity).getNextStartedActivity();
            // A null chooser is mapped to a null action, so a missing share fails this assertion
            // with the round's message instead of a NullPointerException.
            assertEquals("share " + i, Intent.ACTION_CHOOSER, chooser == null ? null : chooser.getAction());
            int before = inserts.size();
            Drive.click(Drive.activity.findViewById(R.id.gallery_save));
            // the snackbar that says so shows a main-thread turn after the insert
            Drive.until(() -> inserts.size() > before && Drive.withText(Drive.activity.getString(R.string.media_saved_in_gallery)) != null);
            assertTrue("save " + i, inserts.size() > before && Drive.withText(Drive.activity.getString(R.string.media_saved_in_gallery)) != null);
        }
    }

    /** The tabs' icons as drawn: five shapes, the selected one all teal and the others all grey. */
    private static void tabsShow(AHBottomNavigation tabs, int selected, String png) throws Exception {
        Drive.screen(png);
        Set<String> shapes = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            Bitmap icon = null;
            // The first ImageView under the tab's view is drawn as its icon; any later image views
            // are skipped.
            for (View view : Drive.views(tabs.getViewAtPosition(i))) {
                if (icon == null && view instanceof ImageView) icon = Drive.drawn(view);
            }
            shapes.add(Drive.shape(icon));
            Set<Integer> colours = new HashSet<>();
            for (int y = 0; y < icon.getHeight(); y++) {
                for (int x = 0; x < icon.getWidth(); x++) {
                    // Only fully opaque pixels are counted, so antialiased edges with partial
                    // alpha add no colours of their own.
                    if (Color.alpha(icon.getPixel(x, y)) == 0xFF) colours.add(icon.getPixel(x, y));
                }
            }
            int colour = Drive.activity.getColor(i == selected ? R.color.gradient_start : R.color.headerFooterIconColor);
            // The opaque pixels must be exactly one colour: the gradient start colour for the
            // selected tab, the header/footer icon colour for the rest.
            assertEquals("tab " + i + " with tab " + selected + " selected", Collections.singleton(colour), colours);
        }
        // Five distinct shapes mean no two tabs draw the same icon.
        assertEquals("shapes with tab " + selected + " selected", 5, shapes.size());
    }

    /** The screen on top has a background of its own, so the one beneath does not show through. */
    private static void covers(String png) throws Exception {
        Drive.screen(png);
        assertNotNull(Drive.topName(), Drive.top().getView().getBackground());
    }

    /** From the splash through the login screens to the tabs. */
    private static void login(String nationalNumber) throws Exception {
        Drive.start();
        Drive.login(nationalNumber, "Lena Lists");
        assertTrue("logged in", Drive.waitFor("NearbyFragment", 5000));
    }

    /** Contacts tab, the toolbar's add button, name and number, add. */
    private static void addContact(String name, String number) throws Exception {
        Drive.tab(1);
        // The toolbar's field named closeButton is the button that opens the add-contact form.
        Drive.click(Drive.field(Drive.toolbar(), "closeButton"));
        Drive.type(Drive.v("firstNameInput"), name);
        Drive.type(Drive.v("phoneNumberInput"), number);
        Drive.click(Drive.v("addButton"));
        Drive.settle(2000);
    }

    private static boolean toolbarShows(String text) throws Exception {
        // Walks every view under the toolbar binding's root, returning true at the first TextView
        // whose text equals the given text and false if none matches.
        for (View view : Drive.views(Drive.<ViewDataBinding>toolbar().getRoot())) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    /** Settings tab, its Settings row, then the given row there. */
    private static void openSetting(String row) throws Exception {
        Drive.tab(4);
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.setting)));
        Drive.tap(Drive.withText(row));
        // Gives the screen the row opens a second to settle before the caller reads it.
        Drive.settle(1000);
    }
}
