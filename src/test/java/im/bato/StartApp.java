/*
 * Shared test harness and a runnable smoke test. The static startServer and stopServer start the
 * stub server, which other test classes also use from their own class hooks. launch starts
 * MainActivity as the launcher would and lets it settle on the main and background threads.
 * visibleTexts and writeScreen then read the result as text and as a PNG. The start test runs all
 * of these in order.
 */
package im.bato;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import im.bato.common.activity.MainActivity;
import stubserver.StubServer;

/**
 * The start: boots the replacement server and the real app in Robolectric, launches MainActivity as
 * the launcher does, writes target/start-screen.png and prints the visible texts.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Static, so the tests that call startServer share one server with the helpers that read from
     * it, such as ClientServerTest.
     */
    static StubServer server;

    /** Starts the replacement server and points the app's hosts at it. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        // These properties are set before any test launches the app, so the app reads the server's
        // settings when it starts.
        for (Map.Entry<String, String> setting : server.clientProperties().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static MainActivity launch() {
        // The splash bobs its button forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume, and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Three seconds of real time allow the start-up network calls to be answered before the
        // activity is returned.
        settle(3000);
        return controller.get();
    }

    /** Lets background work answer and the main thread draw, for about the given real time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the paused main clock 50 ms and runs what is due; the 20 ms sleep
            // gives background threads real time. With millis = 3000 that is at most about 150
            // passes, or up to 7.5 s of main-thread time.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are read in order, so the texts come out depth-first, in layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    public static void writeScreen(View root, File file) throws Exception {
        // Bitmap.createBitmap throws on a zero width or height, so a view that has not been laid
        // out still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // The path is relative to the working directory the test runs in.
        File png = new File("target/start-screen.png");
        writeScreen(root, png);
        System.out.println("Screen: " + png.getAbsolutePath());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
    }
}
