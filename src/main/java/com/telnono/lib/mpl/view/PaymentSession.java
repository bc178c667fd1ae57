/*
 * Builds the purchase card form in code as a dialog over a ScrollView and keeps it open until the
 * payment ends. The form's own endings go through initiator.onConfirmed: exit and cancel with 201,
 * success with status 0, at once or after the receipt's OK. pay checks and encrypts the fields and
 * calls initiator.pay, leaving the form disabled until the initiator passes the reply to
 * onPayResult. Picking a saved card sets the static useCardToken and cardToken, which pay,
 * requestOtp and harimButton read, and touching the field clears them; the constructor resets them
 * and autoConfirm so each session starts with nothing chosen.
 */
package com.telnono.lib.mpl.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.lib.mpl.view.customView.ExpiryDialog;
import com.telnono.lib.mpl.view.customView.KeyboardView;
import com.telnono.lib.mpl.view.customView.MessageDialog;
import com.telnono.lib.mpl.view.customView.OtpDialog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import garteto.callbacks.CloseCallback;
import garteto.cards.CardDeleteAdapter;
import garteto.cards.ResponseAdapter;
import garteto.listeners.OtpResultListener;
import garteto.listeners.OtpSendListener;
import garteto.model.CardInfo2;
import garteto.model.CardSessionStore;
import garteto.model.PayRequestData;
import garteto.model.PaymentDetails;
import garteto.model.ResultItem;
import garteto.resources.R;
import garteto.security.OtpRequest;
import garteto.security.RsaHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card form of a purchase, shown by PaymentInitiator once the payment info has loaded: shop,
 * amount, the card (typed, or one of the saved cards), PIN2 and, for four-factor cards, CVV2 and
 * expiry on the KeyboardView. Pay encrypts the card data with the reply's RSA key and hands it to
 * the initiator; the result comes back through onPayResult.
 * <p>
 * The static fields are what the payment clients read while paying: the saved card chosen
 * (useCardToken, cardToken), and autoConfirm, which the pay reply sets; scrollView is the form's
 * scroll view, which KeyboardView scrolls when a field is chosen.
 */
public final class PaymentSession extends Dialog implements CloseCallback, OtpSendListener, OtpResultListener {
    public static ScrollView scrollView;
    public static boolean useCardToken;
    public static String cardToken;
    public static boolean autoConfirm;

    private final PaymentInitiator initiator;
    private final PaymentDetails info;
    private final String token;
    private final String logoUrl;
    private final List<CardInfo2> cards;

    private AutoCompleteTextView panInput;
    private KeyboardView keyboard;
    private CheckBox tspCheckBox;
    private ProgressBar progressBar;
    private Button payButton;

    public PaymentSession(PaymentInitiator initiator, PaymentDetails info, String token, String logoUrl) {
        super(initiator);
        this.initiator = initiator;
        this.info = info;
        this.token = token;
        this.logoUrl = logoUrl;
        // A copy, so removing a deleted card in onCloseCode changes only this session's list,
        // which is also the one the adapter and the dropdown positions use.
        this.cards = new ArrayList<>(info.getCards());
        // Nothing chosen yet in this session.
        useCardToken = false;
        cardToken = null;
        autoConfirm = false;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView at the end of this method, since a window's features can
        // no longer change once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // A back press or any other cancel ends the payment as 201, which the initiator returns as
        // result 2.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                initiator.onConfirmed(null, null, 201);
            }
        });

        int padding = dp(16);
        scrollView = new ScrollView(getContext());
        scrollView.setFillViewport(true);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        scrollView.addView(column);

        ImageView logo = new ImageView(getContext());
        column.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(56)));
        // Only an address starting with http is downloaded; otherwise the 56 dp logo space stays
        // empty.
        if (logoUrl != null && logoUrl.startsWith("http")) {
            new BitmapDownloadTask(logo).execute(logoUrl);
        }
        column.addView(text(info.getShopName(), 18, "#212121"));
        // The amount comes from CardSessionStore, not from info, and is grouped by formatAmount.
        column.addView(text(formatAmount(CardSessionStore.getInstance().getAmount()) + " ریال", 16, "#039BE5"));

        LinearLayout panRow = new LinearLayout(getContext());
        panRow.setOrientation(LinearLayout.HORIZONTAL);
        panRow.setGravity(Gravity.CENTER_VERTICAL);
        ImageView bankPic = new ImageView(getContext());
        bankPic.setImageResource(R.drawable.default_bank_pec);
        panRow.addView(bankPic, new LinearLayout.LayoutParams(dp(32), dp(32)));
        panInput = new AutoCompleteTextView(getContext());
        panInput.setHint("شماره کارت");
        panInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With a threshold of 1 the dropdown filter reacts from the first typed character.
        panInput.setThreshold(1);
        panInput.setLongClickable(false);
        panRow.addView(panInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(panRow);

        // The PIN2 pad and the rest of the form show once the first digit is typed.
        LinearLayout cardLayout = new LinearLayout(getContext());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        // With saved cards the fields show from the start, since a card can be picked from the
        // list without typing a digit.
        cardLayout.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        keyboard = new KeyboardView(getContext());
        cardLayout.addView(keyboard);
        tspCheckBox = new CheckBox(getContext());
        tspCheckBox.setText(R.string.ctc_save_card);
        cardLayout.addView(tspCheckBox);
        column.addView(cardLayout);
        if (!info.isForce4Factor()) {
            // CVV2 and expiry are asked only for the four-factor prefixes, which the watcher
            // below shows them for.
            keyboard.hideCvv2AndDate();
        }
        panInput.addTextChangedListener(new CardNumberTextWatcher(panInput, bankPic, info.isForce4Factor(),
                info.getFourFactorBins(), keyboard, cardLayout));

        progressBar = new ProgressBar(getContext());
        // INVISIBLE keeps the bar's space, so showing it while paying does not shift the buttons.
        progressBar.setVisibility(View.INVISIBLE);
        column.addView(progressBar);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button exitButton = new Button(getContext());
        exitButton.setText(R.string.ctc_exit);
        buttons.addView(exitButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        payButton = new Button(getContext());
        payButton.setText(R.string.pay);
        // Widths of 0 with weights 1 and 2 give exit one third and pay two thirds of the row.
        buttons.addView(payButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        column.addView(buttons);
        setContentView(scrollView);

        bindSavedCards();
        panInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCardToken) {
                    // Touching a chosen saved card goes back to typing a card number.
                    useCardToken = false;
                    cardToken = null;
                    panInput.setText("");
                    tspCheckBox.setVisibility(View.VISIBLE);
                }
                // With no saved cards the adapter is null, so there is nothing to drop down.
                if (!cards.isEmpty()) {
                    panInput.showDropDown();
                }
            }
        });
        panInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cards, the same list the adapter was built on.
                CardInfo2 card = cards.get(position);
                useCardToken = true;
                cardToken = card.getCardToken();
                // The masked number is only shown; cardToken is what pay and requestOtp use for
                // this card.
                panInput.setText(card.getMaskedNumber());
                // A saved card needs no saving, and pay sends false for that flag whenever
                // useCardToken is set.
                tspCheckBox.setVisibility(View.GONE);
                // A saved card with a stored expiry fills in the month and year, so the user need
                // not type them.
                if (card.getExpMonth() != null) {
                    keyboard.setMonthF(card.getExpMonth());
                    keyboard.setYearF(card.getExpYear());
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiator.onConfirmed(null, null, 201);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        keyboard.harimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes are dropped so that only digits are counted.
                String pan = panInput.getText().toString().replace("-", "");
                // A saved card skips the length check; a typed card needs at least 16 digits,
                // which also keeps charAt(6) below in range.
                if (!useCardToken && pan.length() < 16) {
                    Toast.makeText(getContext(), "ابتدا شماره کارت را وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is the seventh digit being 2 or 3; the leading !useCardToken keeps
                // charAt from running on a saved card's masked text.
                boolean isDey = !useCardToken && (pan.charAt(6) == '2' || pan.charAt(6) == '3');
                new ExpiryDialog(getContext(), isDey, PaymentSession.this).show();
            }
        });
    }

    private void bindSavedCards() {
        // A null adapter removes the dropdown; otherwise a fresh adapter is built on the current
        // list.
        panInput.setAdapter(cards.isEmpty() ? null
                // The adapter inflates its rows through an Activity, so it gets the initiator.
                : new CardDeleteAdapter(initiator, R.layout.dropdown_item, cards, token, this));
    }

    private void pay() {
        String pan = panInput.getText().toString().replace("-", "");
        String pin = keyboard.passwordField.getText().toString();
        boolean fourFactor = keyboard.isCvv2Visible();
        // A typed card needs exactly 16 digits and PIN2 is always required; CVV2, month and year
        // only when the keyboard shows the CVV2 field, as the watcher or hideCvv2AndDate left it.
        if ((!useCardToken && pan.length() != 16) || pin.isEmpty()
                || (fourFactor && (keyboard.getCvv2().isEmpty() || keyboard.getMonth().isEmpty() || keyboard.getYear().isEmpty()))) {
            Toast.makeText(getContext(), "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // The month must be 1 to 12, so 13 and 00 are both refused; the year is only checked for
        // being non-empty.
        if (fourFactor && (Integer.parseInt(keyboard.getMonth()) > 12 || Integer.parseInt(keyboard.getMonth()) <= 0)) {
            Toast.makeText(getContext(), "لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // The card data as the card-to-card payment sends it, with the same keys.
        JSONObject json = new JSONObject();
        try {
            if (!useCardToken) {
                json.put("", pan);
            }
            json.put("PIN2", pin);
            if (fourFactor) {
                json.put("", keyboard.getCvv2());
                json.put("ExpY", keyboard.getYear());
                json.put("ExpM", keyboard.getMonth());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply's RSA key comes as XML; its Modulus and Exponent entries encrypt the whole
        // JSON text, and only that ciphertext goes into PayRequestData with the token.
        AbstractMap<String, String> keys = RsaHelper.parseRsaKeyXml(info.getRsaPublicKey());
        String payInfo = RsaHelper.encrypt(json.toString(), keys.get("Modulus"), keys.get("Exponent"));
        // The form stays disabled until the initiator calls onPayResult, so a second tap cannot
        // send the payment twice.
        setBusy(true);
        // Saving the card is asked for only for a typed card with the box checked.
        initiator.pay(new PayRequestData(token, payInfo), info.getPaymentUrl(), info.getMethodName(),
                !useCardToken && tspCheckBox.isChecked());
    }

    private void setBusy(boolean busy) {
        progressBar.setVisibility(busy ? View.VISIBLE : View.INVISIBLE);
        payButton.setEnabled(!busy);
        keyboard.setEnabled(!busy);
    }

    /**
     * The pay reply: Status 0 returns data to the app, at once when the server confirmed the
     * payment itself (autoConfirm), else after the user has seen the receipt. Any other Status
     * shows the server's message and leaves the form open for another try.
     */
    void onPayResult(int status, final String message, final String data, List<ResultItem> items) {
        // Re-enabled on every reply, so a failed try can be corrected and paid again.
        setBusy(false);
        if (status != 0) {
            new MessageDialog(getContext(), message).show();
            return;
        }
        if (autoConfirm) {
            initiator.onConfirmed(data, message, 0);
            return;
        }
        ListView receipt = new ListView(getContext());
        receipt.setAdapter(new ResponseAdapter(initiator, getContext(), new ArrayList<>(items)));
        // Not cancelable, so the OK button is the only way on; it returns data with status 0,
        // which the initiator returns as result 1 with enData.
        new AlertDialog.Builder(getContext())
                .setTitle(message)
                .setView(receipt)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initiator.onConfirmed(data, message, 0);
                    }
                })
                .show();
    }

    /**
     * A saved card was deleted on the server; code is its row.
     */
    @Override
    public void onCloseCode(int code) {
        // Codes outside the list, such as -1 or cards.size(), are ignored.
        if (code >= 0 && code < cards.size()) {
            // Removing shifts later rows up by one, and rebinding gives the dropdown the shortened
            // list.
            cards.remove(code);
            bindSavedCards();
        }
    }

    @Override
    public void requestOtp() {
        // The OTP request carries the saved card's token or the typed digits, with the flag
        // telling which, plus the payment token and the amount.
        String card = useCardToken ? cardToken : panInput.getText().toString().replace("-", "");
        new OtpDialog(getContext(), new OtpRequest(useCardToken, card, token,
                CardSessionStore.getInstance().getAmount()), this).show();
    }

    @Override
    public void onOtpResult(String message, int code) {
        // The server's message shows on success and failure alike; only success starts the
        // countdown.
        new MessageDialog(getContext(), message).show();
        if (code == 0) {
            // A new password can be asked for after two minutes.
            keyboard.harimButton.setEnabled(false);
            new CountDownTimer(120000L, 1000L) {
                @Override
                public void onTick(long ms) {
                    long seconds = ms / 1000L;
                    // Remaining time as minutes : seconds; at 95000 ms, seconds is 95 and the
                    // label reads 01 : 35.
                    keyboard.hbtLabel.setText(String.format("%02d : %02d", seconds / 60L, seconds % 60L));
                }

                @Override
                public void onFinish() {
                    // After the 120 seconds the label goes back to its idle text and the button
                    // works again.
                    keyboard.hbtLabel.setText("رمز پویا");
                    keyboard.harimButton.setEnabled(true);
                }
            }.start();
        }
    }

    private TextView text(String value, int sizeSp, String color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(4), 0, dp(4));
        return view;
    }

    /**
     * Groups the digits by three with ","; text that is not a number is shown as it is.
     */
    private static String formatAmount(String amount) {
        try {
            // Commas are stripped before parsing, so 1,250,000 and 1250000 both parse to 1250000
            // and are regrouped; the separator comes from String.format with the default locale.
            return String.format("%,d", Long.parseLong(amount.replace(",", "")));
        } catch (Exception e) {
            // A non-numeric amount such as 12a is shown unchanged; a null amount fails at replace
            // and shows as empty.
            return amount == null ? "" : amount;
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the screen density; at density 2, dp(16) gives 32, and the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
