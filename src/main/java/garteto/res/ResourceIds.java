package garteto.res;

import im.bato.R;

/**
 * Resource ids used by the card adapters, grouped by type. Each constant points at the resource of
 * the same name in R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Bank logos by bank. */
    public static final class BankDrawables {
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

        private BankDrawables() {
        }
    }

    /** View ids of the card list and bank list items. */
    public static final class Ids {
        public static final int bankImg = R.id.bankImg;
        public static final int bank_logo = R.id.bank_logo;
        public static final int crd_no = R.id.crd_no;
        public static final int delete_card_btn = R.id.delete_card_btn;
        public static final int owner_name = R.id.owner_name;

        private Ids() {
        }
    }

    /** Item layouts. */
    public static final class Layouts {
        public static final int ctc_banklist_item = R.layout.ctc_banklist_item;

        private Layouts() {
        }
    }

    /** Dialog themes. */
    public static final class Styles {
        public static final int AppCompatAlertDialogStyle = R.style.AppCompatAlertDialogStyle;

        private Styles() {
        }
    }
}
