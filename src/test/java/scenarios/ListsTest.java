package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import im.bato.R;
import im.bato.SendJobIntentService;

/** Issue 22: the lists draw their rows, and a tap on a row does what its handler says (jobs 35, 65, 80, 81, 100). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    @Test
    public void contactsListDrawsTheAddedContactAndItsRowOpensTheChat() throws Exception {
        register("9122201002");
        login("9122201001");
        addContact("Mina", "9122201002");
        assertTrue(Drive.allTexts().contains("1 contacts"));
        RecyclerView list = (RecyclerView) Drive.v("recyclerView");
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_contacts");

        Drive.click(list.getChildAt(0));
        assertTrue(Drive.waitFor("ConversationMenuFragment", 5000));
    }

    @Test
    public void blockedUsersListDrawsTheBlockedUserAndUnblocksThem() throws Exception {
        register("9122202002");
        login("9122202001");
        addContact("Mina", "9122202002");
        Drive.click(Drive.top().getView().findViewById(R.id.contact_avatar));
        tap(Drive.withText(Drive.activity.getString(R.string.block_user)));
        Drive.activity.onBackPressed();
        openSetting(Drive.activity.getString(R.string.block));
        RecyclerView list = (RecyclerView) Drive.v("list");
        assertEquals(1, list.getChildCount());
        assertNotNull(Drive.inTop("Mina"));
        Drive.screen("Lists_blocked");

        Drive.click(list.getChildAt(0).findViewById(R.id.contact_avatar));
        tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        Drive.settle(1500);
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/user/unblock"));
        assertEquals(0, list.getChildCount());
        assertNotNull(Drive.inTop(Drive.activity.getString(R.string.block_list_empty)));
    }

    @Test
    public void sessionsListDrawsTheOtherDeviceAndTerminatesIt() throws Exception {
        login("9122203001");
        register("9122203001");
        openSetting(Drive.activity.getString(R.string.config_privacy));
        tap(Drive.withText(Drive.activity.getString(R.string.sessions)));
        Drive.settle(1500);
        RecyclerView list = (RecyclerView) Drive.v("sessionList");
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_sessions");

        Drive.click(list.getChildAt(0));
        tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        Drive.settle(1500);
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/session/terminate"));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void servicesTabDrawsTheServersBotsAndARowOpensTheBot() throws Exception {
        login("9122204001");
        tab(3);
        RecyclerView list = (RecyclerView) Drive.v("serviceList");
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
        assertEquals(1, list.getChildCount());
        Drive.screen("Lists_share");

        tap(Drive.withText(Drive.activity.getString(R.string.personal_space)));
        tap(Drive.withText(Drive.activity.getString(R.string.agree)));
        // Robolectric only records the enqueued send job: run its work as the system would.
        SendJobIntentService sender = Robolectric.buildService(SendJobIntentService.class).create().get();
        ReflectionHelpers.callInstanceMethod(sender, "onHandleWork", ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        Drive.settle(1000);
        assertTrue(Drive.server().getHandledCalls().contains("/current-user/my-cloud/message"));
    }

    /** From the splash through the login screens to the tabs. */
    private static void login(String nationalNumber) throws Exception {
        Drive.start();
        // The splash binds its button on the frame after it shows; Drive.login taps it at once.
        Drive.waitFor("SplashFragment", 10000);
        Drive.settle(500);
        Drive.login(nationalNumber, "Lena Lists");
        // Drive.login leaves the code screen as soon as another fragment is briefly on top, and may
        // so return before the first-run profile shows: that profile is then filled in here.
        if (!Drive.waitFor("NearbyFragment", 2000) && Drive.waitFor("GetUserInfoFragment", 15000)) {
            Drive.settle(2000);
            Drive.type(Drive.v("secondInput"), "Lena Lists");
            ((CheckBox) Drive.v("termsCheckBox")).setChecked(true);
            Drive.click(Drive.inTop(Drive.activity.getString(R.string.form_next)));
        }
        assertTrue("logged in", Drive.waitFor("NearbyFragment", 5000));
    }

    /** Contacts tab, the toolbar's add button, name and number, add. */
    private static void addContact(String name, String number) throws Exception {
        tab(1);
        Drive.click(Drive.field(toolbarBinding(), "closeButton"));
        Drive.type(Drive.v("firstNameInput"), name);
        Drive.type(Drive.v("phoneNumberInput"), number);
        Drive.click(Drive.v("addButton"));
        Drive.settle(2000);
    }

    private static ViewDataBinding toolbarBinding() throws Exception {
        Object holder = Drive.field(Drive.top(), "toolbarBinding");
        return (ViewDataBinding) holder.getClass().getMethod("get").invoke(holder);
    }

    private static boolean toolbarShows(String text) throws Exception {
        for (View view : Drive.views(toolbarBinding().getRoot())) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    /** Settings tab, its Settings row, then the given row there. */
    private static void openSetting(String row) throws Exception {
        tab(4);
        tap(Drive.withText(Drive.activity.getString(R.string.setting)));
        tap(Drive.withText(row));
        Drive.settle(1000);
    }

    private static void tab(int position) throws Exception {
        AHBottomNavigation tabs = Drive.field(Drive.field(Drive.activity, "binding"), "bottomNavigation");
        Drive.click(tabs.getViewAtPosition(position));
        Drive.settle(1500);
    }

    /** Taps a text's nearest clickable ancestor, as a finger on the text does. */
    private static void tap(View view) {
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        Drive.click(view);
    }

    /** Logs a phone number in on another device through the server's phone login; returns its auth token. */
    private static String register(String nationalNumber) throws Exception {
        String auth = Drive.server().clientProperties().get("bato.auth.url");
        String loginToken = post(auth + "/auth/login/request?mobileNumber=%2B98" + nationalNumber);
        return post(auth + "/auth/login?loginToken=" + loginToken + "&otp=" + Drive.server().getOneTimeCode("+98" + nationalNumber));
    }

    private static String post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
