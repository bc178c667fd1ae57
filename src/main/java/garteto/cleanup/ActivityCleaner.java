package garteto.cleanup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Drops what a destroyed activity's views still hold, so that drawables, bitmaps and the input
 * method do not keep the dead activity reachable. Meant for onDestroy only: the content view is
 * unusable afterwards.
 */
public final class ActivityCleaner {
    private ActivityCleaner() {
    }

    /**
     * Closes the keyboard for the activity's window, then walks the content view: every drawable
     * loses its callback (which points back at its view), image views let go of their image and
     * view groups are emptied. A null activity, or one without a window, is left alone.
     */
    public static void clear(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().peekDecorView();
        if (decorView == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        View content = decorView.findViewById(android.R.id.content);
        if (content != null) {
            unbind(content);
        }
    }

    private static void unbind(View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable image = imageView.getDrawable();
            if (image != null) {
                image.setCallback(null);
            }
            imageView.setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbind(group.getChildAt(i));
            }
            // An AdapterView refuses removeAllViews and throws, so its children stay attached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
