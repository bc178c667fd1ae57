/*
 * Builds an on-screen numeric pad that types into four inflated fields: a password, a CVV2, an
 * expiry year and an expiry month. Tapping or focusing a field runs that field's own listener,
 * which shows the pad, highlights the field, mutes and enables the other three, disables the
 * chosen one and stores its number in focusedField. Key presses reach onClick, which uses
 * focusedField to choose the field to append to, clear or backspace. It moves focus on once a
 * field is long enough: password to CVV2, CVV2 to month, then month to year. The host reads and
 * sets field text, shows or hides the pad, and can hide the CVV2 and date fields.
 */
package com.telnono.lib.mpl.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telnono.lib.mpl.view.PaymentSession;

import java.util.ArrayList;

import garteto.gl.R;

public class KeyboardView extends FrameLayout implements View.OnClickListener {

    public EditText passwordField;
    public RelativeLayout harimButton;
    public TextView hbtLabel;
    private EditText cvv2Field;
    private EditText yearField;
    private EditText monthField;
    private TextView separator;
    private LinearLayout contentLayout;
    private TableLayout keyboardLayout;
    private int scrollDelay = 700;
    /**
     * Read each time a field is selected. When true, the selection posts a scroll of
     * PaymentSession.scrollView to its bottom. Only disableAutoScroll changes it, and only to
     * false.
     */
    private boolean autoScroll = true;
    // Currently focused field: [1] = password - [2] = CVV2 - [3] = year - [4] = month
    private int focusedField = 0;

    // Digits shown on the number keys
    private ArrayList<Integer> digits = new ArrayList<Integer>();

    /**
     * Each constructor inflates R.layout.keyboard into this view before calling initViews.
     * initViews finds its child views by id, so it would find none without the inflate.
     */
    public KeyboardView(Context context) {
        super(context);
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    /**
     * Same inflate-then-initViews order as the one-argument constructor; the attribute set only
     * goes to FrameLayout.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    /**
     * Same order again; the attributes and default style only go to FrameLayout.
     */
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    /**
     * One-way switch, with nothing to turn it back on. It only stops scrolls for selections made
     * after the call; a scroll already posted still runs.
     */
    public void disableAutoScroll() {
        autoScroll = false;
    }

    /**
     * Fills the digit list, finds the fields and keys, then installs a focus listener and a click
     * listener on each field. It also makes this view the click listener of the twelve pad keys.
     * It must run after the layout is inflated and only once per instance, because the digit list
     * is appended to, not reset.
     */
    private void initViews() {
        // Initiate digits
        digits.add(0);
        // Index i holds the value i, so digits.get(7) is 7. The key labels and the digits appended
        // in onClick both read this list by key index, which keeps them matched.
        digits.add(1);
        digits.add(2);
        digits.add(3);
        digits.add(4);
        digits.add(5);
        digits.add(6);
        digits.add(7);
        digits.add(8);
        digits.add(9);

        // Each cast assumes the view with that id in R.layout.keyboard has the cast type. A
        // different type throws ClassCastException here, during construction.
        passwordField = (EditText) super.findViewById(R.id.password_field);
        keyboardLayout = (TableLayout)super.findViewById(R.id.keyboard);
        cvv2Field = (EditText) super.findViewById(R.id.cvv2_field);
        yearField = (EditText) super.findViewById(R.id.year_field);
        monthField = (EditText) super.findViewById(R.id.month_field);
        separator = (TextView) super.findViewById(R.id.seprator);
        contentLayout = (LinearLayout) super.findViewById(R.id.content);
        harimButton = (RelativeLayout) super.findViewById(R.id.harimBtn);
        hbtLabel = (TextView) super.findViewById(R.id.hbt);

        // Listen to focus events
        final class PasswordFocusListener implements View.OnFocusChangeListener, Runnable {
            private KeyboardView keyboard;

            PasswordFocusListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            /**
             * When the password field gains focus, selects it: shows the pad, gives it the
             * highlight colour and the other three the muted one, and sets focusedField to 1.
             */
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus changes nothing. The colours, enabled states and focusedField are
                // only reset when the next field gains focus.
                if (!hasFocus) {
                    return;
                }
                // Shown again on every selection, because hideKeyboard may have set the pad to
                // GONE.
                keyboardLayout.setVisibility(View.VISIBLE);
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 1; // We focus password field
                // Scroll to new location
                if (autoScroll) {
                    // The scroll is posted, not run at once, so it runs later from the UI thread's
                    // queue, after the pad shown above has been laid out.
                    // PaymentSession.scrollView must already be set whenever autoScroll is true.
                    PaymentSession.scrollView.post(this);
                }
                // Android does not deliver clicks to disabled views. So while password is
                // selected, only the other three fields react to taps, and each tap there switches
                // the selection.
                passwordField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                // Scrolls vertically to the scroll view's own getBottom value, keeping the
                // horizontal offset at 0.
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        // This focus listener, on gaining focus, and the click listener below run the same steps, so a change to one
        // must be copied to its twin; the same holds for the CVV2, year and month pairs.
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));

        // Also listen for click events
        final class PasswordClickListener implements View.OnClickListener, Runnable {
            private KeyboardView keyboard;

            PasswordClickListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            /**
             * Unlike the focus listener, this runs with no hasFocus check. A tap re-selects the
             * field even if it already has focus. For example, after hideKeyboard has hidden the
             * pad and re-enabled every field, tapping password shows the pad again.
             */
            @Override
            public final void onClick(View view) {
                keyboardLayout.setVisibility(View.VISIBLE);
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 1; // We focus password field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                passwordField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        passwordField.setOnClickListener(new PasswordClickListener(this));

        // Selects the CVV2 field on focus gain, setting focusedField to 2. It is also the target
        // of the password field's auto-advance in onClick.
        final class Cvv2FocusListener implements View.OnFocusChangeListener, Runnable {
            private KeyboardView keyboard;

            Cvv2FocusListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 2; // We focus CVV2 field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                // Mirrors the password case: the selected CVV2 field is disabled and the other
                // three are enabled, so only those three take taps.
                cvv2Field.setEnabled(false);
                passwordField.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        cvv2Field.setOnFocusChangeListener(new Cvv2FocusListener(this));

        // Tap twin of the CVV2 focus listener; it also has no hasFocus check.
        final class Cvv2ClickListener implements View.OnClickListener, Runnable {
            private KeyboardView keyboard;

            Cvv2ClickListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onClick(View view) {
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 2; // We focus CVV2 field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                cvv2Field.setEnabled(false);
                passwordField.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        cvv2Field.setOnClickListener(new Cvv2ClickListener(this));

        // Selects the year field with focusedField set to 3. It is reached by a tap or by the
        // month field's auto-advance.
        final class YearFocusListener implements View.OnFocusChangeListener, Runnable {
            private KeyboardView keyboard;

            YearFocusListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 3; // We focus year field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                yearField.setEnabled(false);
                cvv2Field.setEnabled(true);
                passwordField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        yearField.setOnFocusChangeListener(new YearFocusListener(this));

        // Tap twin of the year focus listener.
        final class YearClickListener implements View.OnClickListener, Runnable {
            private KeyboardView keyboard;

            YearClickListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onClick(View view) {
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 3; // We focus year field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }

                // Disabling year while enabling the rest follows the same one-selected-field rule
                // as the other listeners.
                yearField.setEnabled(false);
                cvv2Field.setEnabled(true);
                passwordField.setEnabled(true);
                monthField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        yearField.setOnClickListener(new YearClickListener(this));

        // Selects the month field with focusedField set to 4. It is reached by a tap or by the
        // CVV2 field's auto-advance.
        final class MonthFocusListener implements View.OnFocusChangeListener, Runnable {
            private KeyboardView keyboard;

            MonthFocusListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));

                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 4; // We focus Month field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                monthField.setEnabled(false);

                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                passwordField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        monthField.setOnFocusChangeListener(new MonthFocusListener(this));

        // Tap twin of the month focus listener.
        final class MonthClickListener implements View.OnClickListener, Runnable {
            private KeyboardView keyboard;

            MonthClickListener(KeyboardView keyboard) {
                this.keyboard = keyboard;
            }

            @Override
            public final void onClick(View view) {
                keyboardLayout.setVisibility(View.VISIBLE);
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));

                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));

                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));
                focusedField = 4; // We focus Month field
                // Scroll to new location
                if (autoScroll) {
                    PaymentSession.scrollView.post(this);
                }
                monthField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                passwordField.setEnabled(true);
            }

            @Override
            public void run() {
                PaymentSession.scrollView.scrollTo(0, PaymentSession.scrollView.getBottom());
            }
        }
        monthField.setOnClickListener(new MonthClickListener(this));

        // Assign numbers
        super.findViewById(R.id.t9_key_0).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_0)).setText(this.digits.get(0).toString());
        // Every digit key gets this view as click listener and digits.get(i) as its label. onClick
        // appends the same list entry, so a key always types the digit it shows.
        super.findViewById(R.id.t9_key_1).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_1)).setText(this.digits.get(1).toString());
        super.findViewById(R.id.t9_key_2).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_2)).setText(this.digits.get(2).toString());
        super.findViewById(R.id.t9_key_3).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_3)).setText(this.digits.get(3).toString());
        super.findViewById(R.id.t9_key_4).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_4)).setText(this.digits.get(4).toString());
        super.findViewById(R.id.t9_key_5).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_5)).setText(this.digits.get(5).toString());
        super.findViewById(R.id.t9_key_6).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_6)).setText(this.digits.get(6).toString());
        super.findViewById(R.id.t9_key_7).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_7)).setText(this.digits.get(7).toString());
        super.findViewById(R.id.t9_key_8).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_8)).setText(this.digits.get(8).toString());
        super.findViewById(R.id.t9_key_9).setOnClickListener(this);
        ((TextView) super.findViewById(R.id.t9_key_9)).setText(this.digits.get(9).toString());
        // Clear and backspace get a listener but no label, so their text comes from the layout.
        super.findViewById(R.id.t9_key_clear).setOnClickListener(this);
        super.findViewById(R.id.t9_key_backspace).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes a pad key to the selected field. A focusedField of 0, the value before any field
        // has been selected, makes every key a no-op.
        switch (focusedField) {
            case 0:
                break;
            // Password
            case 1:
                int k1 = v.getId();
                // At most one branch of this chain matches a given key. Clear and backspace match
                // none of it and are handled by the separate chain below.
                if (k1 == R.id.t9_key_0) {
                    passwordField.append(this.digits.get(0).toString());
                } else if (k1 == R.id.t9_key_1) {
                    passwordField.append(this.digits.get(1).toString());
                } else if (k1 == R.id.t9_key_2) {
                    passwordField.append(this.digits.get(2).toString());
                } else if (k1 == R.id.t9_key_3) {
                    passwordField.append(this.digits.get(3).toString());
                } else if (k1 == R.id.t9_key_4) {
                    passwordField.append(this.digits.get(4).toString());
                } else if (k1 == R.id.t9_key_5) {
                    passwordField.append(this.digits.get(5).toString());
                } else if (k1 == R.id.t9_key_6) {
                    passwordField.append(this.digits.get(6).toString());
                } else if (k1 == R.id.t9_key_7) {
                    passwordField.append(this.digits.get(7).toString());
                } else if (k1 == R.id.t9_key_8) {
                    passwordField.append(this.digits.get(8).toString());
                } else if (k1 == R.id.t9_key_9) {
                    passwordField.append(this.digits.get(9).toString());
                }
                if (k1 == R.id.t9_key_clear) {
                    // Setting null text leaves the field empty.
                    passwordField.setText(null);
                } else if (k1 == R.id.t9_key_backspace) {
                    Editable editable = passwordField.getText();
                    int charCount = editable.length();
                    // Backspace on an empty field does nothing. Otherwise delete(length - 1,
                    // length) removes the last character, so "1234" becomes "123".
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Once the password has more than 12 digits, focus the CVV2 field
                if (k1 != R.id.t9_key_backspace && k1 != R.id.t9_key_clear && passwordField.getText().length() > 12) {
                    // With 12 digits typed, pressing 5 gives length 13 > 12, and
                    // cvv2Field.requestFocus runs. Its focus listener then sets focusedField to 2
                    // and re-colours the fields. If the user taps password again while it holds 13
                    // or more digits, each further digit is appended and then moves focus to CVV2
                    // once more.
                    cvv2Field.requestFocus();
                }
                break;
            // CVV2
            case 2:
                int k = v.getId();
                if (k == R.id.t9_key_0) {
                    cvv2Field.append(this.digits.get(0).toString());
                } else if (k == R.id.t9_key_1) {
                    cvv2Field.append(this.digits.get(1).toString());
                } else if (k == R.id.t9_key_2) {
                    cvv2Field.append(this.digits.get(2).toString());
                } else if (k == R.id.t9_key_3) {
                    cvv2Field.append(this.digits.get(3).toString());
                } else if (k == R.id.t9_key_4) {
                    cvv2Field.append(this.digits.get(4).toString());
                } else if (k == R.id.t9_key_5) {
                    cvv2Field.append(this.digits.get(5).toString());
                } else if (k == R.id.t9_key_6) {
                    cvv2Field.append(this.digits.get(6).toString());
                } else if (k == R.id.t9_key_7) {
                    cvv2Field.append(this.digits.get(7).toString());
                } else if (k == R.id.t9_key_8) {
                    cvv2Field.append(this.digits.get(8).toString());
                } else if (k == R.id.t9_key_9) {
                    cvv2Field.append(this.digits.get(9).toString());
                }
                if (k == R.id.t9_key_clear) {
                    cvv2Field.setText(null);
                } else if (k == R.id.t9_key_backspace) {
                    Editable editable = cvv2Field.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Once the CVV2 has 4 digits, focus the month field
                if (k != R.id.t9_key_backspace && k != R.id.t9_key_clear && cvv2Field.getText().length() > 3) {
                    // "123" plus a 4 gives length 4 > 3, so focus jumps to month. Clear and
                    // backspace never trigger a move, even when the field is still long.
                    monthField.requestFocus();
                }
                break;
            // Year
            case 3:
                int k2 = v.getId();
                if (k2 == R.id.t9_key_0) {
                    yearField.append(this.digits.get(0).toString());
                } else if (k2 == R.id.t9_key_1) {
                    yearField.append(this.digits.get(1).toString());
                } else if (k2 == R.id.t9_key_2) {
                    yearField.append(this.digits.get(2).toString());
                } else if (k2 == R.id.t9_key_3) {
                    yearField.append(this.digits.get(3).toString());
                } else if (k2 == R.id.t9_key_4) {
                    yearField.append(this.digits.get(4).toString());
                } else if (k2 == R.id.t9_key_5) {
                    yearField.append(this.digits.get(5).toString());
                } else if (k2 == R.id.t9_key_6) {
                    yearField.append(this.digits.get(6).toString());
                } else if (k2 == R.id.t9_key_7) {
                    yearField.append(this.digits.get(7).toString());
                } else if (k2 == R.id.t9_key_8) {
                    yearField.append(this.digits.get(8).toString());
                } else if (k2 == R.id.t9_key_9) {
                    yearField.append(this.digits.get(9).toString());
                }
                if (k2 == R.id.t9_key_clear) {
                    // Year has neither a length limit nor an auto-advance, so digits keep being
                    // appended while it stays selected. It is the last stop of the password, CVV2,
                    // month, year chain.
                    yearField.setText(null);
                } else if (k2 == R.id.t9_key_backspace) {
                    Editable editable = yearField.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }
                break;

            // Month
            case 4:
                int k3 = v.getId();
                if (k3 == R.id.t9_key_0) {
                    monthField.append(this.digits.get(0).toString());
                } else if (k3 == R.id.t9_key_1) {
                    monthField.append(this.digits.get(1).toString());
                } else if (k3 == R.id.t9_key_2) {
                    monthField.append(this.digits.get(2).toString());
                } else if (k3 == R.id.t9_key_3) {
                    monthField.append(this.digits.get(3).toString());
                } else if (k3 == R.id.t9_key_4) {
                    monthField.append(this.digits.get(4).toString());
                } else if (k3 == R.id.t9_key_5) {
                    monthField.append(this.digits.get(5).toString());
                } else if (k3 == R.id.t9_key_6) {
                    monthField.append(this.digits.get(6).toString());
                } else if (k3 == R.id.t9_key_7) {
                    monthField.append(this.digits.get(7).toString());
                } else if (k3 == R.id.t9_key_8) {
                    monthField.append(this.digits.get(8).toString());
                } else if (k3 == R.id.t9_key_9) {
                    monthField.append(this.digits.get(9).toString());
                }
                if (k3 == R.id.t9_key_clear) {
                    monthField.setText(null);
                } else if (k3 == R.id.t9_key_backspace) {
                    Editable editable = monthField.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Once the month has 2 digits, focus the year field
                if (k3 != R.id.t9_key_backspace && k3 != R.id.t9_key_clear && monthField.getText().length() > 1) {
                    // "1" plus a 2 gives length 2 > 1, so focus moves to year. Its focus listener
                    // then sets focusedField to 3.
                    yearField.requestFocus();
                }
                break;
        }
    }

    /**
     * Return the CVV2 typed by the user.
     *
     * @return the CVV2
     */
    public final String getCvv2() {
        // Returns the field text as typed. It is an empty string when nothing was entered, and its
        // length and digits are not checked here.
        return cvv2Field.getText().toString();
    }

    /**
     * Return the year typed by the user.
     *
     * @return the year typed by user
     */
    public final String getYear() {
        return yearField.getText().toString();
    }

    /**
     * Return a month which is user typed
     *
     * @return the month typed by user
     */
    public final String getMonth() {
        return monthField.getText().toString();
    }

    /**
     * Set the year
     */
    public void setYearF(String year) {
        // Writes the text directly, bypassing onClick. So no auto-advance or length check runs,
        // and focusedField and the colours stay as they were.
        yearField.setText(year);
    }

    /**
     * Set the month
     */
    public void setMonthF(String month) {
        // Same direct write as setYearF: no auto-advance, and the selection is unchanged.
        monthField.setText(month);
    }

    /**
     * Set the cvv2
     */
    public void setCVV2Text(String cvv2) {
        // Direct write. A four-character value set here does not move focus to the month field.
        cvv2Field.setText(cvv2);
    }


    public void setPasswordText(String PasswordTex) {
        // Direct write into the password field, without the more-than-12 advance that onClick
        // applies.
        passwordField.setText(PasswordTex);
    }

    /**
     * Enables all four fields, so a tap on any of them, including the one last selected, selects
     * it again and re-shows the pad. focusedField is kept.
     */
    public final void hideKeyboard() {
        keyboardLayout.setVisibility(View.GONE);
        passwordField.setEnabled(true);
        cvv2Field.setEnabled(true);
        yearField.setEnabled(true);
        monthField.setEnabled(true);
    }

    /**
     * Hides only the CVV2, year, month and separator views. The password field and the pad are
     * untouched, and the hidden fields keep their text.
     */
    public final void hideCvv2AndDate() {
        cvv2Field.setVisibility(View.GONE);
        yearField.setVisibility(View.GONE);
        monthField.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
    }

    /**
     * Restores the four views hidden by hideCvv2AndDate, with their text as it was.
     */
    public final void showCvv2AndDate() {
        cvv2Field.setVisibility(View.VISIBLE);
        yearField.setVisibility(View.VISIBLE);
        monthField.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
    }

    /**
     * Checks only the CVV2 field, so it returns false for both GONE and INVISIBLE, whatever the
     * date fields show.
     */
    public final Boolean isCvv2Visible() {
        if (cvv2Field.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    /**
     * Shows the pad and disables all four fields, so none of them takes a tap. focusedField is
     * kept, so keys type into the last selected field, or do nothing if none was ever selected.
     */
    public final void showKeyboard() {
        keyboardLayout.setVisibility(View.VISIBLE);
        passwordField.setEnabled(false);
        cvv2Field.setEnabled(false);
        yearField.setEnabled(false);
        monthField.setEnabled(false);
    }
}
