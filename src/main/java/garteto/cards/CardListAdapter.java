/*
 * Fills a ListView with rows of saved destination cards, each showing the card number, a logo and
 * the owner name. The logo is found by looking up the first six digits of the card's PAN in a
 * prefix-to-drawable map that the constructor fills. Each row's delete button opens a confirmation
 * dialog. Accepting it sends a CardInfo to CardStore.deleteCard, which reports to the
 * CardToCardDialog listener used as a ProgressCodeCallback. The rows are read from the adapter's
 * own copy of the list, not from the list passed in.
 */
package garteto.cards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.telnono.lib.mpl.view.CardToCardDialog;
import garteto.callbacks.ProgressCodeCallback;
import garteto.models.CardInfo;
import garteto.model.DestCardItem;
import garteto.res.ResourceIds.BankDrawables;
import garteto.res.ResourceIds.Ids;
import garteto.res.ResourceIds.Styles;
import garteto.payment.CardStore;

/**
 * Custom adapter for displaying cards in a ListView
 */
public final class CardListAdapter extends ArrayAdapter {

    private final Context context;
    private final int itemLayoutId;
    /**
     * Customer id that each delete request copies into its CardInfo.
     */
    private String customerId;
    /**
     * The delete path casts this to ProgressCodeCallback, so the object passed in must implement
     * that interface, or the cast throws when the user confirms a deletion.
     */
    private CardToCardDialog listener;

    /**
     * Private copy of the rows: getCount, getItem and getView read only this list. Later changes
     * to the caller's list, or to the list held by the ArrayAdapter superclass, do not show up
     * here.
     */
    private final List<DestCardItem> cards;

    public CardListAdapter(Context context, int layoutID, List<DestCardItem> dst_cards, String customId, CardToCardDialog listener) {
        super(context, layoutID, dst_cards);
        this.context = context;
        this.itemLayoutId = layoutID;
        // The list is copied here, so this adapter is unaffected by later additions or removals on
        // dst_cards.
        this.cards = new ArrayList<>(dst_cards);
        this.customerId = customId;
        this.listener = listener;
        Log.d("!!!!!!!!!", "" + cards.size());
        // bankLogoByPrefix is declared at the bottom of the class, but field initializers run
        // before the constructor body, so the map already exists here. Several prefixes map to the
        // same drawable. If a key were put twice, the later put would replace the earlier value.
        bankLogoByPrefix.put("603799", BankDrawables.bank_meli_iran_pec);
        bankLogoByPrefix.put("589210", BankDrawables.bank_sepah_pec);
        bankLogoByPrefix.put("627648", BankDrawables.bank_tosee_saderat_pec);
        bankLogoByPrefix.put("207177", BankDrawables.bank_tosee_saderat_pec);
        bankLogoByPrefix.put("627961", BankDrawables.bank_sanaat_o_maadan_pec);
        bankLogoByPrefix.put("603770", BankDrawables.bank_keshavarzi_pec);
        bankLogoByPrefix.put("639217", BankDrawables.bank_keshavarzi_pec);
        bankLogoByPrefix.put("628023", BankDrawables.bank_maskan_pec);
        bankLogoByPrefix.put("627760", BankDrawables.bank_post_nabk_pec);
        bankLogoByPrefix.put("502908", BankDrawables.bank_toose_taavon_pec);
        bankLogoByPrefix.put("627412", BankDrawables.bank_eghtesad_novin_pec);
        bankLogoByPrefix.put("622106", BankDrawables.bank_parsian_pec);
        bankLogoByPrefix.put("627884", BankDrawables.bank_parsian_pec);
        bankLogoByPrefix.put("639194", BankDrawables.bank_parsian_pec);
        bankLogoByPrefix.put("639347", BankDrawables.bank_pasargad_pec);
        bankLogoByPrefix.put("502229", BankDrawables.bank_pasargad_pec);
        bankLogoByPrefix.put("627488", BankDrawables.bank_karafarin_pec);
        bankLogoByPrefix.put("502910", BankDrawables.bank_karafarin_pec);
        bankLogoByPrefix.put("621986", BankDrawables.bank_saman_pec);
        bankLogoByPrefix.put("639346", BankDrawables.bank_sina_pec);
        bankLogoByPrefix.put("639607", BankDrawables.bank_sarmaye_pec);
        bankLogoByPrefix.put("636214", BankDrawables.bank_ayande_pec);
        bankLogoByPrefix.put("502806", BankDrawables.bank_shahr_pec);
        bankLogoByPrefix.put("504706", BankDrawables.bank_shahr_pec);
        bankLogoByPrefix.put("502938", BankDrawables.bank_dey_pec);
        bankLogoByPrefix.put("603769", BankDrawables.bank_saderat_pec);
        bankLogoByPrefix.put("610433", BankDrawables.bank_mellat_pec);
        bankLogoByPrefix.put("991975", BankDrawables.bank_mellat_pec);
        bankLogoByPrefix.put("627353", BankDrawables.bank_tejarat_pec);
        bankLogoByPrefix.put("589463", BankDrawables.bank_refah_pec);
        bankLogoByPrefix.put("627381", BankDrawables.bank_ansar_pec);
        bankLogoByPrefix.put("505785", BankDrawables.bank_iran_zamin_pec);
        bankLogoByPrefix.put("585983", BankDrawables.bank_tejarat_pec);
        bankLogoByPrefix.put("636949", BankDrawables.bank_hekmat_pec);
        bankLogoByPrefix.put("505416", BankDrawables.bank_gardeshgari_pec);
        bankLogoByPrefix.put("606373", BankDrawables.bank_gh_mehr);
        bankLogoByPrefix.put("628157", BankDrawables.bank_etebarie_tosee_pec);
        bankLogoByPrefix.put("505801", BankDrawables.bank_kosar_pec);
        bankLogoByPrefix.put("639370", BankDrawables.bank_mehr_pec);
        bankLogoByPrefix.put("639599", BankDrawables.bank_ghavamin_pec);
        bankLogoByPrefix.put("170019", BankDrawables.bank_meli_iran_pec);
        bankLogoByPrefix.put("502937", BankDrawables.bank_dey_pec);
        bankLogoByPrefix.put("504172", BankDrawables.bank_resalat_pec);
        bankLogoByPrefix.put("505809", BankDrawables.bank_khavar_pec);
        bankLogoByPrefix.put("606256", BankDrawables.bank_melal_pec);
        bankLogoByPrefix.put("672041", BankDrawables.bank_saman_pec);
    }

    @Override
    public int getCount() {
        // Counts the private copy, so the row count matches what getView can index.
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every view below must be fully reset on each bind.
        View view = convertView;
        try {
            if (view == null) {
                // The inflater comes from the Activity, so the context must be an Activity.
                // Otherwise the cast throws, the catch below swallows it, and a null view is
                // returned when no convertView was given.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(itemLayoutId, parent, false);
            }

            final DestCardItem card = cards.get(position);
            TextView crdTxt = view.findViewById(Ids.crd_no);
            ImageView bnkImg = view.findViewById(Ids.bank_logo);
            TextView ownName = view.findViewById(Ids.owner_name);
            ImageView btnDel = view.findViewById(Ids.delete_card_btn);
            crdTxt.setText(card.getCardNumber());
            // A PAN shorter than six digits shows no bank logo.
            String pan = card.getPan();
            // With PAN "6037991234", the lookup key is "603799", which is in the map. A prefix
            // that is not in the map also gives null.
            Integer logoId = pan.length() < 6 ? null : bankLogoByPrefix.get(pan.substring(0, 6));
            if (logoId != null) {
                bnkImg.setImageResource(logoId);
            } else {
                // The image is cleared so that a recycled row does not keep the logo of the card
                // it showed before.
                bnkImg.setImageDrawable(null);
            }
            ownName.setText(card.getOwnerName());

            // One object serves both as the delete button's click listener and as the dialog's
            // negative-button listener. It captures the card and position at bind time, so the
            // dialog acts on the row that was tapped.
            class DeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
                private int position;
                private DestCardItem card;
                private CardListAdapter adapter;

                DeleteClickListener(CardListAdapter adapter, DestCardItem card, int position) {
                    this.adapter = adapter;
                    this.card = card;
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, Styles.AppCompatAlertDialogStyle);
                    // The positive button does nothing. Only the negative button is wired to this
                    // object, and its DialogInterface onClick below performs the deletion.
                    builder.setTitle("هشدار")
                            .setMessage("آیا مایل به حذف کارت به شماره زیر از لیست مخاطبین خود هستید؟\n\n" + card.getCardNumber())
                            .setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {/*ignore*/}
                            })
                            .setNegativeButton("ادامه", this);
                    builder.show();

                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request carries the card's id, the adapter's customer id and the row
                    // position. The callback can use these to match the result to a row. This
                    // method does not change the adapter's own list.
                    CardInfo ci = new CardInfo();
                    ci.setCardId(card.getId());
                    ci.setCustomerId(adapter.customerId);
                    ci.setPosition(position);
                    // The result goes to the listener through ProgressCodeCallback, so this
                    // adapter gets no direct reply.
                    CardStore.getInstance(context).deleteCard(ci, (ProgressCodeCallback) listener);
                }
            }
            // A new listener is set on every bind and replaces the one a recycled view had, so the
            // captured card and position always match the current row.
            btnDel.setOnClickListener(new DeleteClickListener(CardListAdapter.this, card, position));
        } catch (Exception e) {
            // Any failure while binding is only printed, and the view is returned as it is.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Maps a six-digit PAN prefix to a logo drawable id; the constructor fills it and getView
     * reads it.
     */
    private final HashMap<String, Integer> bankLogoByPrefix = new HashMap<>();

}
