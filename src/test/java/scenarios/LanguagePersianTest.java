/*
 * Switches the running app to Persian through its settings screens, then checks that the activity
 * comes back right-to-left and that the nearby tab, the Settings tab and the language screen show
 * Persian texts. The Drive helper keeps the current activity in a shared static field. The
 * language change recreates the activity, so the test points that field at the resumed one before
 * it touches views again.
 */
package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import im.bato.R;
import im.bato.common.activity.MainActivity;

import garteto.locale.LocaleManager;

/** Job 83: Settings, Language and calendar, Language, Persian: the app comes back right-to-left, in Persian. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguagePersianTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        // The language lives on in the static LocaleManager, and the tests that follow expect English.
        LocaleManager.setLocale(Locale.US);
        Drive.stop();
    }

    @Test
    public void persianShowsPersianTexts() throws Exception {
        Drive.start();
        Drive.login("9122701001", "Sara");
        Drive.tab(4);
        // Each settings row is clicked through the parent of its text view, which parentOf looks
        // up by id in the current activity.
        Drive.click(parentOf(R.id.config_text));
        Drive.click(parentOf(R.id.locale_text));
        Drive.click(parentOf(R.id.language_text));
        ((View) Drive.withText("Persian").getParent()).performClick();
        try {
            Drive.settle(1000);
        } catch (NullPointerException e) {
            // Robolectric's recreate sends window focus before the paused choreographer has drawn
            // the new window; the new activity is already resumed.
        }
        // The reference held before the switch belongs to the activity that was replaced, so the
        // resumed one is taken instead; otherwise later lookups would search the old window.
        Drive.activity = (MainActivity) resumed();
        Drive.settle(2000);
        assertEquals(View.LAYOUT_DIRECTION_RTL, Drive.activity.getWindow().getDecorView().getLayoutDirection());
        Drive.tab(2);
        Drive.show("nearby in Persian");
        assertTrue(Drive.texts().containsAll(Arrays.asList("افراد اطراف", "تعیین نشده")));

        Drive.tab(4);
        Drive.screen("language_settings_fa");
        assertTrue(Drive.texts().containsAll(Arrays.asList("تنظیمات", "ویرایش نمایه", "خروج از حساب")));
        Drive.click(parentOf(R.id.config_text));
        Drive.click(parentOf(R.id.locale_text));
        Drive.show("language settings in Persian");
        assertTrue(Drive.texts().containsAll(Arrays.asList("زبان و تقویم", "زبان", "فارسی", "هجری شمسی (جلالی)")));
        Drive.screen("language_locale_fa");
        // A background of its own on the top screen keeps Settings beneath it from showing
        // through.
        assertNotNull("the screen covers Settings", Drive.top().getView().getBackground());
    }

    private static View parentOf(int id) {
        return (View) Drive.activity.findViewById(id).getParent();
    }

    private static Activity resumed() {
        // Takes the first activity in the RESUMED stage; if none is resumed, next() throws
        // NoSuchElementException.
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }
}
