package scenarios;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import im.bato.BatoConnector;
import im.bato.SendJobIntentService;
import im.bato.StartApp;
import im.bato.common.FragmentScopedValue;
import im.bato.common.activity.MainActivity;

/** Drives the real app the way a user does (test helper): taps, typing, screens, from the splash and login on. */
public final class Drive {

    public static MainActivity activity;

    /** Replacement server up and the settings pointing the app at it: call from @BeforeClass, before the app exists. */
    public static void server0() throws Exception {
        StartApp.startServer();
    }

    /**
     * MainActivity launched as the launcher does. Robolectric keeps statics from one test to the next:
     * the last test's app is ended first (its push connection closed, EventBus's default bus, which
     * still holds its subscribers, dropped, and FileProvider's roots, read once from where external storage
     * then was, forgotten), as a new process would start clean.
     */
    public static MainActivity start() throws Exception {
        if (activity != null) {
            try {
                Drive.<im.bato.BatoConnector>field(activity.getApplication(), "sessionManager").onForbidden();
            } catch (RuntimeException e) {
                // that app never connected
            }
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        activity = StartApp.launch();
        return activity;
    }

    /**
     * As on a device, the public directory that the app keeps its files in ("Bato") lies in the
     * external storage that FileProvider's external-path serves; Robolectric puts the two apart.
     */
    public static void storageAsOnADevice() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory("Bato").getParentFile().toPath());
    }

    public static stubserver.StubServer server() throws Exception {
        Field f = StartApp.class.getDeclaredField("server");
        f.setAccessible(true);
        return (stubserver.StubServer) f.get(null);
    }

    public static void stop() {
        StartApp.stopServer();
    }

    public static void settle(long ms) {
        StartApp.settle(ms);
    }

    /** The fragment on top of the activity's main container (the last added, visible one). */
    public static Fragment top() {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        Fragment top = null;
        for (Fragment f : all) {
            if (f.isAdded() && f.getView() != null && f.getView().isShown()) {
                top = f;
            }
        }
        return top;
    }

    public static String topName() {
        Fragment f = top();
        return f == null ? "none" : f.getClass().getName();
    }

    /** The ViewDataBinding that a BaseFragment holds in its (auto-cleared) binding field. */
    public static Object binding(Object fragment) throws Exception {
        for (Class<?> c = fragment.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("binding")) {
                    f.setAccessible(true);
                    Object holder = f.get(fragment);
                    if (holder == null) return null;
                    try {
                        return holder.getClass().getMethod("get").invoke(holder);
                    } catch (NoSuchMethodException e) {
                        return holder;
                    }
                }
            }
        }
        return null;
    }

    /** A field of any object, searched up its class chain. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // up
            }
        }
        throw new NoSuchFieldException(o.getClass().getName() + "." + name);
    }

    /** A view of the top fragment's binding, by the binding's field name. */
    public static View v(String bindingField) throws Exception {
        return field(binding(top()), bindingField);
    }

    /** A view under root whose tag is the data-binding tag (binding_N). */
    public static View tagged(View root, String tag) {
        return root.findViewWithTag(tag);
    }

    public static void click(View v) {
        if (v == null) throw new IllegalStateException("no view to click");
        v.performClick();
        settle(600);
    }

    /** A touch on a view lands on its nearest clickable ancestor (or itself), as a finger on that spot does. */
    public static void tap(View view) {
        click(clickable(view));
    }

    /** The view's nearest clickable ancestor (or itself), or null. */
    public static View clickable(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps a bottom tab: 0 conversations, 1 contacts, 2 nearby, 3 services, 4 settings. */
    public static void tab(int position) {
        AHBottomNavigation tabs = activity.findViewById(im.bato.R.id.bottom_navigation);
        click(tabs.getViewAtPosition(position));
        settle(1500);
    }

    /** Lets the app work until the condition holds (an exception counts as not yet), for at most 30 s. */
    public static void until(Callable<Boolean> condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; settle(200)) {
            try {
                if (condition.call()) return;
            } catch (Exception | AssertionError e) {
                // not yet
            }
        }
    }

    /** A small image, as a photo's bytes. */
    public static byte[] png() {
        return png(Color.BLUE);
    }

    /** A small image of one colour. */
    public static byte[] png(int colour) {
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** The top fragment's toolbar binding. */
    public static <T> T toolbar() throws Exception {
        return Drive.<FragmentScopedValue<T>>field(top(), "toolbarBinding").getValue();
    }

    /** Robolectric only records the send job that the app enqueues: its work runs here, as the system would run it. */
    public static void runSendJob() throws Exception {
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(SendJobIntentService.class), "onHandleWork",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        settle(2000);
    }

    /** The id of the user that the app is logged in as. */
    public static String userId() throws Exception {
        return Drive.<BatoConnector>field(activity.getApplication(), "sessionManager").getCurrentUserId();
    }

    public static void type(View v, String text) {
        ((EditText) v).setText(text);
        settle(200);
    }

    public static List<String> texts() {
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Texts of every visible window: the activity, dialogs, bottom sheets. */
    public static List<String> allTexts() {
        List<String> out = new ArrayList<>();
        for (View root : windowRoots()) {
            out.addAll(StartApp.visibleTexts(root));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    /** The roots of the app's windows, the one on top last. */
    static List<View> windowRoots() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            List<View> one = new ArrayList<>();
            one.add(activity.getWindow().getDecorView());
            return one;
        }
    }

    public static void screen(String name) throws Exception {
        new File("target/screens").mkdirs();
        File png = new File("target/screens/" + name + ".png");
        StartApp.writeScreen(activity.getWindow().getDecorView(), png);
        System.out.println("[screen] " + png + " on " + topName());
    }

    public static void show(String label) {
        System.out.println("[" + label + "] top=" + topName() + " texts=" + allTexts());
    }

    /** Waits up to ms for the top fragment to be of the given simple class name. */
    public static boolean waitFor(String simpleName, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Fragment f = top();
            if (f != null && f.getClass().getSimpleName().equals(simpleName)) return true;
            settle(200);
        }
        return false;
    }

    /** Collects all views under root (depth first). */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i)));
        }
        return out;
    }

    /** The view as drawn. */
    public static Bitmap drawn(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** The outline of what an image shows (its opaque pixels, cropped to them), to tell icons apart by shape alone. */
    public static String shape(Bitmap image) {
        int left = image.getWidth(), top = image.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (Color.alpha(image.getPixel(x, y)) > 127) {
                    left = Math.min(left, x); right = Math.max(right, x);
                    top = Math.min(top, y); bottom = Math.max(bottom, y);
                }
            }
        }
        StringBuilder outline = new StringBuilder();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) outline.append(Color.alpha(image.getPixel(x, y)) > 127 ? '#' : '.');
            outline.append('\n');
        }
        return outline.toString();
    }

    /** The first visible view under the top fragment whose text equals the given text. */
    public static View inTop(String text) {
        return shown(top().getView(), text);
    }

    /** The shown text view under root with the text, or null. */
    public static View shown(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** The first visible TextView/Button in any window whose text equals the given text. */
    public static View withText(String text) {
        for (View root : windowRoots()) {
            View v = shown(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Logs in through the screens as a new user does: splash button, phone number (+98, the server's
     * own one-time-code path), the code that the replacement server printed, then the first-run
     * profile with a display name and the terms accepted. Ends on the tabs.
     */
    public static void login(String nationalNumber, String displayName) throws Exception {
        waitFor("SplashFragment", 10000);
        settle(500); // the splash binds its button on the frame after it shows
        click(activity.findViewById(im.bato.R.id.splash_next));
        waitFor("PhoneLoginFragment", 5000);
        show("phone login");
        type(v("phoneNumberInput"), nationalNumber);
        click(v("submitButton"));
        waitFor("ActivationFragment", 10000);
        show("activation");
        String code = server().getOneTimeCode("+98" + nationalNumber);
        type(v("messageInput"), code);
        click(inTop(activity.getString(im.bato.R.string.confirm)));
        // Other screens may show for a moment on the way: wait for the first-run profile or the tabs.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !topName().endsWith("GetUserInfoFragment") && !tabsShown()) settle(300);
        show("after code");
        if (topName().endsWith("GetUserInfoFragment")) {
            settle(3000);
            type(v("secondInput"), displayName);
            
            ((android.widget.CheckBox) v("termsCheckBox")).setChecked(true);
            settle(200);
            click(inTop(activity.getString(im.bato.R.string.form_next)));
            end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && !tabsShown()) settle(300);
            show("after first-run profile");
        }
        if (!tabsShown()) throw new IllegalStateException("not logged in: " + topName());
    }

    public static boolean tabsShown() {
        return activity.findViewById(im.bato.R.id.bottom_navigation).isShown();
    }
}
