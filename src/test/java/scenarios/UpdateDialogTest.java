package scenarios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;


import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import im.bato.R;
import im.bato.StartApp;
import garteto.update.UpdateDialogFragment;
import im.bato.common.database.AppDatabase2;

/**
 * Job 103: the update dialog's button says what it does. An optional update offers to skip the
 * version, which the app then remembers and goes on to the splash; a mandatory one offers to
 * update, which downloads the server's APK and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateDialogTest {

    private static final byte[] APK = "an APK from the update server".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void up() throws Exception {
        File apk = File.createTempFile("latest", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), APK);
        System.setProperty("stubserver.update.apk", apk.getPath());
        Drive.server0();
        System.clearProperty("stubserver.update.apk");
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    @Test
    public void buttonSaysWhatItDoes() throws Exception {
        Drive.storageAsOnADevice();
        Drive.server().setUpdate(16, 0, null);
        Drive.start();
        View skip = waitForText(Drive.activity.getString(R.string.update_skip));
        assertNotNull("the optional update offers to skip the version", skip);
        dialogScreen("update_optional");
        Drive.click(skip);
        assertTrue(Drive.waitFor("SplashFragment", 5000));
        Drive.screen("update_skipped_splash");
        AppDatabase2 preferences = Drive.field(Drive.activity, "preferenceRepository");
        assertEquals(16, preferences.getLastCheckTime());

        // The check that each start runs, now offering a mandatory update.
        Drive.server().setUpdate(17, 17, null);
        Drive.activity.checkForUpdate();
        assertNotNull(waitForText(Drive.activity.getString(R.string.update_mandatory_text)));
        dialogScreen("update_mandatory");
        Drive.click(waitForText(Drive.activity.getString(R.string.update)));
        // Storage access is asked for; the user allows it (the system's part: it grants it and
        // hands the answer to the screen that asked).
        assertNotNull(Shadows.shadowOf(Drive.activity).getLastRequestedPermission());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Fragment asked : Drive.activity.getSupportFragmentManager().getFragments()) {
            if (asked instanceof UpdateDialogFragment) {
                asked.onRequestPermissionsResult(177, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        Intent open = null;
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; Drive.settle(200)) {
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                open = Intent.ACTION_VIEW.equals(next.getAction()) ? next : open;
            }
        }
        assertNotNull("the downloaded update is opened", open);
        assertTrue(open.getData().toString(), open.getData().getPath().endsWith("latest.apk"));
        try (InputStream in = Drive.activity.getContentResolver().openInputStream(open.getData())) {
            byte[] opened = new byte[APK.length];
            new DataInputStream(in).readFully(opened);
            assertArrayEquals(APK, opened);
        }
    }

    /** The view showing the text in any window, once the update check has answered. */
    private static View waitForText(String text) {
        Drive.until(() -> Drive.withText(text) != null);
        return Drive.withText(text);
    }

    private static void dialogScreen(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        new File("target/screens").mkdirs();
        StartApp.writeScreen(dialog.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }
}
