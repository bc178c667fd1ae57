package garteto.payment;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garteto.callbacks.AccountCallback;
import garteto.callbacks.ItemCallback;
import garteto.callbacks.ProgressCallback;
import garteto.callbacks.ProgressCodeCallback;
import garteto.callbacks.ReceiptCallback;
import garteto.model.CardData;
import garteto.model.CardInfo2;
import garteto.model.DestCardItem;
import garteto.model.InquiryResult;
import garteto.model.PaymentRequest;
import garteto.model.PaymentResult;
import garteto.model.ResultItem;
import garteto.model.TransferRequest;
import garteto.models.CardInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley client of the card-to-card service: its setup data (the dialog's CardData), the transfer
 * inquiry, the payment, and deleting a saved source or destination card. Each reply is
 * {Message, Status, Data}; Status 0 is success. Transport failures are reported as the other
 * payment clients report them: 2 timeout, 1000 no connection, 1001 server error, 1002 network
 * error, -1 anything else.
 * <p>
 * Like the other payment clients' endpoints, the service's URLs are hidden strings that this tree
 * does not carry; none is written here in plain text, so each URL below is empty and every call
 * ends in its error path.
 */
public final class CardStore {
    private static final String CARD_DATA_URL = "";
    private static final String INQUIRY_URL = "";
    private static final String PAYMENT_URL = "";
    private static final String DELETE_SOURCE_URL = "";
    private static final String DELETE_DEST_URL = "";
    private static final String FAILURE_MESSAGE = "خطایی رخ داده";

    private static CardStore instance;
    private final RequestQueue queue;

    private CardStore(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized CardStore getInstance(Context context) {
        if (instance == null) {
            instance = new CardStore(context);
        }
        return instance;
    }

    /**
     * Drops the requests still in flight, so a reply to a step the user left (going back from the
     * confirm page) is not delivered.
     */
    public void reset() {
        queue.cancelAll(this);
    }

    /**
     * Loads what the card-to-card dialog needs for this token; the callback gets the CardData and
     * 0, or null and the Status or transport code.
     */
    public void loadCardData(String token, final AccountCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(CARD_DATA_URL, body, new Reply() {
            @Override
            void onData(int status, String message, JSONObject reply) throws JSONException {
                if (status != 0) {
                    callback.onAccountSelected(null, status);
                    return;
                }
                callback.onAccountSelected(parseCardData(reply.getJSONObject("Data")), 0);
            }

            @Override
            void onFailure(int code) {
                callback.onAccountSelected(null, code);
            }
        });
    }

    /**
     * The inquiry for a transfer: who owns the destination card, at which bank, for what amount.
     */
    public void sendTransfer(TransferRequest request, final ItemCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", request.getToken());
            body.put("EncryptedData", request.getEncryptedData());
            if (request.getSourceCardId() != null) {
                body.put("SourceCardId", request.getSourceCardId());
            }
            if (request.getDestCardId() != null) {
                body.put("DestCardId", request.getDestCardId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(INQUIRY_URL, body, new Reply() {
            @Override
            void onData(int status, String message, JSONObject reply) throws JSONException {
                if (status != 0) {
                    callback.onItemChanged(null, status, message);
                    return;
                }
                JSONObject data = reply.getJSONObject("Data");
                callback.onItemChanged(new InquiryResult(data.getString("DestPan"), data.getString("BankName"),
                        data.getString("OwnerName"), data.getString("Amount")), 0, message);
            }

            @Override
            void onFailure(int code) {
                callback.onItemChanged(null, code, FAILURE_MESSAGE);
            }
        });
    }

    /**
     * Pays the inquired transfer. The callback gets the receipt and 0 whatever the payment's own
     * Status (the receipt carries it), or null and the transport code.
     */
    public void sendPayment(PaymentRequest request, final ReceiptCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", request.getToken());
            if (request.getCardId() != null) {
                body.put("CardId", request.getCardId());
            }
            body.put("UseTsp", request.isUseTsp());
            body.put("EncryptedData", request.getEncryptedData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(PAYMENT_URL, body, new Reply() {
            @Override
            void onData(int status, String message, JSONObject reply) {
                String data = reply.optString("Data", null);
                List<ResultItem> items = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        ResultItem item = new ResultItem();
                        item.setKey(entry.getString("key"));
                        item.setValue(entry.getString("value"));
                        items.add(item);
                    }
                } catch (Exception e) {
                    // Data that is not a key/value list leaves the message as the only item.
                    ResultItem item = new ResultItem();
                    item.setKey("");
                    item.setValue(message);
                    items.add(item);
                }
                callback.onReceiptReady(new PaymentResult(status, message, items, data), 0);
            }

            @Override
            void onFailure(int code) {
                callback.onReceiptReady(null, code);
            }
        });
    }

    /**
     * Deletes a saved source card (by number, from the token's list); the callback gets the Status
     * or transport code and the card's row.
     */
    public void deleteCard(final CardInfo card, final ProgressCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", card.getToken());
            body.put("CardNumber", card.getCardNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(DELETE_SOURCE_URL, body, new Reply() {
            @Override
            void onData(int status, String message, JSONObject reply) {
                callback.onProgress(status, card.getResultCode());
            }

            @Override
            void onFailure(int code) {
                callback.onProgress(code, card.getResultCode());
            }
        });
    }

    /**
     * Deletes a destination card (by id, from the customer's list); the callback gets the Status
     * or transport code and the card's row.
     */
    public void deleteCard(final CardInfo card, final ProgressCodeCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("CardId", card.getCardId());
            body.put("CustomerId", card.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(DELETE_DEST_URL, body, new Reply() {
            @Override
            void onData(int status, String message, JSONObject reply) {
                callback.onCodeProgress(status, card.getResultCode());
            }

            @Override
            void onFailure(int code) {
                callback.onCodeProgress(code, card.getResultCode());
            }
        });
    }

    /**
     * Data of the setup reply: BankCodes [{Bin, Enabled}], SourceCards (as the payment replies'
     * CardList), DestCards [{Id, Pan, MaskedPan, OwnerName}], AmountLimits [{Bin, Min, Max}],
     * RsaKey and CustomerId.
     */
    private static CardData parseCardData(JSONObject data) throws JSONException {
        HashMap<String, Boolean> bankCodes = new HashMap<>();
        JSONArray banks = data.getJSONArray("BankCodes");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            bankCodes.put(bank.getString("Bin"), bank.getBoolean("Enabled"));
        }
        List<CardInfo2> sourceCards = new ArrayList<>();
        JSONArray sources = data.getJSONArray("SourceCards");
        for (int i = 0; i < sources.length(); i++) {
            JSONObject source = sources.getJSONObject(i);
            CardInfo2 card = new CardInfo2();
            card.setCardNumber(source.getString("CardNumber"));
            card.setFormattedCardNo(source.getString("FormatedCardNo"));
            card.setCardToken(source.getString("CardToken"));
            String expireDate = source.optString("ExpireDate", "null");
            if (!expireDate.equals("null") && expireDate.length() >= 4) {
                card.setExpireYear(expireDate.substring(0, 2));
                card.setExpireMonth(expireDate.substring(2, 4));
            }
            sourceCards.add(card);
        }
        List<DestCardItem> destCards = new ArrayList<>();
        JSONArray dests = data.getJSONArray("DestCards");
        for (int i = 0; i < dests.length(); i++) {
            JSONObject dest = dests.getJSONObject(i);
            destCards.add(new DestCardItem(dest.getString("Id"), dest.getString("Pan"),
                    dest.getString("MaskedPan"), dest.getString("OwnerName")));
        }
        HashMap<String, Integer> minAmounts = new HashMap<>();
        HashMap<String, Integer> maxAmounts = new HashMap<>();
        JSONArray limits = data.getJSONArray("AmountLimits");
        for (int i = 0; i < limits.length(); i++) {
            JSONObject limit = limits.getJSONObject(i);
            minAmounts.put(limit.getString("Bin"), limit.getInt("Min"));
            maxAmounts.put(limit.getString("Bin"), limit.getInt("Max"));
        }
        return new CardData(bankCodes, sourceCards, destCards, minAmounts, maxAmounts,
                data.getString("RsaKey"), data.getString("CustomerId"));
    }

    /**
     * Posts body to url as JSON with the appVersion header, once, with a 35 s timeout, tagged so
     * reset can cancel it.
     */
    private void send(String url, JSONObject body, final Reply reply) {
        JsonObjectRequest request = new JsonObjectRequest(1, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                int status;
                try {
                    status = response.getInt("Status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    reply.onFailure(1001);
                    return;
                }
                try {
                    reply.onData(status, response.optString("Message", FAILURE_MESSAGE), response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    reply.onFailure(1001);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reply.onFailure(error instanceof TimeoutError ? 2
                        : error instanceof NoConnectionError ? 1000
                        : error instanceof ServerError ? 1001
                        : error instanceof NetworkError ? 1002 : -1);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("appVersion", "1.7");
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        request.setTag(this);
        queue.add(request);
    }

    /**
     * One call's handling of a reply with a Status, or of its failure.
     */
    private abstract static class Reply {
        abstract void onData(int status, String message, JSONObject reply) throws JSONException;

        abstract void onFailure(int code);
    }
}
