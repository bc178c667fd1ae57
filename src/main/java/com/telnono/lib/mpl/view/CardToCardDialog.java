/*
 * Runs a card-to-card transfer inside a dialog whose ViewPager holds four page layouts: an inquiry
 * page for choosing or typing the source and destination cards and an amount, a confirmation page
 * that shows the inquiry reply, a payment page that takes the card secrets through a custom
 * KeyboardView, and a result page with a receipt. The bindInquiryPage, bindConfirmPage,
 * bindPaymentPage and bindResultPage methods wire each page's widgets, and IntroPagerAdapter is
 * given this dialog. Requests go through CardStore with this dialog as the callback: onItemChanged
 * takes an InquiryResult and moves to the confirmation page, and onReceiptReady takes a
 * PaymentResult and moves to the result page. Both request payloads are JSON strings encrypted by
 * RsaHelper with the key parsed from CardData. Selection flags, card ids, expiry, amount limits
 * and the last inquiry reply are shared fields that later pages read, so the pages must be bound,
 * and the inquiry answered, before the payment steps run.
 */
package com.telnono.lib.mpl.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnono.lib.mpl.view.customView.KeyboardView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import garteto.callbacks.ConfirmCallback;
import garteto.callbacks.ItemCallback;
import garteto.callbacks.ProgressCallback;
import garteto.callbacks.ProgressCodeCallback;
import garteto.callbacks.ReceiptCallback;
import garteto.cards.CardAdapter;
import garteto.cards.CardListAdapter;
import garteto.cards.InfiniteLogoAdapter;
import garteto.cards.IntroPagerAdapter;
import garteto.cards.LogoAdapter;
import garteto.cards.ResponseAdapter;
import garteto.listeners.OtpResultListener;
import garteto.listeners.OtpSendListener;
import garteto.model.CardData;
import garteto.model.CardSessionStore;
import garteto.model.InquiryResult;
import garteto.model.PaymentRequest;
import garteto.model.PaymentResult;
import garteto.model.TransferRequest;
import garteto.resources.R;
import garteto.security.OtpRequest;
import garteto.security.RsaHelper;
import garteto.payment.CardStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own listener for many roles. It is the action-mode callback that blocks the
 * copy and paste toolbar on the source field, the focus and item-click listener of that field, the
 * pager's page listener, the Runnable that scrolls the bank logos, and the receiver of the
 * CardStore and card-adapter callbacks. Several controls are reached from more than one page, so
 * its fields are the only link between the pager's pages.
 */
public final class CardToCardDialog extends Dialog implements
        ActionMode.Callback, View.OnClickListener, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, Runnable,
        ProgressCallback, ItemCallback, ProgressCodeCallback,
        ReceiptCallback {
    private ImageView backButton, sourceClear, destClear;
    private Button shareButton;
    private ListView resultList;
    private CheckMarkView checkMark;
    private ErrorMarkView errorMark;
    public LinearLayout sharingLayout;
    private Button exitButton, extButton;
    private TextView resultMessage;
    public Context context;
    private Activity activity;
    private CardData cardData;
    private String authToken;
    private RecyclerView banksRecycler;
    private ImageView bankPic;
    private KeyboardView keyboard;
    private Button inquiryButton, payButton;
    private TextView destPanText, destBankText, destNameText, amountText;
    /**
     * Become true only when CardToCardInitiator supplies a preset destination card or amount. Once
     * set, onItemChanged leaves that input disabled after an inquiry instead of enabling it again.
     */
    private boolean destCardFixed = false, amountFixed = false;
    /**
     * Stored from the constructor; nothing shown here reads it.
     */
    private int flowType;
    private InfiniteLogoAdapter bankGridAdapter;
    private LogoAdapter bankListAdapter;
    private CardAdapter sourceCardAdapter;
    private CardListAdapter destCardAdapter;
    private CheckBox tspCheckBox;
    /**
     * Drawable ids of the banks that CardData lists. refreshBankList rebuilds this list in place,
     * so the logo adapters, which were given this same list, see the change once they are
     * notified.
     */
    private ArrayList<Integer> bankIcons = new ArrayList<>();
    private HashMap<String, Integer> bankIconMap = new HashMap<>();
    private HashMap<String, String> bankNames = new HashMap<>();
    /**
     * Filled only in onItemClick when a saved source card is chosen. The inquiry check uses them
     * only while sourceSelected is true and looks up typed cards on its own.
     */
    private int minAmount, maxAmount;
    private CTCViewPager viewPager;
    private EditText amountInput;
    private ImageView sourceBankPic;
    private ImageView destBankPic;
    AutoCompleteTextView sourceCardInput;
    private AutoCompleteTextView destCardInput;
    /**
     * True while the input shows a card picked from a dropdown. In that state the text is a masked
     * PAN and the request carries the card id instead of relying on typed digits. Clearing or
     * refocusing the input resets the flag.
     */
    private boolean sourceSelected = false, destSelected = false;
    /**
     * expMonth and expYear come from a saved source card and are passed to the keyboard on the
     * confirmation page. They are emptied whenever the source selection is cleared, which tells
     * bindConfirmPage not to prefill them.
     */
    private String sourceCardId = "", destCardId = "", expMonth = "", expYear = "";
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] pageLayoutIds;
    private IntroPagerAdapter pagerAdapter;
    private LinearLayout badBankWarning;
    private ProgressBar progressBar;
    /**
     * Runs on the thread that built the dialog. run() reposts itself here every 2000 ms, and every
     * page change that ends the inquiry step removes the pending post.
     */
    private Handler handler = new Handler();
    /**
     * Holds this dialog as the logo-scrolling task, so removeCallbacks and postDelayed always
     * refer to the same Runnable instance.
     */
    private Runnable scrollRunnable = this;
    /**
     * Starts a few items past the 1000 that the infinite logo list is first scrolled to. The first
     * run() therefore scrolls smoothly to 1006, and each later run moves one item further.
     */
    private int scrollPosition = 1005;
    /**
     * Set only when an inquiry succeeds in onItemChanged. requestOtp reads its amount, so a
     * dynamic password can only be requested after a successful inquiry.
     */
    private InquiryResult lastResponse;
    private EditText panInput;
    private LinearLayout tspLayout;
    private ViewPager.OnPageChangeListener pageListener = this;
    private CardToCardInitiator initiator;

    /**
     * Keeps the references the pages need and fills the bank lookup tables. bankIconMap and
     * bankNames are keyed by the first six digits of a PAN, as the substring(0, 6) lookups
     * elsewhere show. A transparent window background lets the layout's own shape show instead of
     * the default dialog frame.
     */
    public CardToCardDialog(Context context, Activity mActivity, CardData cardData, String Auth, int flowType, CardToCardInitiator initiator) {
        super(context);
        this.context = context;
        this.activity = mActivity;
        this.cardData = cardData;
        this.authToken = Auth;
        this.flowType = flowType;
        this.initiator = initiator;

        bankIconMap.put("", R.drawable.bank_meli_iran_pec);
        bankIconMap.put("", R.drawable.bank_sepah_pec);
        bankIconMap.put("", R.drawable.bank_tosee_saderat_pec);
        bankIconMap.put("", R.drawable.bank_tosee_saderat_pec);
        bankIconMap.put("", R.drawable.bank_sanaat_o_maadan_pec);
        bankIconMap.put("", R.drawable.bank_keshavarzi_pec);
        bankIconMap.put("", R.drawable.bank_keshavarzi_pec);
        bankIconMap.put("", R.drawable.bank_maskan_pec);
        bankIconMap.put("", R.drawable.bank_post_nabk_pec);
        bankIconMap.put("", R.drawable.bank_toose_taavon_pec);
        bankIconMap.put("", R.drawable.bank_eghtesad_novin_pec);
        bankIconMap.put("", R.drawable.bank_parsian_pec);
        bankIconMap.put("", R.drawable.bank_parsian_pec);
        bankIconMap.put("", R.drawable.bank_parsian_pec);
        bankIconMap.put("", R.drawable.bank_pasargad_pec);
        bankIconMap.put("", R.drawable.bank_pasargad_pec);
        bankIconMap.put("", R.drawable.bank_karafarin_pec);
        bankIconMap.put("", R.drawable.bank_karafarin_pec);
        bankIconMap.put("", R.drawable.bank_saman_pec);
        bankIconMap.put("", R.drawable.bank_sina_pec);
        bankIconMap.put("", R.drawable.bank_sarmaye_pec);
        bankIconMap.put("", R.drawable.bank_ayande_pec);
        bankIconMap.put("", R.drawable.bank_shahr_pec);
        bankIconMap.put("", R.drawable.bank_shahr_pec);
        bankIconMap.put("", R.drawable.bank_dey_pec);
        bankIconMap.put("", R.drawable.bank_saderat_pec);
        bankIconMap.put("", R.drawable.bank_mellat_pec);
        bankIconMap.put("", R.drawable.bank_mellat_pec);
        bankIconMap.put("", R.drawable.bank_tejarat_pec);
        bankIconMap.put("", R.drawable.bank_refah_pec);
        bankIconMap.put("", R.drawable.bank_ansar_pec);
        bankIconMap.put("", R.drawable.bank_iran_zamin_pec);
        bankIconMap.put("", R.drawable.bank_tejarat_pec);
        bankIconMap.put("", R.drawable.bank_hekmat_pec);
        bankIconMap.put("", R.drawable.bank_gardeshgari_pec);
        bankIconMap.put("", R.drawable.bank_gh_mehr);
        bankIconMap.put("", R.drawable.bank_etebarie_tosee_pec);
        bankIconMap.put("", R.drawable.bank_kosar_pec);
        bankIconMap.put("", R.drawable.bank_mehr_pec);
        bankIconMap.put("", R.drawable.bank_ghavamin_pec);
        bankIconMap.put("", R.drawable.bank_meli_iran_pec);
        bankIconMap.put("", R.drawable.bank_dey_pec);
        bankIconMap.put("", R.drawable.bank_resalat_pec);
        bankIconMap.put("", R.drawable.bank_khavar_pec);
        bankIconMap.put("", R.drawable.bank_melal_pec);
        bankIconMap.put("", R.drawable.bank_saman_pec);

        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "توسعه صادرات");
        bankNames.put("", "توسعه صادرات");
        bankNames.put("", "صنعت و معدن");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "پست بانک");
        bankNames.put("", "توسعه تعاون");
        bankNames.put("", "اقتصاد نوین");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "بانک شهر");
        bankNames.put("", "بانک شهر");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "ایران زمین");
        bankNames.put("", "حکمت ایرانیان");
        bankNames.put("", "");
        bankNames.put("", "قرض الحسنه مهر");
        bankNames.put("", "اعتباری توسعه");
        bankNames.put("", "");
        bankNames.put("", "اعتباری مهر");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "اعتباری کوثر");
        bankNames.put("", "");
        bankNames.put("", "");
        bankNames.put("", "");
        // Both tables are plain HashMaps, so a repeated key keeps only the value that was put
        // last.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on CardToCardInitiator having created its dialog before this one is shown. A
        // null there would stop onCreate before any view exists.
        initiator.dialog.dismiss();
        try {
            Window MyWindow;
            MyWindow = this.getWindow();
            // Pan mode scrolls the window so that a focused input stays above the soft keyboard
            // instead of resizing the layout. Any failure here is ignored because it is cosmetic.
            MyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) {
        }

        // A Dialog accepts window features only before content is set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
        // Let the dialog take focus and show the soft keyboard
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content draw behind the status bar, with a stable layout on API 21 and
            // above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.card_to_card_view);
        progressBar = findViewById(R.id.payment_progress);
        backButton = findViewById(R.id.ctc_backBtn);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        // The back button is visible only on the confirmation page. It returns the pager to the
        // inquiry page and resets the CardStore state, so that a new inquiry starts from scratch.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                viewPager.setCurrentItem(0);
                backButton.setVisibility(View.INVISIBLE);
                CardStore.getInstance(context).reset();
            }
        });
        pageLayoutIds = new int[]{
                R.layout.ctc_1,
                R.layout.ctc_2,
                R.layout.ctc_3,
                R.layout.ctc_4};
        // Draws the page-indicator dots for page 0 before any page is shown. updateDots needs
        // pageLayoutIds, so it has to run after that array is set.
        updateDots(0);
        pagerAdapter = new IntroPagerAdapter(context, pageLayoutIds, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * Wires the inquiry page: bank logos, source and destination card inputs with their dropdowns
     * and watchers, the amount field, and the inquiry button that validates the input and sends an
     * encrypted transfer inquiry. Some widgets come from the dialog's findViewById and the rest
     * from the given view, so the page must already be attached to the dialog's content when this
     * runs. A preset destination card or amount from CardToCardInitiator is applied at the end,
     * locking those fields.
     */
    public final void bindInquiryPage(View view) {
        {
            banksRecycler = findViewById(R.id.recycler_view_ctc_banks);
            sourceCardInput = findViewById(R.id.c1_pan);
            destCardInput = findViewById(R.id.c2_pan);
            inquiryButton = view.findViewById(R.id.InquiryBtn);
            sourceBankPic = view.findViewById(R.id.bank_pic_source);
            destBankPic = view.findViewById(R.id.bank_pic_dest);
            amountInput = view.findViewById(R.id.amount_ctc);
            badBankWarning = view.findViewById(R.id.bad_bank_warning);

            sourceClear = findViewById(R.id.clear);
            destClear = findViewById(R.id.clear_dest);

            sourceCardInput.setLongClickable(false);
            destCardInput.setLongClickable(false);
            amountInput.setLongClickable(false);

            // More than five banks picks the endlessly scrolling logo adapter started at position
            // 1000, with timed auto-scroll. Five or fewer use a plain list without scrolling.
            // refreshBankList uses the same size test to decide which adapter to notify.
            if (cardData.getBankCodes().keySet().size() > 5) {
                bankGridAdapter = new InfiniteLogoAdapter(bankIcons);
                SpeedyLinearLayoutManager smoothlayoutManager = new SpeedyLinearLayoutManager(context);
                smoothlayoutManager.scrollToPosition(1000);
                banksRecycler.setLayoutManager(smoothlayoutManager);
                banksRecycler.setItemAnimator(new DefaultItemAnimator());
                banksRecycler.setAdapter(bankGridAdapter);
                refreshBankList(cardData.getBankCodes().keySet());
                // Start auto-scrolling the bank logos
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, 2000);
            } else {
                bankListAdapter = new LogoAdapter(bankIcons);
                SpeedyLinearLayoutManager smoothlayoutManager = new SpeedyLinearLayoutManager(context);
                banksRecycler.setLayoutManager(smoothlayoutManager);
                banksRecycler.setItemAnimator(new DefaultItemAnimator());
                banksRecycler.setAdapter(bankListAdapter);
                refreshBankList(cardData.getBankCodes().keySet());
            }
            // Each card adapter gets the auth token and this dialog. onProgress and onCodeProgress
            // later rebuild these adapters from the refreshed CardData lists.
            sourceCardAdapter = new CardAdapter(context, R.layout.dropdown_item, cardData.getSourceCards(), authToken, this);
            sourceCardInput.setAdapter(sourceCardAdapter);

            destCardAdapter = new CardListAdapter(context, R.layout.destcard_dropdown_item, cardData.getDestCards(), authToken, this);
            destCardInput.setAdapter(destCardAdapter);


            // Tapping the source input drops any saved-card selection and its expiry, restores the
            // inquiry button text, shows the exit button, and opens the dropdown 100 ms later. The
            // delay gives the input time to settle before showDropDown runs. exitButton is
            // assigned later in this method, before any tap can occur.
            final class SourceCardClickListener implements View.OnClickListener, Runnable {
                private CardToCardDialog owner;

                SourceCardClickListener(CardToCardDialog dialog) {
                    owner = dialog;
                }

                @Override
                public final void onClick(View v) {
                    if (sourceSelected) {
                        sourceCardInput.setText("");
                        sourceSelected = false;
                        expYear = "";
                        expMonth = "";
                    }
                    owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    owner.inquiryButton.setText(R.string.inq_btn);
                    exitButton.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(this, 100);
                }

                @Override
                public final void run() {
                    sourceCardInput.showDropDown();
                }
            }

            sourceCardInput.setOnClickListener(new SourceCardClickListener(this));
            sourceCardInput.setOnFocusChangeListener(this);
            sourceCardInput.setOnItemClickListener(this);
            // The same reset-and-show-dropdown behaviour for the destination input on tap. Expiry
            // is not touched here because it belongs only to the source card.
            final class DestCardClickListener implements View.OnClickListener, Runnable {
                private CardToCardDialog owner;

                DestCardClickListener(CardToCardDialog dialog) {
                    owner = dialog;
                }

                @Override
                public final void onClick(View clickedView) {
                    if (destSelected) {
                        destCardInput.setText("");
                        destSelected = false;
                    }
                    owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    owner.inquiryButton.setText(R.string.inq_btn);
                    exitButton.setVisibility(View.VISIBLE);
                    (new android.os.Handler()).postDelayed(this, 100);
                }

                @Override
                public final void run() {
                    destCardInput.showDropDown();
                }
            }

            destCardInput.setOnClickListener(new DestCardClickListener(this));
            // Runs the destination reset on gaining focus as well as on tap, so keyboard
            // navigation into the field also clears a saved selection and opens the dropdown.
            final class DestCardFocusListener implements View.OnFocusChangeListener, Runnable {
                private CardToCardDialog owner;

                DestCardFocusListener(CardToCardDialog dialog) {
                    owner = dialog;
                }

                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        if (destSelected) {
                            destCardInput.setText("");
                            destSelected = false;
                        }
                        owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        owner.inquiryButton.setText(R.string.inq_btn);
                        exitButton.setVisibility(View.VISIBLE);
                        (new android.os.Handler()).postDelayed(this, 100);
                    }
                }

                @Override
                public final void run() {
                    destCardInput.showDropDown();
                }
            }

            destCardInput.setOnFocusChangeListener(new DestCardFocusListener(this));
            final CardToCardDialog dialog = this;
            // Picking a saved destination card stores its id, shows its masked PAN, and shows the
            // bank logo looked up from the first six digits of the full PAN. A missing logo makes
            // setImageResource receive a null Integer, whose unboxing throws, so the catch falls
            // back to the default bank drawable.
            destCardInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    destCardId = cardData.getDestCards().get(i).getId();
                    destSelected = true;
                    destCardInput.setText(cardData.getDestCards().get(i).getMaskedPan());
                    destBankPic.setVisibility(View.VISIBLE);
                    try {
                        destBankPic.setImageResource(bankIconMap.get(cardData.getDestCards().get(i).getPan().substring(0, 6)));
                    } catch (Exception e) {
                        destBankPic.setImageResource(R.drawable.default_bank_pec);
                    }

                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                }
            });
            // The source watcher receives the bank-code map and the warning layout. The
            // destination watcher receives nulls for both. Each watcher also gets the input that
            // comes after it on the page.
            sourceCardInput.addTextChangedListener(new CardNumberWatcher(sourceCardInput, sourceBankPic, cardData.getBankCodes(), badBankWarning, destCardInput));
            destCardInput.addTextChangedListener(new CardNumberWatcher(destCardInput, destBankPic, null, null, amountInput));
            amountInput.addTextChangedListener(new ThousandsSeparatorWatcher(amountInput));
            // Clears the source field and its saved-card state without opening the dropdown,
            // unlike a tap on the field.
            sourceClear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sourceCardInput.setText("");
                    sourceSelected = false;
                    expYear = "";
                    expMonth = "";
                }
            });
            destClear.setOnClickListener(this);
            exitButton = view.findViewById(R.id.exitBtn);
            // Every exit button reports status 201 with no data through ConfirmCallback. The
            // context passed to the constructor must implement that interface, or the cast throws.
            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    handler.removeCallbacks(scrollRunnable);
                    ((ConfirmCallback) context).onConfirmed(null, null, 201);
                }
            });


            inquiryButton.setOnClickListener(new View.OnClickListener() {
                // Encrypts the inquiry JSON with the modulus and exponent read from the parsed key
                // map, and builds a TransferRequest with the token and ciphertext. Card ids are
                // attached only for cards picked from the saved lists. It then locks the inputs
                // and shows progress until onItemChanged enables them again.
                final void submitTransfer(JSONObject jsonObject, AbstractMap keys) {


                    // Code for RSA
                    AbstractMap keysMap = keys;

                    RsaHelper helper = new RsaHelper();
                    String jsonData = jsonObject.toString();

                    String rsaEncrypted = RsaHelper.encrypt(jsonData, (String) keysMap.get("Modulus"), (String) keysMap.get("Exponent"));
                    // Create new request parameters
                    TransferRequest transferRequest = new TransferRequest();
                    transferRequest.setToken(authToken);
                    transferRequest.setEncryptedData(rsaEncrypted);

                    if (sourceSelected) {
                        transferRequest.setSourceCardId(sourceCardId);
                    }
                    if (destSelected) {
                        transferRequest.setDestCardId(destCardId);
                    }

                    inquiryButton.setEnabled(false);
                    amountInput.setEnabled(false);
                    sourceCardInput.setEnabled(false);
                    destCardInput.setEnabled(false);
                    inquiryButton.setText("شکیبا باشید");
                    exitButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Send request using current manager
                    CardStore.getInstance(context).sendTransfer(transferRequest, dialog);

                }

                public void onClick(View view) {
                    // Dashes and commas are removed before validation, so "1234-5678-9012-3456"
                    // counts as 16 digits and "1,500,000" becomes "1500000". A masked saved card
                    // may not have 16 digits, which is why the selection flags also satisfy the
                    // length test.
                    String sourcePan = sourceCardInput.getText().toString().replace("-", "");
                    String destPan = destCardInput.getText().toString().replace("-", "");
                    String amount = amountInput.getText().toString().replace(",", "");
                    if ((sourcePan.length() == 16 || sourceSelected) && (destPan.length() == 16 || destSelected) && amountInput.getText().length() > 0) {
                        // Allowing at most eight digits keeps parseInt within int range: the
                        // largest accepted amount, 99,999,999, fits in an int.
                        if (amount.length() > 8) {
                            Toast.makeText(context, "لطفا مبلغ وارد شده را تصحیح کنید", Toast.LENGTH_SHORT).show();
                        } else {
                            int min;
                            int max;
                            // A saved source card uses the limits stored by onItemClick. For a
                            // typed card, max starts at 30000000 and both limits are looked up by
                            // the first six digits. If either lookup throws, min becomes 10000. If
                            // the min lookup is the one that fails, max keeps 30000000; if only
                            // the max lookup fails, min is still overwritten with 10000.
                            if (sourceSelected) {
                                min = minAmount;
                                max = maxAmount;
                            } else {
                                max = 30000000;
                                try {
                                    min = cardData.getMinAmounts().get(sourcePan.substring(0, 6));
                                    max = cardData.getMaxAmounts().get(sourcePan.substring(0, 6));
                                } catch (Exception ignored) {
                                    min = 10000;
                                }
                            }
                            if (Integer.parseInt(amount) < min) {
                                Toast.makeText(context, "مبلغ وارد شده کمتر از حد مجاز است", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(amount) > max) {
                                Toast.makeText(context, "مبلغ وارد شده بیش از حد مجاز است", Toast.LENGTH_SHORT).show();
                            } else {

                                // The JSON carries the source PAN, the destination PAN, the amount
                                // as an int and further fixed fields, and is encrypted whole by
                                // submitTransfer. A JSONException is only printed, so a partly
                                // built object would still be sent.
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("", sourcePan);
                                    json.put("", destPan);
                                    json.put("", Integer.parseInt(amount));
                                    json.put("", "");
                                    json.put("", "");
                                    json.put("", "");
                                    json.put("", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AbstractMap keys = RsaHelper.parseRsaKeyXml(cardData.getRsaKeyXml());
                                submitTransfer(json, keys);
                            }
                        }
                    } else {
                        Toast.makeText(context, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            try {
                // Returning false from onCreateActionMode cancels the selection action mode.
                // Together with setLongClickable(false), this keeps the copy and paste toolbar off
                // the card and amount inputs.
                sourceCardInput.setCustomSelectionActionModeCallback(this);

            } catch (Exception ignored) {
            }
            try {
                destCardInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {

                    }
                });

            } catch (Exception ignored) {
            }
            try {
                amountInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {

                    }
                });

            } catch (Exception ignored) {
            }
            // A preset destination card locks the field and clears button, removes its dropdown
            // adapter, and shows its bank logo. The text is then reformatted in groups of four, so
            // "1234567890123456" shows as "1234-5678-9012-3456". The preset must have at least 16
            // characters, or substring throws.
            if (!CardToCardInitiator.presetCardNumber.equals("")) {
                destCardInput.setText(CardToCardInitiator.presetCardNumber);
                destCardInput.setEnabled(false);
                destClear.setEnabled(false);
                destCardFixed = true;
                destCardInput.setAdapter(null);
                destBankPic.setVisibility(View.VISIBLE);
                try {
                    destBankPic.setImageResource(bankIconMap.get(CardToCardInitiator.presetCardNumber.substring(0, 6)));
                } catch (Exception e) {
                    destBankPic.setImageResource(R.drawable.default_bank_pec);
                }

                destCardInput.setText(CardToCardInitiator.presetCardNumber.substring(0, 4) + "-" + CardToCardInitiator.presetCardNumber.substring(4, 8) + "-" + CardToCardInitiator.presetCardNumber.substring(8, 12) + "-" + CardToCardInitiator.presetCardNumber.substring(12, 16));
            }
            // A preset amount of -1 means none. Any other value fills the field and locks it, and
            // amountFixed keeps it locked after an inquiry.
            if (CardToCardInitiator.presetAmount != -1) {
                amountInput.setText("" + CardToCardInitiator.presetAmount);
                amountInput.setEnabled(false);
                amountFixed = true;
            }
        }
    }

    /**
     * Wires the confirmation page. Its text views are filled later by onItemChanged. Its next
     * button carries the source card data into the payment page: the PAN text, whether to show the
     * TSP option for typed cards, the saved expiry into the keyboard, and the source bank logo.
     * The next button reads widgets from the payment page, so bindPaymentPage must have run before
     * it is tapped.
     */
    public final void bindConfirmPage(View view) {
        {
            destPanText = findViewById(R.id.destPanCTC_2);
            destBankText = findViewById(R.id.destBankCTC);

            destNameText = findViewById(R.id.destNameCTC);
            amountText = findViewById(R.id.amountCTC);
            View exitBtn = view.findViewById(R.id.exitBtn);
            View nextBtn = view.findViewById(R.id.CTCPayBtn);
            exitBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((ConfirmCallback) context).onConfirmed(null, null, 201);
                }
            });
            nextBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    panInput.setText(sourceCardInput.getText());
                    if (!sourceSelected) {
                        tspLayout.setVisibility(View.VISIBLE);
                    } else {
                        tspLayout.setVisibility(View.GONE);
                    }

                    // An empty expMonth means no saved expiry, either because a typed card is in
                    // use or because the card had none. The keyboard is left for the user to fill.
                    if (!expMonth.equals("")) {
                        keyboard.setMonthF(expMonth);
                        keyboard.setYearF(expYear);
                    }
                    bankPic.setImageDrawable(sourceBankPic.getDrawable());
                    int nextPage = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(nextPage);

                }
            });
        }
    }

    /**
     * Wires the payment page. The pay button validates the keyboard fields, encrypts the card
     * secrets, and sends a PaymentRequest whose reply arrives in onReceiptReady. The
     * dynamic-password button opens an expiry dialog, then an OTP dialog, and starts a resend
     * timer on success. An info button shows a help dialog.
     */
    public final void bindPaymentPage(View v) {

        {
            View exitBtn = v.findViewById(R.id.exitBtn);
            keyboard = v.findViewById(R.id.PassKey);
            keyboard.disableAutoScroll();
            panInput = v.findViewById(R.id.pan);
            payButton = v.findViewById(R.id.Paybutton);
            bankPic = v.findViewById(R.id.bank_pic);

            tspCheckBox = v.findViewById(R.id.user_tsp_ctc);
            tspLayout = v.findViewById(R.id.TSPLayout_ctc);
            final CardToCardDialog dialog = this;

            exitBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((ConfirmCallback) context).onConfirmed(null, null, 201);
                }
            });
            payButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // All four entries must be non-empty, and the month must parse to a value from
                    // 1 to 12. For example, "13" or "00" is rejected. A non-numeric month would
                    // make parseInt throw.
                    if (keyboard.getYear().equals("") || keyboard.getMonth().equals("") || keyboard.getCvv2().equals("") || keyboard.passwordField.getText().toString().equals("")) {
                        Toast.makeText(context, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Integer.parseInt(keyboard.getMonth()) > 12 || Integer.parseInt(keyboard.getMonth()) <= 0) {
                            Toast.makeText(context, "لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                        } else {


                            PaymentRequest paymentRequest = new PaymentRequest();
                            // As with the inquiry, only a saved card sends its id. TSP use follows
                            // the checkbox, whose layout is hidden for saved cards by the
                            // confirmation page.
                            if (sourceSelected) {
                                paymentRequest.setCardId(sourceCardId);
                            }

                            paymentRequest.setToken(authToken);
                            paymentRequest.setUseTsp(tspCheckBox.isChecked());

                            JSONObject json = new JSONObject();


                            try {
                                json.put("", sourceCardInput.getText().toString().replace("-", ""));
                                // Records the dash-stripped source PAN in CardSessionStore
                                // together with the encrypted payload.
                                CardSessionStore.getInstance().setLastPan(sourceCardInput.getText().toString().replace("-", ""));
                                json.put("PIN2", keyboard.passwordField.getText().toString());
                                json.put("", cardData.getCustomerId());
                                json.put("", keyboard.getCvv2());
                                json.put("ExpY", keyboard.getYear());
                                json.put("ExpM", keyboard.getMonth());

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                            AbstractMap keys = RsaHelper.parseRsaKeyXml(cardData.getRsaKeyXml());
                            RsaHelper helper = new RsaHelper();
                            String jsonData = json.toString();
                            String rsaEncrypted = RsaHelper.encrypt(jsonData, (String) keys.get("Modulus"), (String) keys.get("Exponent"));
                            paymentRequest.setEncryptedData(rsaEncrypted);

                            // The keyboard and pay button stay disabled until onReceiptReady
                            // enables them again on either outcome.
                            keyboard.setEnabled(false);
                            payButton.setText("شکیبا باشید");
                            payButton.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            CardStore.getInstance(context).sendPayment(paymentRequest, dialog);
                        }
                    }
                }
            });

            // Drives the dynamic-password flow. A tap opens ExpiryDialog with this listener,
            // ExpiryDialog's request leads to requestOtp, which opens OtpDialog, and the OTP reply
            // arrives in onOtpResult. Each dialog is shown first and then resized, because its
            // window attributes are only final after show().
            final class PaymentClickListener implements View.OnClickListener, OtpSendListener, OtpResultListener {
                private CardToCardDialog owner;

                PaymentClickListener(CardToCardDialog dialog) {
                    owner = dialog;
                }

                @Override
                public final void onClick(View clickedView) {
                    // Nineteen characters is a full typed card: 16 digits plus 3 dashes. A shorter
                    // typed card is rejected with a shake animation.
                    if (!sourceSelected && sourceCardInput.getText().length() < 19) {
                        Toast.makeText(context, "ابتدا شماره کارت را وارد کنید", Toast.LENGTH_SHORT).show();
                        sourceCardInput.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wrong_field));
                    } else {
                        boolean isDey = false;
                        if (!sourceSelected) {
                            // Index 7 of dashed text such as "1234-5678-..." is the seventh digit
                            // ("7" here). A 2 or 3 there sets the flag passed to ExpiryDialog.
                            // Saved cards always pass false.
                            String digit = sourceCardInput.getText().toString().substring(7, 8);
                            if (digit.equals("2") || digit.equals("3")) {
                                isDey = true;
                            }
                        }

                        Dialog dialog = new com.telnono.lib.mpl.view.customView.ExpiryDialog(context, isDey, this);
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog.getWindow();
                        lp.copyFrom(window.getAttributes());
                        Point point = new Point();
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        // On API levels below 13 the point stays at 0, so the computed width would
                        // be 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                            display.getSize(point);
                        }

                        // Dialog takes four fifths of the screen width
                        lp.width = point.x << 2;
                        lp.width /= 5;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }

                }

                @Override
                public void requestOtp() {
                    // Sends either the saved card id or the dash-stripped typed PAN, matching the
                    // selection flag. The amount comes from lastResponse, which is null until an
                    // inquiry has succeeded.
                    OtpRequest request = new OtpRequest(sourceSelected, (sourceSelected ? sourceCardId : sourceCardInput.getText().toString().replaceAll("-", "")), authToken, lastResponse.getAmount());
                    Dialog dialog = new com.telnono.lib.mpl.view.customView.OtpDialog(context, request, this);
                    dialog.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    Point point = new Point();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                        display.getSize(point);
                    }

                    // With an 1080-pixel-wide screen, 1080 << 2 is 4320, and 4320 / 5 gives 864
                    // pixels.
                    lp.width = point.x << 2;
                    lp.width /= 5;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }

                @Override
                public void onOtpResult(String message, int code) {
                    // The message dialog cannot be dismissed by back or by tapping outside, so the
                    // user has to act on it. Only code 0 starts the resend countdown.
                    Dialog dialog = new com.telnono.lib.mpl.view.customView.MessageDialog(context, message);
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    Point point = new Point();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                        display.getSize(point);
                    }

                    lp.width = point.x << 2;
                    lp.width /= 5;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    if (code == 0) {
                        owner.startResendTimer();
                    }

                }
            }

            keyboard.harimButton.setOnClickListener(new PaymentClickListener(this));
            // Looked up through the dialog rather than the page view, so the payment page must
            // already be attached when this runs.
            TextView otpPreviewTB = findViewById(R.id.harimInfoBtn);
            otpPreviewTB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Dialog dialog = new com.telnono.lib.mpl.view.customView.OtpInfoDialog(context);
                    dialog.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    Point point = new Point();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                        display.getSize(point);
                    }

                    lp.width = point.x << 2;
                    lp.width /= 5;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(lp);

                }
            });
        }
    }

    /**
     * Binds the result page widgets that onReceiptReady fills, and applies one asset typeface to
     * the message and to both buttons. The share button's listener is added only for a successful
     * payment.
     */
    public final void bindResultPage(View v) {
        {
            resultList = v.findViewById(R.id.FinalResponceLists);
            shareButton = v.findViewById(R.id.share_btn);
            extButton = v.findViewById(R.id.extbtt);
            resultMessage = v.findViewById(R.id.resultMessage);
            checkMark = v.findViewById(R.id.checkmarks);
            errorMark = v.findViewById(R.id.errormarks);
            sharingLayout = v.findViewById(R.id.sharing_layout);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "");
            resultMessage.setTypeface(tf);
            extButton.setTypeface(tf);
            shareButton.setTypeface(tf);


        }
    }

    /**
     * Disables the dynamic-password button and shows a two-digit minute and second countdown on
     * its label, enabling it again when the timer ends. The timer is not kept in a field, so a
     * second call runs a second timer alongside the first.
     */
    public final void startResendTimer() {
        keyboard.harimButton.setEnabled(false);
        final CardToCardDialog dialog = this;

        // Two-minute countdown before a new dynamic password can be requested
        (new CountDownTimer(120000L, 1000L) {
            public void onTick(long ms) {
                // For 95000 ms this gives 95 seconds, 1 minute and 35 seconds, shown as "01 : 35".
                // For 65000 ms the seconds become 5, so the padded branch gives "01 : 05". The
                // minute never exceeds 2 in a 120-second run, so the leading "0" always gives two
                // digits.
                long seconds = ms / 1000L;
                long minutes = seconds / 60L;
                seconds %= 60L;
                String text = "0" + minutes + " : " + seconds;
                if (seconds < 10L) {
                    text = "0" + minutes + " : 0" + seconds;
                }
                dialog.keyboard.hbtLabel.setText(text);
            }

            public void onFinish() {
                dialog.keyboard.hbtLabel.setText("رمز پویا");
                dialog.keyboard.harimButton.setEnabled(true);
            }
        }).start();
    }

    /**
     * Rebuilds bankIcons from the codes that have an icon in bankIconMap, skipping unknown codes.
     * It then notifies whichever adapter bindInquiryPage created, using the same more-than-five
     * test. The set passed in must be the one used at that test, or the other adapter, still null,
     * would be notified.
     */
    private void refreshBankList(Set<String> set) {
        bankIcons.clear();
        for (String s : set) {
            if (bankIconMap.get(s) != null) {
                bankIcons.add(bankIconMap.get(s));
            }
        }
        if (set.size() > 5) {
            bankGridAdapter.notifyDataSetChanged();
        } else {
            bankListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds one bullet per page each time. Every dot gets the inactive colour for the current
     * page, and the current dot gets the active colour. Both colour arrays are indexed by
     * position, so each needs at least as many entries as there are pages.
     */
    private void updateDots(int position) {
        dots = new TextView[pageLayoutIds.length];
        int[] colorsActive = context.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = context.getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[position]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[position].setTextColor(colorsActive[position]);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final void onItemChanged(InquiryResult response, int code, String errorMessage) {
        inquiryButton.setEnabled(true);
        if (!amountFixed)
            amountInput.setEnabled(true);
        sourceCardInput.setEnabled(true);

        if (!destCardFixed)
            destCardInput.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
        inquiryButton.setText("");
        exitButton.setVisibility(View.VISIBLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (code == 0) {
            lastResponse = response;
            destPanText.setText(response.getDestPan());
            destBankText.setText(response.getBankName());
            destNameText.setText(response.getOwnerName());
            // Commas are stripped, then inserted every three digits from the right. Each new comma
            // lands left of the digits still to be counted, so indexes based on a.length() stay
            // valid. For "1234567": i=3 gives "1234,567", and i=6 gives "1,234,567".
            String a = response.getAmount().replaceAll(",", "");
            // Insert thousands separators from the right
            int i = 3;
            String text = a;
            while (i < a.length()) {
                text = text.substring(0, a.length() - i) + "," + text.substring(a.length() - i);
                i += 3;
            }
            amountText.setText(text);
            backButton.setVisibility(View.VISIBLE);
            int nextPage = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(nextPage);
            // Leaving the inquiry page stops the logo scrolling, which only that page shows.
            handler.removeCallbacks(scrollRunnable);
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCodeProgress(int code, int errorCode) {
        if (code == 0) {
            cardData.updateDestCards(errorCode);
            destCardAdapter = new CardListAdapter(context, R.layout.destcard_dropdown_item, cardData.getDestCards(), authToken, this);
            destCardInput.setAdapter(destCardAdapter);
            destCardAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onProgress(int code, int errorCode) {
        if (code == 0) {
            cardData.updateSourceCards(errorCode);
            sourceCardAdapter = new CardAdapter(context, R.layout.dropdown_item, cardData.getSourceCards(), authToken, this);
            sourceCardInput.setAdapter(sourceCardAdapter);
            sourceCardAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onReceiptReady(PaymentResult response, int code) {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (code != 0) {
            Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.INVISIBLE);
            payButton.setEnabled(true);
            keyboard.setEnabled(true);
            payButton.setText("");
            payButton.setEnabled(true);
        } else {
            keyboard.setEnabled(true);
            payButton.setText("");
            payButton.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
            resultMessage.setText(response.getMessage());
            ResponseAdapter adapter = new ResponseAdapter(getOwnerActivity(), context, response.getItems());

            resultList.setAdapter(adapter);
            if (response.getStatus() == 0) {
                // From API 23, missing storage permission triggers a request and returns without
                // sharing, so the user has to tap share again after granting it.
                shareButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                return;
                            }
                        }
                        shareScreenshot(activity, sharingLayout);
                    }
                });
                errorMark.setVisibility(View.GONE);
                checkMark.setVisibility(View.VISIBLE);
                checkMark.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            } else {
                resultList.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                checkMark.setVisibility(View.GONE);

                errorMark.setVisibility(View.VISIBLE);
                errorMark.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            }
            // The final button hands the reply's data, message and status back through
            // ConfirmCallback, so the caller receives the real outcome instead of the 201 sent by
            // the exit buttons.
            extButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    ((ConfirmCallback) context).onConfirmed(response.getResponseData(), response.getMessage(), response.getStatus());
                }
            });
            // Hiding the back button after payment stops a return to the inquiry page, which would
            // reset CardStore.
            backButton.setVisibility(View.INVISIBLE);
            int nextPage = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(nextPage);
            handler.removeCallbacks(scrollRunnable);
        }
    }

    // Scrolls the bank logo list one step every two seconds
    @Override
    public void run() {
        // Posted only by the path with more than five banks, so banksRecycler always has the
        // infinite adapter when this runs.
        scrollPosition++;
        banksRecycler.smoothScrollToPosition(scrollPosition);
        handler.postDelayed(scrollRunnable, 2000);
    }

    // A dismissed dialog, by back, cancel or a result, stops the logo scrolling
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        sourceCardId = cardData.getSourceCards().get(i).getId();
        minAmount = cardData.getMinAmounts().get(cardData.getSourceCards().get(i).getPan().substring(0, 6));
        maxAmount = cardData.getMaxAmounts().get(cardData.getSourceCards().get(i).getPan().substring(0, 6));
        if (cardData.getSourceCards().get(i).getExpMonth() != null) {
            expMonth = cardData.getSourceCards().get(i).getExpMonth();
            expYear = cardData.getSourceCards().get(i).getExpYear();
        }

        sourceSelected = true;
        sourceCardInput.setText(cardData.getSourceCards().get(i).getMaskedPan());
        sourceBankPic.setVisibility(View.VISIBLE);
        try {
            sourceBankPic.setImageResource(bankIconMap.get(cardData.getSourceCards().get(i).getPan().substring(0, 6)));
            cardData.getBankCodes().get(cardData.getSourceCards().get(i).getPan().substring(0, 6));
        } catch (Exception e) {
            sourceBankPic.setImageResource(R.drawable.default_bank_pec);
        }

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public final void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (sourceSelected) {
                sourceCardInput.setText("");
                sourceSelected = false;
                expYear = "";
                expMonth = "";
            }
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            inquiryButton.setText(R.string.inq_btn);
            exitButton.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new DropDownRunnable(this), 100);
        }
    }

    @Override
    public final void onClick(View view) {
        destCardInput.setText("");
        destSelected = false;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Captures the given view from its drawing cache, writes it to a file in the activity's cache
     * directory, and sends it through a share chooser as a FileProvider content URI. The
     * read-permission flag lets the receiving app open that URI. A failed write is only printed,
     * and the share still goes ahead.
     */
    public static void shareScreenshot(Activity activity, View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        File myDir = new File(activity.getCacheDir(), "screenshot.png");
        try {
            OutputStream fos = new FileOutputStream(myDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = FileProvider.getUriForFile(activity, "im.bato.provider", myDir);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_SUBJECT, "");
        i.putExtra(Intent.EXTRA_TEXT, "رسید تراکنش مالی ");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(i, "Share via"));
    }

}
