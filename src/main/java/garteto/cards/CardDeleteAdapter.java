/*
 * Shows saved cards as rows with the masked number, a bank logo chosen from the first six
 * characters of the full number, and a delete button. Each bind attaches a DeleteCardAltListener
 * carrying the row's card and position. Its click opens a confirmation dialog, and the dialog's
 * negative button builds a CardInfo from the card number, the adapter's token and that position.
 * That CardInfo goes to PaymentManager in a fixed order: the instance is replaced, the adapter's
 * PaymentSession is added as a listener, and requestCardToken is called with the card. The adapter
 * reads rows from its own copy of the list.
 */
package garteto.cards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garteto.resources.R;
import garteto.resources.drawable.BankDrawables;
import garteto.models.CardInfo;
import garteto.model.CardInfo2;
import garteto.payment.PaymentManager;
import com.telnono.lib.mpl.view.PaymentSession;

public final class CardDeleteAdapter extends ArrayAdapter {

    /**
     * Maps a six-character card-number prefix to a logo drawable. A prefix missing here gives
     * null, and getView then clears the row's logo.
     */
    private final HashMap<String, Integer> bankCodes = new HashMap<String, Integer>();
    /**
     * Layout inflated for rows that arrive without a recycled view. It must contain the crd_no,
     * bank_logo and delete_card_btn ids used in getView.
     */
    private final int layoutResId;
    private final Context context;
    private final List<CardInfo2> cards;
    /**
     * Only assigned in the constructor. Each confirmed deletion copies it into the CardInfo it
     * sends.
     */
    private String token;
    /**
     * Registered with PaymentManager on every confirmed deletion, just before requestCardToken is
     * called.
     */
    private PaymentSession listener;

    public CardDeleteAdapter(Context context, int layoutResourceId, List<CardInfo2> cards, String token, PaymentSession listener) {
        super(context, layoutResourceId, cards);
        this.context = context;
        this.layoutResId = layoutResourceId;
        // getCount, getItem and getView read this copy, not the list passed to super, so changes
        // the caller makes to its list afterwards are not shown.
        this.cards = new ArrayList<CardInfo2>(cards);
        this.token = token;
        this.listener = listener;

        // bank logo keyed by the first six digits of the card number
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


    public int getCount() {
        return cards.size();
    }


    public Object getItem(int i) {
        return cards.get(i);
    }


    public long getItemId(int i) {
        // Returns the position as the id, so ids follow slots, not cards.
        return i;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Failures while binding are printed and swallowed, such as a non-Activity context. A
        // recycled row keeps the previous card's values from the failing step onward. A number
        // under six characters shows no bank logo.
        try {

            if (row == null) {
                // A non-Activity context makes this cast throw. The catch prints it and getView
                // returns a null row.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResId, parent, false);
            }

            final CardInfo2 card = cards.get(position);

            TextView txCrdNum = (TextView) row.findViewById(R.id.crd_no);
            ImageView imBnkLogo = (ImageView) row.findViewById(R.id.bank_logo);
            ImageView imDlte = (ImageView) row.findViewById(R.id.delete_card_btn);

            txCrdNum.setText(card.getMaskedNumber());
            String number = card.getCardNumber();
            // The length check guards substring(0, 6). A 16-character number beginning "639347"
            // looks up "639347", while a 4-character number yields null without a lookup. A null
            // number throws and is caught below.
            Integer logo = number.length() < 6 ? null : bankCodes.get(number.substring(0, 6));
            if (logo != null) {
                imBnkLogo.setImageResource(logo);
            } else {
                // Reset for the no-match case so a reused row drops the logo of its earlier card.
                imBnkLogo.setImageDrawable(null);
            }

            // Replacing the listener on each bind keeps the button tied to the card now in this
            // row.
            imDlte.setOnClickListener(new DeleteCardAltListener(this, card, position));

        } catch (Exception E) {
            E.printStackTrace();
        }
        return row;
    }

    /**
     * Serves as both the button's click handler and the dialog's negative button handler, carrying
     * the bound card and position between the two.
     */
    final class DeleteCardAltListener implements View.OnClickListener, DialogInterface.OnClickListener {

        private CardDeleteAdapter adapter;
        private CardInfo2 card;
        private int position;

        public DeleteCardAltListener(CardDeleteAdapter adapter, CardInfo2 card, int position) {
            this.adapter = adapter;
            this.card = card;
            this.position = position;
        }


        // asks for confirmation; the negative button continues with the deletion
        public void onClick(View v) {
            new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle)
                    .setTitle("هشدار")
                    .setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های ExamplePay هستید؟\n\n" + card.getMaskedNumber())
                    .setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                        // Does nothing, so the positive button just dismisses the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("ادامه", this)
                    .show();
        }


        public void onClick(DialogInterface dialog, int which) {
            // A new CardInfo holds only the number, the token and the bound position. The row's
            // card stays in this adapter's list.
            CardInfo card = new CardInfo();
            card.setCardNumber(this.card.getCardNumber());
            card.setToken(adapter.token);
            card.setIndex(position);

            // The order matters. The instance is replaced before the listener is added and the
            // request is sent, and the listener is added before requestCardToken so it is in place
            // when the request begins.
            PaymentManager.replaceInstance(adapter.context);
            PaymentManager.getInstance(adapter.context).addListener(adapter.listener);

            PaymentManager.getInstance(adapter.context).requestCardToken(card);
        }
    }

}
