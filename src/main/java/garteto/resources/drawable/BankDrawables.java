/*
 * Holds one int resource id per bank logo, each taken from the drawable of the same name in
 * garteto.resources.R, plus one fallback logo. Callers read the constants statically and never
 * need an instance. ResourceIds.BankDrawables extends this class, so the same ids can also be read
 * under that grouping without being declared twice.
 */
package garteto.resources.drawable;

import garteto.resources.R;

/**
 * Drawable ids of the bank logos, looked up by card number prefix (card-to-card screens). Each
 * points at the drawable of the same name; default_bank_pec stands for a bank not in the list.
 */
public class BankDrawables {
    /**
     * Each value comes from R and not from its position in the list. A new logo can therefore go
     * in its alphabetical place without changing any other constant, as long as a drawable of the
     * same name exists so that R has the field.
     */
    public static final int bank_ansar_pec = R.drawable.bank_ansar_pec;
    public static final int bank_ayande_pec = R.drawable.bank_ayande_pec;
    public static final int bank_dey_pec = R.drawable.bank_dey_pec;
    public static final int bank_eghtesad_novin_pec = R.drawable.bank_eghtesad_novin_pec;
    public static final int bank_etebarie_tosee_pec = R.drawable.bank_etebarie_tosee_pec;
    public static final int bank_gardeshgari_pec = R.drawable.bank_gardeshgari_pec;
    public static final int bank_gh_mehr = R.drawable.bank_gh_mehr;
    public static final int bank_ghavamin_pec = R.drawable.bank_ghavamin_pec;
    public static final int bank_hekmat_pec = R.drawable.bank_hekmat_pec;
    public static final int bank_iran_zamin_pec = R.drawable.bank_iran_zamin_pec;
    public static final int bank_karafarin_pec = R.drawable.bank_karafarin_pec;
    public static final int bank_keshavarzi_pec = R.drawable.bank_keshavarzi_pec;
    public static final int bank_khavar_pec = R.drawable.bank_khavar_pec;
    public static final int bank_kosar_pec = R.drawable.bank_kosar_pec;
    public static final int bank_maskan_pec = R.drawable.bank_maskan_pec;
    public static final int bank_mehr_pec = R.drawable.bank_mehr_pec;
    public static final int bank_melal_pec = R.drawable.bank_melal_pec;
    public static final int bank_meli_iran_pec = R.drawable.bank_meli_iran_pec;
    public static final int bank_mellat_pec = R.drawable.bank_mellat_pec;
    public static final int bank_parsian_pec = R.drawable.bank_parsian_pec;
    public static final int bank_pasargad_pec = R.drawable.bank_pasargad_pec;
    public static final int bank_post_nabk_pec = R.drawable.bank_post_nabk_pec;
    public static final int bank_refah_pec = R.drawable.bank_refah_pec;
    public static final int bank_resalat_pec = R.drawable.bank_resalat_pec;
    public static final int bank_saderat_pec = R.drawable.bank_saderat_pec;
    public static final int bank_saman_pec = R.drawable.bank_saman_pec;
    public static final int bank_sanaat_o_maadan_pec = R.drawable.bank_sanaat_o_maadan_pec;
    public static final int bank_sarmaye_pec = R.drawable.bank_sarmaye_pec;
    public static final int bank_sepah_pec = R.drawable.bank_sepah_pec;
    public static final int bank_shahr_pec = R.drawable.bank_shahr_pec;
    public static final int bank_sina_pec = R.drawable.bank_sina_pec;
    public static final int bank_tejarat_pec = R.drawable.bank_tejarat_pec;
    public static final int bank_toose_taavon_pec = R.drawable.bank_toose_taavon_pec;
    public static final int bank_tosee_saderat_pec = R.drawable.bank_tosee_saderat_pec;
    /**
     * Kept apart from the bank_ run. Code that finds no bank for a card still needs this id to
     * show something, so removing it leaves that case with no logo.
     */
    public static final int default_bank_pec = R.drawable.default_bank_pec;

    /**
     * Protected rather than private so ResourceIds.BankDrawables can extend this class and inherit
     * every constant; nothing else here creates an instance.
     */
    protected BankDrawables() {
    }
}
