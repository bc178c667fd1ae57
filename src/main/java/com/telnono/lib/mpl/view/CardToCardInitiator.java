package com.telnono.lib.mpl.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import garteto.callbacks.AccountCallback;
import garteto.callbacks.ConfirmCallback;
import garteto.model.CardData;
import garteto.payment.CardStore;

/**
 * The card-to-card screen: started with the extras Token and Type (the flow type the dialog
 * keeps), it loads the card-to-card data for the token through CardStore while dialog shows
 * progress, then opens CardToCardDialog, which dismisses that progress. It returns as
 * PaymentInitiator does: 1 with enData when paid, 2 with errorType when the data could not be
 * loaded or the user cancelled (201), 5 with errorType (the payment's Status) otherwise.
 * presetCardNumber and presetAmount, when the host sets them before starting, fix the
 * destination card (16 digits) and the amount.
 */
public final class CardToCardInitiator extends Activity implements AccountCallback, ConfirmCallback {
    public static String presetCardNumber = "";
    public static int presetAmount = -1;

    public ProgressDialog dialog;
    private String token;
    private int flowType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra("Token");
        try {
            flowType = Integer.parseInt(getIntent().getStringExtra("Type"));
        } catch (Exception e) {
            flowType = 0;
        }
        dialog = new ProgressDialog(this);
        dialog.setMessage("شکیبا باشید");
        dialog.setCancelable(false);
        dialog.show();
        CardStore.getInstance(this).loadCardData(token, this);
    }

    @Override
    public void onAccountSelected(CardData cardData, int code) {
        if (isFinishing()) {
            return;
        }
        if (code != 0 || cardData == null) {
            dialog.dismiss();
            finishWith(2, code, null);
            return;
        }
        CardToCardDialog cardToCard = new CardToCardDialog(this, this, cardData, token, flowType, this);
        cardToCard.setCanceledOnTouchOutside(false);
        cardToCard.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onConfirmed(null, null, 201);
            }
        });
        cardToCard.show();
    }

    @Override
    public void onConfirmed(String orderData, String errorMessage, int success) {
        if (success == 0) {
            finishWith(1, 0, orderData);
        } else {
            finishWith(success == 201 ? 2 : 5, success, null);
        }
    }

    private void finishWith(int resultCode, int errorType, String enData) {
        Intent data = new Intent();
        if (resultCode == 1) {
            data.putExtra("enData", enData);
        } else {
            data.putExtra("errorType", errorType);
        }
        setResult(resultCode, data);
        finish();
    }
}
