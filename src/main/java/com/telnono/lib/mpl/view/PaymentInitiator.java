package com.telnono.lib.mpl.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import garteto.callbacks.AmountCallback;
import garteto.callbacks.CardCallback;
import garteto.callbacks.CardRemovalCallback;
import garteto.callbacks.CardStatusCallback;
import garteto.callbacks.ConfirmCallback;
import garteto.callbacks.DataCallback;
import garteto.callbacks.DataRemovalCallback;
import garteto.callbacks.DataUpdateCallback;
import garteto.callbacks.TransactionCallback;
import garteto.model.ApiResponse;
import garteto.model.PayRequestData;
import garteto.model.PaymentDetails;
import garteto.model.ResultItem;
import garteto.model.TokenData;
import garteto.model.TokenRequest;
import garteto.model.TokenRequestData;
import garteto.payment.PaymentClient;
import garteto.payment.PaymentClient2;
import garteto.payment.PaymentClient3;
import garteto.payment.PaymentManager2;

/**
 * The payment screen the app starts (ContentNavigator.startPayment, request code 1) with the
 * extras Type, Token and OrderID. It loads the payment info for the token, shows the card form
 * (PaymentSession), pays, and returns:
 * <ul>
 * <li>1 with enData, the pay reply's data, when the payment went through;</li>
 * <li>2 with errorType when the payment info could not be loaded (the transport codes 2, 1000,
 * 1001, 1002, the server's Status, or -1 when the payment client could not start) or the user
 * cancelled (201);</li>
 * <li>5 with errorType when the pay call itself failed (a transport code).</li>
 * </ul>
 * Type chooses the payment client by what its payment-info reply carries: "1" a purchase
 * (PaymentManager2), "2" a bill, with the utility type (PaymentClient2), "3" a top-up, with the
 * operator type (PaymentClient3), "4" a purchase by nonce (PaymentClient). The app sends "1".
 */
public final class PaymentInitiator extends Activity implements ConfirmCallback,
        AmountCallback, TransactionCallback, CardRemovalCallback, DataRemovalCallback,
        CardStatusCallback, DataCallback, CardCallback, DataUpdateCallback {
    private static final int RESULT_PAID = 1;
    private static final int RESULT_LOAD_FAILED = 2;
    private static final int RESULT_PAY_FAILED = 5;

    private String type;
    private String token;
    private ProgressDialog progress;
    private PaymentSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("Type");
        token = getIntent().getStringExtra("Token");
        progress = new ProgressDialog(this);
        progress.setMessage("شکیبا باشید");
        progress.setCancelable(false);
        progress.show();
        try {
            load();
        } catch (Throwable error) {
            // The clients build their string table (StringConstants) when they start, and its
            // data is not in this tree, so starting one can throw; that ends the payment as an
            // unknown error.
            error.printStackTrace();
            finishWith(RESULT_LOAD_FAILED, -1, null);
        }
    }

    private void load() throws UnsupportedEncodingException {
        if ("2".equals(type)) {
            PaymentClient2 client = PaymentClient2.getInstance(this);
            client.addListener(this);
            client.addCardListener(this);
            client.requestToken(new TokenRequestData(token));
        } else if ("3".equals(type)) {
            PaymentClient3 client = PaymentClient3.getInstance(this);
            client.addCardListener(this);
            client.addResponseListener(this);
            client.fetchCards(new TokenData(token));
        } else if ("4".equals(type)) {
            PaymentClient client = PaymentClient.getInstance(this);
            client.addListener(this);
            client.addHandler(this);
            client.sendTokenRequest(new TokenRequest(token));
        } else if ("1".equals(type)) {
            // A fresh manager, so no listener or nonce of an earlier payment is left.
            PaymentManager2.resetInstance(this);
            PaymentManager2 manager = PaymentManager2.getInstance(this);
            manager.setToken(token);
            manager.addAmountCallback(this);
            manager.addTransactionCallback(this);
            manager.loadPaymentInfo();
        } else {
            finishWith(RESULT_LOAD_FAILED, -1, null);
        }
    }

    /**
     * Sends the card form's payment with the client that loaded the info.
     */
    void pay(PayRequestData request, String paymentUrl, String methodName, boolean userTsp) {
        try {
            if ("2".equals(type)) {
                PaymentClient2.getInstance(this).submitPayment(request, paymentUrl, methodName, userTsp);
            } else if ("3".equals(type)) {
                PaymentClient3.getInstance(this).sendPayment(request, paymentUrl, methodName, userTsp);
            } else if ("4".equals(type)) {
                PaymentClient.getInstance(this).sendPayment(request, paymentUrl, methodName, userTsp);
            } else {
                PaymentManager2.getInstance(this).pay(request, paymentUrl, methodName, userTsp);
            }
        } catch (Throwable error) {
            error.printStackTrace();
            onPayFailed(-1);
        }
    }

    private String logoUrl() {
        if ("2".equals(type)) {
            return PaymentClient2.getLogoUrl();
        } else if ("3".equals(type)) {
            return PaymentClient3.getLogoUrl();
        } else if ("4".equals(type)) {
            return PaymentClient.logoUrl;
        }
        return PaymentManager2.getLogoUrl();
    }

    private void onInfoLoaded(ApiResponse response, int status) {
        if (isFinishing()) {
            return;
        }
        progress.dismiss();
        PaymentDetails info = response == null ? null : response.getPaymentInfo();
        if (status != 0 || info == null) {
            if (response != null && response.getMessage() != null) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
            finishWith(RESULT_LOAD_FAILED, status != 0 ? status : -1, null);
            return;
        }
        session = new PaymentSession(this, info, token, logoUrl());
        session.show();
    }

    private void onLoadFailed(int code) {
        if (!isFinishing()) {
            finishWith(RESULT_LOAD_FAILED, code, null);
        }
    }

    private void onPaid(int status, String message, String data, ArrayList<ResultItem> items) {
        if (session != null && !isFinishing()) {
            session.onPayResult(status, message, data, items);
        }
    }

    private void onPayFailed(int code) {
        if (!isFinishing()) {
            finishWith(RESULT_PAY_FAILED, code, null);
        }
    }

    /**
     * The end of the payment, from the card form: status 0 returns data, 201 is a cancel, any
     * other status a failed payment.
     */
    @Override
    public void onConfirmed(String orderData, String errorMessage, int success) {
        if (success == 0) {
            finishWith(RESULT_PAID, 0, orderData);
        } else {
            finishWith(success == 201 ? RESULT_LOAD_FAILED : RESULT_PAY_FAILED, success, null);
        }
    }

    private void finishWith(int resultCode, int errorType, String enData) {
        Intent data = new Intent();
        if (resultCode == RESULT_PAID) {
            data.putExtra("enData", enData);
        } else {
            data.putExtra("errorType", errorType);
        }
        setResult(resultCode, data);
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (session != null && session.isShowing()) {
            session.dismiss();
        }
        finish();
    }

    // PaymentManager2 (Type 1)
    @Override
    public void onAmountChanged(ApiResponse response, int code) {
        onInfoLoaded(response, code);
    }

    @Override
    public void onAmountSet(int status, Integer code) {
        onLoadFailed(status);
    }

    @Override
    public void onTransactionLoaded(String term, String extraData, int errorCode, ArrayList<ResultItem> transactions,
                                    boolean hasMore, int page) {
        onPaid(errorCode, term, extraData, transactions);
    }

    @Override
    public void onTransactionCode(int code) {
        onPayFailed(code);
    }

    // PaymentClient2 (Type 2)
    @Override
    public void onCardRemoved(ApiResponse response, String token, int position) {
        onInfoLoaded(response, position);
    }

    @Override
    public void onRemovalCode(int errorCode) {
        onLoadFailed(errorCode);
    }

    @Override
    public void onDataRemoved(ApiResponse token, String requestType, int status, ArrayList<ResultItem> dataList,
                              boolean success, int itemCount) {
        onPaid(status, requestType, token.getData(), dataList);
    }

    @Override
    public void onDataErrorCode(int code) {
        onPayFailed(code);
    }

    // PaymentClient3 (Type 3)
    @Override
    public void onStatusChanged(ApiResponse response, String cardNo, int code) {
        onInfoLoaded(response, code);
    }

    @Override
    public void onStatusCode(int code) {
        onLoadFailed(code);
    }

    @Override
    public void onDataLoaded(ApiResponse token, String requestType, int status, ArrayList<ResultItem> dataList,
                             boolean needsConfirmation, int cardCount) {
        onPaid(status, requestType, token.getData(), dataList);
    }

    @Override
    public void onDataCode(int code) {
        onPayFailed(code);
    }

    // PaymentClient (Type 4)
    @Override
    public void onCardSelected(ApiResponse response, String cardNo, int index) {
        onInfoLoaded(response, index);
    }

    @Override
    public void onErrorCode(int code) {
        onLoadFailed(code);
    }

    @Override
    public void onDataUpdated(ApiResponse token, String requestType, int status, ArrayList<ResultItem> dataList,
                              boolean success, int itemCount) {
        onPaid(status, requestType, token.getData() != null ? token.getData() : requestType, dataList);
    }

    @Override
    public void onDataError(int code) {
        onPayFailed(code);
    }
}
