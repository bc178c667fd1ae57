/*
 * Builds a dialog's view tree once, in the constructor, and exposes the root, the message text and
 * the button row so the dialogs can add buttons and then pass root to setContentView. Buttons are
 * appended to the row in the order addButton is called.
 */
package com.telnono.lib.mpl.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain content the payment message dialogs share: a white column with a title, a
 * message and a row of buttons.
 */
final class DialogContent {
    final LinearLayout root;
    final TextView message;
    final LinearLayout buttons;

    /**
     * The title view is created only for a non-null title, so MessageDialog's null title leaves
     * the message first. The button row is added last so that buttons always sit below the text.
     */
    DialogContent(Context context, String title, String text) {
        int padding = dp(context, 20);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackground(new ColorDrawable(Color.WHITE));
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(Color.parseColor("#212121"));
            root.addView(titleView);
        }
        message = new TextView(context);
        message.setText(text);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.parseColor("#616161"));
        // 12 dp above and below the message keeps it apart from the title and the buttons.
        message.setPadding(0, dp(context, 12), 0, dp(context, 12));
        root.addView(message);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
    }

    /**
     * The button is returned so the caller can attach its click listener.
     */
    Button addButton(String label) {
        Button button = new Button(root.getContext());
        button.setText(label);
        buttons.addView(button);
        return button;
    }

    /**
     * Converts dp to pixels with the screen's display metrics and truncates, so 20 dp at density
     * 1.5 gives 30 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
