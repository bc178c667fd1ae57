/*
 * Launches MainActivity against the stub server and checks which screen comes first. With no
 * stored profile the splash fragment is shown and the bottom navigation is hidden. With a current
 * user id and that user's profile cached, the bottom navigation is visible.
 */
package garteto.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garteto.model.ChatType;
import garteto.model.ProfileModel;
import im.bato.R;
import im.bato.StartApp;
import im.bato.common.activity.MainActivity;
import im.bato.common.activity.SplashFragment;

/** The app as the launcher starts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void withNoProfileItStartsAtTheSplash() {
        MainActivity activity = StartApp.launch();

        boolean splash = false;
        // The splash can be any of the fragments the manager holds, so each one is checked.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            splash |= fragment instanceof SplashFragment;
        }
        assertTrue(splash);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }

    @Test
    public void withALoggedInProfileItStartsAtTheTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule();
        // clearUserData("u1") leaves "u1" as the current user id, as PersistenceTest's store check
        // shows.
        module.providePreferenceStore(app).clearUserData("u1");
        ProfileModel me = new ProfileModel();
        me.id = "u1";
        me.username = "ali";
        me.displayName = "Ali";
        me.type = ChatType.USER;
        // The cache insert runs off the main thread, because Room refuses the main thread.
        PersistenceTest.onDisk(() -> {
            module.provideAppDatabase(app).getCacheDao().insert(me);
            return null;
        });

        MainActivity activity = StartApp.launch();

        // The visible tab bar shows the app started past login for the cached user.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }
}
