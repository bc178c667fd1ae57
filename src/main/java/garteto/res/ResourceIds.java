package garteto.res;

import im.bato.R;

/**
 * Resource ids used by the card adapters, grouped by type. Each constant points at the resource of
 * the same name in R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Bank logos by bank: the drawable ids garteto.resources.drawable.BankDrawables holds. */
    public static final class BankDrawables extends garteto.resources.drawable.BankDrawables {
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
