/*
 * Formats a card number field as four-digit groups joined by dashes, shows a bank logo picked from
 * the first six digits, and moves focus to the next field once the number is complete.
 * onTextChanged looks at where each edit happened and records a pending action with a snapshot of
 * the text; afterTextChanged then applies it by rewriting the field. Each rewrite sets
 * ignoreChange first, so the callbacks fired by that setText take the deletion branch, set no new
 * action, and the nested afterTextChanged clears the flag and moves the cursor to the end.
 */
package com.telnono.lib.mpl.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garteto.resources.drawable.BankDrawables;

import java.util.HashMap;

///separating digits
public final class CardNumberWatcher implements TextWatcher {

    /**
     * knownBanks is looked up by the six digits without dashes; hintLayout may be null, nextField
     * may not.
     */
    public CardNumberWatcher(AutoCompleteTextView cardInput, ImageView bankIcon, HashMap<String, Boolean> knownBanks, LinearLayout hintLayout, TextView nextField) {
        this.cardInput = cardInput;
        ignoreChange = false;
        pendingSeparator = false;
        pendingPaste = false;
        pendingDelete = false;
        this.bankIcon =bankIcon;
        this.knownBanks = knownBanks;
        this.hintLayout = hintLayout;
        this.nextField = nextField;

        // card number prefix (BIN) -> bank logo
        bankCodes.put("603799", BankDrawables.bank_meli_iran_pec);
        bankCodes.put("589210", BankDrawables.bank_sepah_pec);
        bankCodes.put("627648", BankDrawables.bank_tosee_saderat_pec);
        bankCodes.put("207177", BankDrawables.bank_tosee_saderat_pec);
        bankCodes.put("627961", BankDrawables.bank_sanaat_o_maadan_pec);
        bankCodes.put("603770", BankDrawables.bank_keshavarzi_pec);
        bankCodes.put("639217", BankDrawables.bank_keshavarzi_pec);
        bankCodes.put("628023", BankDrawables.bank_maskan_pec);
        bankCodes.put("627760", BankDrawables.bank_post_nabk_pec);
        bankCodes.put("502908", BankDrawables.bank_toose_taavon_pec);
        bankCodes.put("627412", BankDrawables.bank_eghtesad_novin_pec);
        bankCodes.put("622106", BankDrawables.bank_parsian_pec);
        bankCodes.put("627884", BankDrawables.bank_parsian_pec);
        bankCodes.put("639194", BankDrawables.bank_parsian_pec);
        bankCodes.put("639347", BankDrawables.bank_pasargad_pec);
        bankCodes.put("502229", BankDrawables.bank_pasargad_pec);
        bankCodes.put("627488", BankDrawables.bank_karafarin_pec);
        bankCodes.put("502910", BankDrawables.bank_karafarin_pec);
        bankCodes.put("621986", BankDrawables.bank_saman_pec);
        bankCodes.put("639346", BankDrawables.bank_sina_pec);
        bankCodes.put("639607", BankDrawables.bank_sarmaye_pec);
        bankCodes.put("636214", BankDrawables.bank_ayande_pec);
        bankCodes.put("502806", BankDrawables.bank_shahr_pec);
        bankCodes.put("504706", BankDrawables.bank_shahr_pec);
        bankCodes.put("502938", BankDrawables.bank_dey_pec);
        bankCodes.put("603769", BankDrawables.bank_saderat_pec);
        bankCodes.put("610433", BankDrawables.bank_mellat_pec);
        bankCodes.put("991975", BankDrawables.bank_mellat_pec);
        bankCodes.put("627353", BankDrawables.bank_tejarat_pec);
        bankCodes.put("589463", BankDrawables.bank_refah_pec);
        bankCodes.put("627381", BankDrawables.bank_ansar_pec);
        bankCodes.put("505785", BankDrawables.bank_iran_zamin_pec);
        bankCodes.put("585983", BankDrawables.bank_tejarat_pec);
        bankCodes.put("636949", BankDrawables.bank_hekmat_pec);
        bankCodes.put("505416", BankDrawables.bank_gardeshgari_pec);
        bankCodes.put("606373", BankDrawables.bank_gh_mehr);
        bankCodes.put("628157", BankDrawables.bank_etebarie_tosee_pec);
        bankCodes.put("505801", BankDrawables.bank_kosar_pec);
        bankCodes.put("639370", BankDrawables.bank_mehr_pec);
        bankCodes.put("639599", BankDrawables.bank_ghavamin_pec);

        bankCodes.put("170019", BankDrawables.bank_meli_iran_pec);
        bankCodes.put("502937", BankDrawables.bank_dey_pec);
        bankCodes.put("504172", BankDrawables.bank_resalat_pec);
        bankCodes.put("505809", BankDrawables.bank_khavar_pec);
        bankCodes.put("606256", BankDrawables.bank_melal_pec);
        bankCodes.put("672041", BankDrawables.bank_saman_pec);
    }

    /**
     * Set by onTextChanged and cleared by afterTextChanged in the same edit; at most one is acted
     * on per call.
     */
    private boolean pendingSeparator;
    private boolean pendingDelete;
    private boolean pendingPaste;
    private boolean ignoreChange;
    /**
     * Text after the edit, kept for afterTextChanged to rewrite from.
     */
    private String lastText;
    /**
     * Text before an edit that starts past the full length, restored to undo it.
     */
    private String previousText;

    private AutoCompleteTextView cardInput;
    private HashMap<String, Boolean> knownBanks;
    private LinearLayout hintLayout;

    private ImageView bankIcon;
    private TextView nextField;

    /**
     * Keys are six-digit prefixes with no dash; values are drawable resource ids.
     */
    private HashMap<String, Integer> bankCodes = new HashMap<>();

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        // i is the edit start; a start at 19 or beyond means something is being added to an
        // already complete number.
        if(i >= 19) {
            previousText = charsequence.toString();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Seven characters is four digits, a dash and two digits, e.g. "1234-56", which gives the
        // six-digit prefix "123456".
        if (cardInput.getText().toString().length() == 7) {
            bankIcon.setVisibility(View.VISIBLE);

            if (hintLayout != null) {
                try {
                    // Throws on any non-digit, which skips the hint; six digits always fit in an
                    // int.
                    Integer.parseInt(cardInput.getText().toString().replace("-", ""));
                    if (knownBanks.get(cardInput.getText().toString().replace("-", "")) == null) {
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) { }
            }

            try {
                // A prefix not in the map returns null, and unboxing it to int throws, so the
                // catch shows the default logo.
                bankIcon.setImageResource(bankCodes.get(cardInput.getText().toString().replace("-", "")));
            } catch (Exception ignored) {
                bankIcon.setImageResource(BankDrawables.default_bank_pec);
            }
        }
        else if (cardInput.getText().toString().length() < 7) {
            bankIcon.setVisibility(View.INVISIBLE);

            if (hintLayout != null) {
                hintLayout.setVisibility(View.GONE);
            }
        }

        // j characters were replaced by k, so j >= k means nothing was added.
        if ((j >= k || ignoreChange)) {
            // Positions 4, 9 and 14 are where the dashes sit in "dddd-dddd-dddd-dddd".
            boolean b = (i == 4 || i == 9 || i == 14);
            if (b) {
                lastText = charsequence.toString();
                pendingDelete = true;
            }

        } else {
            
            // An insert at 3, 8 or 13 completes a group, e.g. typing at 3 turns "123" into "1234",
            // which then becomes "1234-".
            boolean s = ((i == 3 || i == 8) || (i == 13));
            if (s) {
                lastText = charsequence.toString();
                pendingSeparator = true;
            }
            // Text added beyond 19 characters is rejected by restoring the snapshot from
            // beforeTextChanged.
            if(i >= 19){
                lastText = charsequence.toString();
                pendingPaste = true;
            }

        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (pendingSeparator) {
            ignoreChange = true;
            pendingSeparator = false;
            cardInput.setText(lastText + "-");

        } else if(pendingPaste){
            pendingPaste = false;
            ignoreChange = true;
            cardInput.setText(previousText);

        } else if(pendingDelete) {
            pendingDelete = false;
            ignoreChange = true;
            // Removing a dash also drops the digit before it: deleting it from "1234-" leaves
            // "1234", which becomes "123".
            lastText = lastText.substring(0, lastText.length() - 1);
            cardInput.setText(lastText);
        } else {
            // Reached by plain edits and by the nested call from each rewrite above, so the cursor
            // always ends up at the end.
            ignoreChange = false;
            cardInput.setSelection(cardInput.getText().length());///auto move
        }

        // Nineteen characters is sixteen digits plus three dashes.
        if(cardInput.getText().length() == 19){
            nextField.requestFocus();
        }
    }

}
