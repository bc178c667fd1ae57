/*
 * Fetches payment details and submits payments as JSON POST requests on one Volley queue, then
 * reports each outcome to registered listener sets. A caller gets the shared object from
 * getInstance, calls setToken, then loadPaymentInfo, whose response fills nonce, resultCode,
 * logoUrl and the static savedCards before amount callbacks run. pay sends the payment body and
 * rebuilds items from the reply before transaction callbacks run. Both requests are tagged with
 * the stored context, which is what lets cancelRequests drop them. Any failure reaches listeners
 * as an integer code through the same notify methods used for success.
 */
package garteto.payment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.telnono.lib.mpl.view.PaymentSession;

import garteto.callbacks.AmountCallback;
import garteto.callbacks.SelectionCallback;
import garteto.callbacks.TransactionCallback;
import garteto.cipher.CharBlockCipher;
import garteto.model.ApiResponse;
import garteto.model.CardInfo2;
import garteto.model.CardSessionStore;
import garteto.model.ConfirmationData;
import garteto.model.PayRequestData;
import garteto.model.PaymentMethodInfo;
import garteto.model.ResultItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared object per process, held in instance; listener sets, token and per-load values live
 * on the object, while savedCards and logoUrl are static and outlive resetInstance.
 */
public final class PaymentManager2 {

    // Key for decryptString.
    private static int[] keyTable = new int[18];

    /**
     * The value sent as the Token body field by both requests and as the token header by
     * loadPaymentInfo only; it stays null until setToken is called.
     */
    String token;
    private Context context;
    private HashSet<Object> pendingItems;
    /**
     * Key/value pairs parsed from the latest pay reply; the same list object is cleared, refilled
     * and handed to transaction callbacks, so a later reply changes what an earlier callback
     * received.
     */
    ArrayList<ResultItem> items;
    /**
     * Built from the constructor's context; every request added here carries that context as its
     * tag.
     */
    private RequestQueue queue;
    /**
     * Despite its name, holds SelectionCallback listeners, which notifySelectionCallbacks calls on
     * success and on failure.
     */
    private HashSet<SelectionCallback> errorListeners;
    private StringConstants session;
    /**
     * AmountCallback listeners that receive the outcome of loadPaymentInfo.
     */
    private HashSet<AmountCallback> listeners;
    /**
     * TransactionCallback listeners that receive the outcome of pay.
     */
    private HashSet<TransactionCallback> responseListeners;
    /**
     * Taken from Data.Nonce on each load that reaches that field; set to an empty string when the
     * field is missing, and null before any load.
     */
    private String nonce;
    /**
     * Created lazily by getInstance and replaced outright by resetInstance.
     */
    private static PaymentManager2 instance;
    private static String logoUrl;
    /**
     * Public and static, so each instance and any outside reader share one list; only
     * loadPaymentInfo clears and fills it here.
     */
    public static ArrayList<CardInfo2> savedCards;
    /**
     * Reported with failures, to onAmountSet and onSelectionChanged, so callers can tell which
     * request code a failure belongs to.
     */
    private int requestCode;
    /**
     * A boxed Integer that stays null until setResultCode runs; getResultCode unboxes it, so it
     * must not be called before that.
     */
    private Integer resultCode;
    // Scrambling counters: mixA stays even and mixB odd, so the statements they guard never run.
    static int mixA, mixB = 1;

    static {
        savedCards = new ArrayList<>();
        int i = mixA + 69;
        mixB = i % 128;
        if (i % 2 == 0) {
            ((PaymentManager2) null).superHashCode();
        }
    }

    /**
     * Private, so objects come only from getInstance or resetInstance; each one gets its own queue
     * and empty listener sets.
     */
    private PaymentManager2(Context context) {
        this.items = new ArrayList<>();
        this.listeners = new HashSet<>();
        this.responseListeners = new HashSet<>();
        this.errorListeners = new HashSet<>();
        this.pendingItems = new HashSet<>();
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
        this.session = new StringConstants();
    }

    /**
     * Stores the URL in the static field and returns the same string unchanged; loadPaymentInfo
     * calls it with Data.LogoURL.
     */
    static String setLogoUrl(String url) {
        mixB = (mixA + 47) % 128;
        logoUrl = url;
        int i = mixA + 95;
        mixB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return url;
    }

    /**
     * Returns null until a load has reached the LogoURL field.
     */
    public static String getLogoUrl() {
        mixB = (mixA + 117) % 128;
        String url = logoUrl;
        mixA = (mixB + 71) % 128;
        return url;
    }

    public final String getNonce() {
        int i = mixA + 35;
        mixB = i % 128;
        String value = this.nonce;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Returns the Amount from the last parsed load, because loadPaymentInfo feeds the amount into
     * setResultCode; for Amount 50000 this returns 50000.
     */
    public final int getResultCode() {
        mixA = (mixB + 115) % 128;
        int value = this.resultCode.intValue();
        int i = mixA + 53;
        mixB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public final void setResultCode(int value) {
        int i = mixA + 37;
        mixB = i % 128;
        this.resultCode = value;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        i = mixA + 37;
        mixB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Cancels every queued or running request whose tag is this.context, which both
     * loadPaymentInfo and pay set, so cancelled requests deliver to neither of their listeners.
     */
    public final void cancelRequests() {
        int i = mixA + 19;
        mixB = i % 128;
        this.queue.cancelAll(this.context);
        if (i % 2 == 0) {
            int result = 35 / 0;
        }
        i = mixB + 95;
        mixA = i % 128;
        if (i % 2 != 0) {
            ((PaymentManager2) null).superHashCode();
        }
    }

    /**
     * The stored code is passed to callbacks only on failure paths.
     */
    public final void setRequestCode(int code) {
        int i = mixA + 13;
        mixB = i % 128;
        this.requestCode = code;
        if (i % 2 == 0) {
            int result = 37 / 0;
        }
    }

    /**
     * A callback already in the set is skipped, so registering twice still yields one
     * notification.
     */
    public final void addAmountCallback(AmountCallback amountCallback) {
        if (!this.listeners.contains(amountCallback)) {
            int i = mixA + 31;
            mixB = i % 128;
            this.listeners.add(amountCallback);
            if (i % 2 == 0) {
                int result = 76 / 0;
            }
            mixB = (mixA + 33) % 128;
        }
    }

    public final void removeAmountCallback(AmountCallback amountCallback) {
        int i = mixA + 83;
        mixB = i % 128;
        this.listeners.remove(amountCallback);
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        mixA = (mixB + 33) % 128;
    }

    /**
     * On success each non-null callback gets onAmountChanged with the response and status; on
     * failure it gets onAmountSet with the error code and the stored requestCode, and the response
     * is null. Null entries are skipped in both cases.
     */
    public final void notifyAmountCallbacks(ApiResponse apiResponse, int status, boolean failed, int errorCode) {
        if (this.listeners != null) {
            Iterator<AmountCallback> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                AmountCallback callback = iterator.next();
                if (!failed && callback != null) {
                    callback.onAmountChanged(apiResponse, status);
                    mixA = (mixB + 89) % 128;
                } else {
                    if (failed && callback != null) {
                        callback.onAmountSet(errorCode, Integer.valueOf(this.requestCode));
                    }
                    mixA = (mixB + 49) % 128;
                }
            }
        }
    }

    public final void addTransactionCallback(TransactionCallback transactionCallback) {
        int i = mixA + 93;
        mixB = i % 128;
        this.responseListeners.add(transactionCallback);
        if (i % 2 == 0) {
            int result = 6 / 0;
        }
        mixB = (mixA + 29) % 128;
    }

    /**
     * Any exception from the removal is swallowed.
     */
    public final void removeTransactionCallback(TransactionCallback transactionCallback) {
        int i = mixB + 109;
        mixA = i % 128;
        try {
            this.responseListeners.remove(transactionCallback);
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Iterates the HashSet directly, so a callback that adds or removes a transaction callback
     * while being notified would make the iterator throw ConcurrentModificationException. On
     * success non-null callbacks get onTransactionLoaded with every argument; on failure they get
     * onTransactionCode with just the error code.
     */
    public final void notifyTransactionCallbacks(String message, String data, int status, boolean failed, int errorCode, ArrayList<ResultItem> resultItems) {
        if (this.responseListeners != null) {
            for (TransactionCallback transactionCallback : this.responseListeners) {
                if (!failed) {
                    int i = mixA + 121;
                    mixB = i % 128;
                    if (i % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    if (transactionCallback != null) {
                        transactionCallback.onTransactionLoaded(message, data, status, resultItems, failed, errorCode);
                        mixA = (mixB + 35) % 128;
                        // Skips the failure branch below once the success callback has run.
                        continue;
                    }
                }
                // Reached on failure, and also on success when the callback is null; in the second
                // case nothing is called.
                if (failed && transactionCallback != null) {
                    transactionCallback.onTransactionCode(errorCode);
                }
                mixB = (mixA + 45) % 128;
            }
        }
    }

    /**
     * A SelectionCallback already present is not added again.
     */
    public final void addSelectionCallback(SelectionCallback selectionCallback) {
        int i = mixA + 71;
        mixB = i % 128;
        boolean contains = this.errorListeners.contains(selectionCallback);
        if (i % 2 == 0) {
            int result = 1 / 0;
        }
        if (contains) {
            mixA = (mixB + 41) % 128;
            return;
        }
        i = mixB + 107;
        mixA = i % 128;
        this.errorListeners.add(selectionCallback);
        if (i % 2 != 0) {
            int result = 17 / 0;
        }
        mixA = (mixB + 41) % 128;
    }

    /**
     * Success calls onSelectionConfirmed with message, data and status; failure calls
     * onSelectionChanged with the error code and the stored requestCode. Null callbacks are
     * skipped.
     */
    public final void notifySelectionCallbacks(String message, String data, int status, boolean failed, int errorCode) {
        if (this.errorListeners != null) {
            mixB = (mixA + 103) % 128;
            for (SelectionCallback selectionCallback : this.errorListeners) {
                if (!failed) {
                    int i = mixA + 121;
                    mixB = i % 128;
                    if (i % 2 == 0) {
                        ((PaymentManager2) null).superHashCode();
                    }
                    if (selectionCallback != null) {
                        selectionCallback.onSelectionConfirmed(message, data, status);
                    }
                    continue;
                }
                mixB = (mixA + 57) % 128;
                if (selectionCallback != null) {
                    selectionCallback.onSelectionChanged(errorCode, this.requestCode);
                }
            }
        }
        mixA = (mixB + 95) % 128;
    }

    /**
     * Runs after every loadPaymentInfo outcome; it steps through pendingItems and discards each
     * element it reads.
     */
    public final void walkPendingItems() {
        if (this.listeners != null) {
            Iterator<Object> iterator = this.pendingItems.iterator();
            while (iterator.hasNext()) {
                mixA = (mixB + 23) % 128;
                iterator.next();
                mixB = (mixA + 87) % 128;
            }
        }
        int i = mixB + 121;
        mixA = i % 128;
        if (i % 2 != 0) {
            int result = 7 / 0;
        }
    }

    /**
     * The context argument is used only on the first call, when the object is built; later calls
     * return the existing object and ignore it.
     */
    public static PaymentManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentManager2(context);
            mixB = (mixA + 69) % 128;
        }
        PaymentManager2 paymentManager2 = instance;
        int i = mixB + 37;
        mixA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return paymentManager2;
    }

    /**
     * Replaces the shared object with one that has a new queue, no token, no nonce and empty
     * listener sets; requests already queued by the old object still report to the old object's
     * listeners.
     */
    public static void resetInstance(Context context) {
        instance = new PaymentManager2(context);
        mixB = (mixA + 65) % 128;
    }

    /**
     * POSTs Token and LibVersion, then turns the reply into an ApiResponse holding a
     * PaymentMethodInfo for the amount callbacks. Network failures become error codes from the
     * error listener.
     */
    public final void loadPaymentInfo() {
        final PaymentManager2 paymentManager2 = this;
        JSONObject body = new JSONObject();
        try {
            body.put("Token", paymentManager2.token);
            body.put("LibVersion", "2.3.1");
            mixA = (mixB + 23) % 128;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Method 1 is Volley's POST; the target URL comes from decryptString and is interned.
        JsonObjectRequest request = new JsonObjectRequest(1, decryptString(new int[]{420320310, -559360975, 1850405132, 1929822967, 1632315256, 1531655512, 1348573228, 22676748, 106677005, 1629909163, -1038665651, 1311345073, -1823994020, -381342862, 989352146, -2078249424, -1405008410, 2110381940, -1489624940, -1994182062, 1462805319, 258730081}).intern(),
                body, new Response.Listener<JSONObject>() {
                    @Override
                    public final void onResponse(JSONObject response) {
                        ApiResponse apiResponse = new ApiResponse();
                        PaymentMethodInfo paymentMethodInfo = new PaymentMethodInfo();
                        try {
                            // Message and Status are required. If either is missing, the outer
                            // catch reports failure 1001 to the amount callbacks.
                            apiResponse.setMessage(response.getString("Message"));
                            apiResponse.setStatus((short) response.getInt("Status"));
                            try {
                                // If Data or any required field in it is missing, the
                                // JSONException is caught further down and parsing stops there.
                                // The fields filled so far are still reported through the success
                                // path, with the response's own status.
                                JSONObject data = response.getJSONObject("Data");
                                paymentMethodInfo.setMethodName(data.getString("MethodName"));
                                paymentMethodInfo.setPublicTransKey(data.getString("PublicTransKey"));
                                paymentMethodInfo.setPaymentUrl(data.getString("PaymentURL"));
                                paymentMethodInfo.setForce4Factor(Boolean.valueOf(data.getBoolean("Force4Factor")));
                                try {
                                    List<String> bins = new ArrayList<>();
                                    // FourFactorBins holds JSON array text inside a string; if it
                                    // is missing or malformed, the exception is swallowed and no
                                    // bin list is set.
                                    JSONArray binArray = new JSONArray(data.getString("FourFactorBins"));
                                    // An empty array gives a count of 0 either way; for the text
                                    // ["a","b"] the count is 2 and both strings are added.
                                    int binCount = !binArray.toString().equals("[]") ? binArray.length() : 0;
                                    for (int i = 0; i < binCount; i++) {
                                        bins.add(binArray.getString(i));
                                    }
                                    paymentMethodInfo.setFourFactorBins(bins);
                                } catch (Exception e) {
                                }
                                try {
                                    paymentManager2.nonce = data.getString("Nonce");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    paymentManager2.nonce = "";
                                }
                                paymentMethodInfo.setAmount(data.getInt("Amount"));
                                // resultCode mirrors the Amount, which is what getResultCode later
                                // returns.
                                paymentManager2.setResultCode(paymentMethodInfo.getAmount());
                                paymentMethodInfo.setLogoUrl(data.getString("LogoURL"));
                                // The session store keeps the amount as its decimal text, for
                                // example "50000".
                                CardSessionStore.getInstance().setAmount(String.valueOf(data.getInt("Amount")));
                                paymentMethodInfo.setShopName(data.getString("EShopName"));
                                PaymentManager2.setLogoUrl(data.getString("LogoURL"));
                                try {
                                    // savedCards is cleared here, so each successful load
                                    // replaces the cards from earlier loads. A card that
                                    // throws, such as one whose ExpireDate is shorter than four
                                    // characters, ends the loop; cards before it are kept.
                                    PaymentManager2.savedCards.clear();
                                    // CardList is also JSON array text stored in a string field.
                                    JSONArray cardList = new JSONArray(data.getString("CardList"));
                                    int cardCount = !cardList.toString().equals("[]") ? cardList.length() : 0;
                                    for (int i = 0; i < cardCount; i++) {
                                        JSONObject card = cardList.getJSONObject(i);
                                        // Identity check against the "null" that getString returns for JSON null
                                        if (card.getString("FormatedCardNo") == "null") {
                                            continue;
                                        }
                                        CardInfo2 cardInfo2 = new CardInfo2();
                                        cardInfo2.setCardNumber(card.getString("CardNumber"));
                                        cardInfo2.setFormattedCardNo(card.getString("FormatedCardNo"));
                                        cardInfo2.setCardToken(card.getString("CardToken"));
                                        if (card.getString("ExpireDate") != "null") {
                                            // ExpireDate is split by position: for "2708" the
                                            // first two characters, "27", go to the year and the
                                            // next two, "08", to the month.
                                            cardInfo2.setExpireYear(card.getString("ExpireDate").substring(0, 2));
                                            cardInfo2.setExpireMonth(card.getString("ExpireDate").substring(2, 4));
                                        }
                                        PaymentManager2.savedCards.add(cardInfo2);
                                        // Each accepted card is added to both the shared static
                                        // list and this response's PaymentMethodInfo.
                                        paymentMethodInfo.addCard(cardInfo2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            apiResponse.setPaymentMethod(paymentMethodInfo);
                            // On success the pending items are walked before listeners hear of the
                            // load; the error listener does the reverse.
                            paymentManager2.walkPendingItems();
                            paymentManager2.notifyAmountCallbacks(apiResponse, apiResponse.getStatus(), false, -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing Message or Status ends here with code 1001, the same code
                            // used for a ServerError, so listeners cannot tell the two apart by
                            // code.
                            paymentManager2.notifyAmountCallbacks(null, -1, true, 1001);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Order matters because Volley's NoConnectionError is a NetworkError: testing
                // NetworkError first would turn it into 1002. Any other error type, such as a
                // parse or auth failure, maps to 0.
                int errorCode = volleyError instanceof com.android.volley.TimeoutError ? 2
                        : volleyError instanceof com.android.volley.NoConnectionError ? 1000
                        : volleyError instanceof com.android.volley.ServerError ? 1001
                        : volleyError instanceof com.android.volley.NetworkError ? 1002 : 0;
                paymentManager2.notifyAmountCallbacks(null, -1, true, errorCode);
                paymentManager2.walkPendingItems();
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new androidx.collection.ArrayMap<>();
                headers.put("token", paymentManager2.token);
                headers.put("appVersion", "1.7");
                return headers;
            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        // 35000 ms timeout, zero retries and backoff 1.0 give a single attempt; once it runs out,
        // the TimeoutError is reported as code 2.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        request.setTag(this.context);
        this.queue.add(request);
        mixB = (mixA + 25) % 128;
    }

    /**
     * Builds the URL by joining with a slash, so "base" and "pay" give "base/pay", then POSTs the
     * payment body. The reply becomes items and a result text for the transaction callbacks.
     */
    public final void pay(PayRequestData payRequestData, String baseUrl, String path, boolean userTsp) {
        final PaymentManager2 paymentManager2 = this;
        String url = baseUrl + "/" + path;
        JSONObject body = new JSONObject();
        try {
            // The card token is sent only when the shared PaymentSession flag asks for it.
            if (PaymentSession.useCardToken) {
                int i = mixB + 55;
                mixA = i % 128;
                body.put("CardToken", PaymentSession.cardToken);
                if (i % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            if (userTsp) {
                // Added only when true, so a false value is left out of the body instead of being
                // sent as false.
                body.put("UserTsp", userTsp);
                mixA = (mixB + 87) % 128;
            }
            body.put("PayInfo", payRequestData.getPayInfo());
            body.put("Token", paymentManager2.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request's headers leave the token out; it travels only in the body.
        JsonObjectRequest request = new JsonObjectRequest(1, url, body, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject response) {
                // Fallback result text, used only when the success reply's Data cannot be parsed
                // as an array.
                String resultText = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                ApiResponse apiResponse = new ApiResponse();
                new ConfirmationData();
                // A missing Message is replaced by "Message Null" instead of failing the whole
                // reply.
                try {
                    apiResponse.setMessage(response.getString("Message"));
                } catch (Exception e) {
                    try {
                        apiResponse.setMessage("Message Null");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        paymentManager2.notifyTransactionCallbacks(null, null, -1, true, 1001, paymentManager2.items);
                        return;
                    }
                }
                try {
                    try {
                        // A missing Status becomes -1, and a missing Data becomes "Server Error
                        // 1001" on the next lines; either way parsing goes on.
                        apiResponse.setStatus((short) response.getInt("Status"));
                    } catch (Exception e) {
                        apiResponse.setStatus((short) -1);
                    }
                    try {
                        apiResponse.setData(response.getString("Data"));
                    } catch (Exception e) {
                        apiResponse.setData("Server Error 1001");
                    }
                    // Status 0 is the success path. Any other status replaces items with one entry
                    // holding the Data text and is still reported as not failed, so declined
                    // payments arrive through onTransactionLoaded, not onTransactionCode.
                    if (apiResponse.getStatus() == 0) {
                        String result = apiResponse.getData();
                        paymentManager2.items.clear();
                        // Reads Data as a JSON object; if Data is not an object this throws, and
                        // the outer catch reports failure 1001.
                        PaymentSession.autoConfirm = response.getJSONObject("Data").getBoolean("AutoConfirm");
                        try {
                            // Parses the Data text as an array. When Data is an object this
                            // throws, and the catch below adds a single fallback item instead.
                            JSONArray array = new JSONArray(result);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject entry = array.getJSONObject(i);
                                ResultItem resultItem = new ResultItem();
                                resultItem.setKey(entry.getString("key"));
                                resultItem.setValue(entry.getString("value"));
                                try {
                                    // An entry whose key equals this literal supplies the result
                                    // text. After the loop, result holds the last such value, or
                                    // the raw Data text if no key matched.
                                    if (entry.getString("key").equals("\u0646\u062a\u06cc\u062c\u0647")) {
                                        result = entry.getString("value");
                                    }
                                    if (result == null) {
                                        if (apiResponse.getStatus() != 0) {
                                            result = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                        } else {
                                            result = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                        }
                                    }
                                } catch (Exception e) {
                                    if (result == null) {
                                        if (apiResponse.getStatus() != 0) {
                                            result = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                        } else {
                                            result = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                        }
                                    }
                                }
                                // Every entry is kept in items, even when the lookup above threw.
                                paymentManager2.items.add(resultItem);
                            }
                        } catch (Exception e) {
                            if (apiResponse.getStatus() == 0) {
                                ResultItem resultItem2 = new ResultItem();
                                resultItem2.setKey("\u0646\u062a\u06cc\u062c\u0647");
                                resultItem2.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
                                paymentManager2.items.add(resultItem2);
                            } else {
                                resultText = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                ResultItem resultItem3 = new ResultItem();
                                resultItem3.setKey("\u0646\u062a\u06cc\u062c\u0647");
                                resultItem3.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
                                paymentManager2.items.add(resultItem3);
                            }
                            result = resultText;
                        }
                        try {
                            // Exceptions thrown by callbacks are swallowed, so one failing
                            // listener ends notification silently.
                            paymentManager2.notifyTransactionCallbacks(apiResponse.getMessage(), result, apiResponse.getStatus(), false, -1, paymentManager2.items);
                        } catch (Exception e) {
                        }
                        return;
                    }
                    // The non-zero status path: the server's Data text is stored under the same
                    // key literal used on the success path.
                    paymentManager2.items.clear();
                    ResultItem resultItem4 = new ResultItem();
                    resultItem4.setKey("\u0646\u062a\u06cc\u062c\u0647");
                    resultItem4.setValue(apiResponse.getData());
                    paymentManager2.items.add(resultItem4);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when Data parsing on the success path throws, for instance at
                    // AutoConfirm; items may be partly rebuilt by then.
                    paymentManager2.notifyTransactionCallbacks(null, null, -1, true, 1001, paymentManager2.items);
                    return;
                }
                try {
                    paymentManager2.notifyTransactionCallbacks(apiResponse.getMessage(), apiResponse.getData(), apiResponse.getStatus(), false, -1, paymentManager2.items);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                int errorCode = volleyError instanceof com.android.volley.TimeoutError ? 2
                        : volleyError instanceof com.android.volley.NoConnectionError ? 1000
                        : volleyError instanceof com.android.volley.ServerError ? 1001
                        : volleyError instanceof com.android.volley.NetworkError ? 1002 : 0;
                // items is not cleared here, so failure callbacks receive whatever the previous
                // pay reply left in it.
                paymentManager2.notifyTransactionCallbacks(null, null, -1, true, errorCode, paymentManager2.items);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new androidx.collection.ArrayMap<>();
                headers.put("appVersion", "1.7");
                return headers;
            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        request.setTag(this.context);
        this.queue.add(request);
    }

    /**
     * Must run before loadPaymentInfo or pay, since both copy the token into the body when they
     * build the request.
     */
    public final void setToken(String token) {
        int i = mixB + 57;
        mixA = i % 128;
        this.token = token;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        i = mixB + 87;
        mixA = i % 128;
        if (i % 2 != 0) {
            ((PaymentManager2) null).superHashCode();
        }
    }

    /**
     * Rebuilds a 43-character string from 22 ints: each int supplies two chars, its high 16 bits
     * and then its low 16 bits. Each pair of ints forms one 4-char block that
     * CharBlockCipher.transform rewrites in place with the key.
     */
    private static String decryptString(int[] data) {
        mixA = (mixB + 37) % 128;
        char[] block = new char[4];
        char[] chars = new char[44];
        // The key table is cloned, so whatever transform writes into key cannot change keyTable
        // for later calls.
        int[] key = keyTable.clone();
        int i = 0;
        while (i < 22) {
            block[0] = (char) (data[i] >> 16);
            // The char cast keeps only the low 16 bits of the int.
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            CharBlockCipher.transform(block, key, false);
            // The offset is twice the int index: i=0 fills chars 0 to 3, and i=20, the last step,
            // fills chars 40 to 43.
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
            i += 2;
            mixB = (mixA + 5) % 128;
        }
        // The array holds 44 chars, but only the first 43 form the string.
        return new String(chars, 0, 43);
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
