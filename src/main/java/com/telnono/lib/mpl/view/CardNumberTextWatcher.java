/*
 * Formats card-number input as groups of four digits separated by dashes, caps it at 19
 * characters, and switches a bank icon and keyboard extras based on the first six digits.
 * onTextChanged only inspects each edit: it sets one of three pending flags and keeps a snapshot
 * of the text. afterTextChanged then performs the rewrite through input.setText. Because setText
 * re-enters this watcher, suppressEdits is raised before each rewrite, so the nested pass skips
 * dash insertion and falls through to the branch that clears the flag and moves the caret to the
 * end.
 */
package com.telnono.lib.mpl.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.lib.mpl.view.customView.KeyboardView;

import java.util.HashMap;
import java.util.List;

import garteto.resources.drawable.BankDrawables;

/**
 * Formats a card number while it is typed:
 * 1234567812345678 becomes 1234-5678-1234-5678
 */

public final class CardNumberTextWatcher implements TextWatcher{

    private ImageView bankIcon;
    /**
     * suppressEdits marks a change made by this watcher's own setText; the other two flags, like
     * deleteDashPending, carry a decision from onTextChanged to afterTextChanged.
     */
    private boolean suppressEdits, insertDashPending, restorePending;
    private AutoCompleteTextView input;
    /**
     * Text as it was just before an edit that starts at index 19 or later; restored to undo that
     * edit.
     */
    private String savedText;
    /**
     * Snapshot of the text after the current edit, which afterTextChanged extends with a dash or
     * trims by one character.
     */
    private String textBeforeSeparator;
    private List<String> specialNumbers;
    private boolean keepKeyboard;
    private KeyboardView keyboard;
    private boolean deleteDashPending;
    private LinearLayout infoLayout;

    /**
     * Keys are the six digits of a card number with dashes removed; several keys share one
     * drawable.
     */
    private HashMap<String, Integer> bankIconByPrefix = new HashMap<>();


    public CardNumberTextWatcher(AutoCompleteTextView input, ImageView bankIcon, boolean keepKeyboard, List<String> specialNumbers, KeyboardView keyboard, LinearLayout infoLayout) {
        this.input = input;
        this.suppressEdits = this.insertDashPending = this.restorePending=this.deleteDashPending=false;
        this.bankIcon = bankIcon;
        this.keepKeyboard = keepKeyboard;
        this.specialNumbers = specialNumbers;
        this.keyboard = keyboard;




        bankIconByPrefix.put("603799", BankDrawables.bank_meli_iran_pec);
        bankIconByPrefix.put("589210", BankDrawables.bank_sepah_pec);
        bankIconByPrefix.put("627648", BankDrawables.bank_tosee_saderat_pec);
        bankIconByPrefix.put("207177", BankDrawables.bank_tosee_saderat_pec);
        bankIconByPrefix.put("627961", BankDrawables.bank_sanaat_o_maadan_pec);
        bankIconByPrefix.put("603770", BankDrawables.bank_keshavarzi_pec);
        bankIconByPrefix.put("639217", BankDrawables.bank_keshavarzi_pec);
        bankIconByPrefix.put("628023", BankDrawables.bank_maskan_pec);
        bankIconByPrefix.put("627760", BankDrawables.bank_post_nabk_pec);
        bankIconByPrefix.put("502908", BankDrawables.bank_toose_taavon_pec);
        bankIconByPrefix.put("627412", BankDrawables.bank_eghtesad_novin_pec);
        bankIconByPrefix.put("622106", BankDrawables.bank_parsian_pec);
        bankIconByPrefix.put("627884", BankDrawables.bank_parsian_pec);
        bankIconByPrefix.put("639194", BankDrawables.bank_parsian_pec);
        bankIconByPrefix.put("639347", BankDrawables.bank_pasargad_pec);
        bankIconByPrefix.put("502229", BankDrawables.bank_pasargad_pec);
        bankIconByPrefix.put("627488", BankDrawables.bank_karafarin_pec);
        bankIconByPrefix.put("502910", BankDrawables.bank_karafarin_pec);
        bankIconByPrefix.put("621986", BankDrawables.bank_saman_pec);
        bankIconByPrefix.put("639346", BankDrawables.bank_sina_pec);
        bankIconByPrefix.put("639607", BankDrawables.bank_sarmaye_pec);
        bankIconByPrefix.put("636214", BankDrawables.bank_ayande_pec);
        bankIconByPrefix.put("502806", BankDrawables.bank_shahr_pec);
        bankIconByPrefix.put("504706", BankDrawables.bank_shahr_pec);
        bankIconByPrefix.put("502938", BankDrawables.bank_dey_pec);
        bankIconByPrefix.put("603769", BankDrawables.bank_saderat_pec);
        bankIconByPrefix.put("610433", BankDrawables.bank_mellat_pec);
        bankIconByPrefix.put("991975", BankDrawables.bank_mellat_pec);
        bankIconByPrefix.put("627353", BankDrawables.bank_tejarat_pec);
        bankIconByPrefix.put("589463", BankDrawables.bank_refah_pec);
        bankIconByPrefix.put("627381", BankDrawables.bank_ansar_pec);
        bankIconByPrefix.put("505785", BankDrawables.bank_iran_zamin_pec);
        bankIconByPrefix.put("585983", BankDrawables.bank_tejarat_pec);
        bankIconByPrefix.put("636949", BankDrawables.bank_hekmat_pec);
        bankIconByPrefix.put("505416", BankDrawables.bank_gardeshgari_pec);
        bankIconByPrefix.put("606373", BankDrawables.bank_gh_mehr);
        bankIconByPrefix.put("628157", BankDrawables.bank_etebarie_tosee_pec);
        bankIconByPrefix.put("505801", BankDrawables.bank_kosar_pec);
        bankIconByPrefix.put("639370", BankDrawables.bank_mehr_pec);
        bankIconByPrefix.put("639599", BankDrawables.bank_ghavamin_pec);
        bankIconByPrefix.put("170019", BankDrawables.bank_meli_iran_pec);
        bankIconByPrefix.put("502937", BankDrawables.bank_dey_pec);
        bankIconByPrefix.put("504172", BankDrawables.bank_resalat_pec);
        bankIconByPrefix.put("505809", BankDrawables.bank_khavar_pec);
        bankIconByPrefix.put("606256", BankDrawables.bank_melal_pec);
        bankIconByPrefix.put("672041", BankDrawables.bank_saman_pec);
        this.infoLayout = infoLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 19 is the full formatted length, 16 digits plus 3 dashes, so an edit starting here would
        // add a 20th character.
        if (start >= 19)  // text is already full, remember it to undo the edit
            savedText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        // The first typed character reveals infoLayout.
        if(input.getText().toString().length() == 1){
            infoLayout.setVisibility(View.VISIBLE);
        }

        // Length 7 means six digits plus the first dash, as in "123456" becoming "1234-56", which
        // is enough to match a six-digit prefix.
        if (input.getText().toString().length() == 7) {
            bankIcon.setVisibility(View.VISIBLE);

            if(specialNumbers.contains(input.getText().toString().replace("-",""))){
                keyboard.showCvv2AndDate();
            }

            try {
                // An unknown prefix makes get return null, and unboxing that null to int throws,
                // so the catch shows the default icon instead.
                bankIcon.setImageResource(bankIconByPrefix.get(input.getText().toString().replace("-", "")));
            }catch (Exception ex){
                bankIcon.setImageResource(BankDrawables.default_bank_pec);
            }

        }

        else if (input.getText().toString().length() < 7) {
            bankIcon.setVisibility(View.INVISIBLE);
            // Below seven characters the prefix is incomplete, so the icon is hidden and, unless
            // keepKeyboard is set, so are the CVV2 and date extras. Lengths above seven leave both
            // untouched.
            if(!keepKeyboard)
                keyboard.hideCvv2AndDate();
        }


        if (before < count &&    // addition
                suppressEdits == false) { // non-programmed change
            // Index 3, 8 or 13 holds the fourth digit of a group. For example, typing "4" after
            // "123" gives "1234", which gets a trailing dash.
            if (start == 3 || start == 8 || start == 13) {// need separator
                textBeforeSeparator = s.toString();
                insertDashPending = true;

            }
            else if (start >= 19) {  // past the maximum length
                textBeforeSeparator = s.toString();
                restorePending = true;
            }
        }

        else if ((start == 4 || start == 9 || start == 14)) { // change at a separator
            textBeforeSeparator = s.toString();
            deleteDashPending = true;
        }


    }

    @Override
    public void afterTextChanged(Editable before) {
        if (insertDashPending) {
            suppressEdits = true;
            // The flag is cleared before setText so the nested callback does not append a second
            // dash.
            insertDashPending = false;  // cancel recursive call
            input.setText(textBeforeSeparator + "-");
        }

        else if (restorePending) {
            restorePending = false;
            suppressEdits = true;
            // Putting back the snapshot discards the character typed past the 19-character limit.
            input.setText(savedText);
        }

        else if (deleteDashPending){
            deleteDashPending = false;
            suppressEdits = true;
            textBeforeSeparator = textBeforeSeparator.substring(0, textBeforeSeparator.length() - 1);
            input.setText(textBeforeSeparator);
        }

        else {
            suppressEdits = false;  // coming from user edit
            // The caret goes to the end because setText in the branches above resets its position.
            // This branch also runs for the nested callback and ends the suppressed state.
            input.setSelection(input.getText().length());   // fix caret position
        }

        // A complete 19-character number moves focus to the keyboard view.
        if(input.getText().length() == 19){
            keyboard.requestFocus();
        }

    }}
