/*
 * Client that posts JSON requests through one shared Volley queue, turns the replies into model
 * objects and hands them to registered listeners. fetchCards posts a token to the card-list URL.
 * It fills CardListData, the static nonce, logoUrl, Settings and PaymentManager2.savedCards, then
 * reports through notifyCardListeners. sendPayment posts to a URL built by the caller, rebuilds
 * resultList and reports through notifyResponseListeners. Network failures on either path become
 * numeric codes sent to the same listeners with isError set. getInstance or init must run first so
 * that requestQueue exists before either request is queued.
 */
package garteto.payment;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telnono.lib.mpl.view.PaymentSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import garteto.callbacks.CardStatusCallback;
import garteto.callbacks.DataCallback;
import garteto.callbacks.DataRemovalCallback;
import garteto.callbacks.ErrorCallback;
import garteto.model.ApiResponse;
import garteto.model.CardInfo2;
import garteto.model.CardListData;
import garteto.model.ConfirmationData;
import garteto.model.PayRequestData;
import garteto.model.ResultItem;
import garteto.model.Settings;
import garteto.model.TokenData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentClient3
{
    /**
     * Set from the LogoURL field of the latest parsed card-list reply; null until one has been
     * parsed.
     */
    public static String logoUrl;
    private static PaymentClient3 instance;
    /**
     * Shared by all instances: writeNonce stores it from a card-list reply, and readNonce and
     * getNonce return it.
     */
    private static String nonce;
    /**
     * Created once from the first context given to getInstance or init; both request methods add
     * to it.
     */
    private static RequestQueue requestQueue;

    // Parity state updated throughout; some branches deliberately throw depending on it.
    private static int index;
    /**
     * Each update takes % 128, so index and counter stay between 0 and 127.
     */
    private static int counter = 1;

    private static char[] encodedText = {};
    private static long textKey = -8701569984711939305L;

    /**
     * Shared by every sendPayment reply: it is cleared and refilled on the success paths and
     * passed by reference to listeners, so a later reply overwrites what an earlier listener was
     * given.
     */
    ArrayList<ResultItem> resultList = new ArrayList<ResultItem>();
    /**
     * These are hash sets, so registering the same callback twice keeps one entry, and the order
     * in which listeners are called is not defined.
     */
    private HashSet<CardStatusCallback> cardListeners = new HashSet<CardStatusCallback>();
    private HashSet<DataCallback> responseListeners = new HashSet<DataCallback>();
    private HashSet<ErrorCallback> transactionListeners = new HashSet<ErrorCallback>();
    private Context context;

    /**
     * The value is stored in the static nonce before the parity check, so the store has already
     * happened on either branch; the argument is returned unchanged.
     */
    static String writeNonce(final String value) {
        int next = counter + 57;
        index = next % 128;
        boolean odd = next % 2 != 0;
        nonce = value;
        if (odd) {
            int trap = 25 / 0;
        }
        next = counter + 33;
        index = next % 128;
        return value;
    }

    /**
     * Returns whatever the static nonce holds: the last value any writeNonce call stored, or null
     * if none has.
     */
    static String readNonce() {
        int next = counter + 111;
        index = next % 128;
        String value = nonce;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        next = index + 41;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 21 / 0;
        }
        return value;
    }

    public static String getNonce() {
        int next = counter + 1;
        index = next % 128;
        String value = nonce;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Returns the static logoUrl as last set while parsing a card-list reply.
     */
    public static String getLogoUrl() {
        int next = counter + 57;
        index = next % 128;
        String value = logoUrl;
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
        next = index + 121;
        counter = next % 128;
        return value;
    }

    /**
     * Private, so instances come only from getInstance or init, which keep the context given here.
     */
    private PaymentClient3(final Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily; on later calls the context argument reaches neither the
     * instance nor the queue, so the first caller's context is the one kept.
     */
    public static PaymentClient3 getInstance(final Context context) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringConstants();
        if (instance == null) {
            instance = new PaymentClient3(context);
            int next = index + 23;
            counter = next % 128;
        }
        return instance;
    }

    /**
     * Unlike getInstance, this always replaces the instance, so listeners added to the previous
     * one are no longer reached through getInstance; the existing queue is kept.
     */
    public static void init(final Context context) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringConstants();
        instance = new PaymentClient3(context);
        int next = index + 29;
        counter = next % 128;
    }

    public final void addCardListener(final CardStatusCallback cardStatusCallback) {
        int next = index + 61;
        counter = next % 128;
        this.cardListeners.add(cardStatusCallback);
        if (next % 2 == 0) {
            int trap = 45 / 0;
        }
    }

    /**
     * Removing a callback that was never added leaves the set unchanged.
     */
    public final void removeCardListener(final CardStatusCallback cardStatusCallback) {
        int next = counter + 79;
        index = next % 128;
        this.cardListeners.remove(cardStatusCallback);
        next = index + 51;
        counter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * When isError is false, each non-null listener gets onStatusChanged with the response,
     * message and status. When it is true, each non-null listener gets onStatusCode with
     * errorCode. fetchCards passes errorCode -1 on success, and a null response with status -1 on
     * failure.
     */
    public final void notifyCardListeners(final ApiResponse apiResponse, final String message, final int status, final boolean isError, final int errorCode) {
        if (this.cardListeners != null) {
            int next = counter + 89;
            index = next % 128;
            Iterator<CardStatusCallback> iterator = this.cardListeners.iterator();
            while (iterator.hasNext()) {
                next = counter + 121;
                index = next % 128;
                CardStatusCallback listener = iterator.next();
                if (!isError) {
                    next = index + 79;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    if (listener != null) {
                        listener.onStatusChanged(apiResponse, message, status);
                        continue;
                    }
                }
                if (isError) {
                    next = counter + 73;
                    index = next % 128;
                    if (listener != null) {
                        listener.onStatusCode(errorCode);
                        next = index + 73;
                        counter = next % 128;
                    }
                }
            }
        }
        int next = index + 53;
        counter = next % 128;
    }

    public final void addResponseListener(final DataCallback dataCallback) {
        int next = index + 95;
        counter = next % 128;
        this.responseListeners.add(dataCallback);
        if (next % 2 == 0) {
            ((PaymentClient3) null).baseHashCode();
        }
    }

    /**
     * The argument is a DataRemovalCallback but the set holds DataCallback entries, so only an
     * object also added through addResponseListener is removed; any exception ends the method
     * quietly.
     */
    public final void removeResponseListener(final DataRemovalCallback dataRemovalCallback) {
        int next = index + 35;
        counter = next % 128;
        try {
            this.responseListeners.remove(dataRemovalCallback);
        }
        catch (Exception ex) {
            return;
        }
        next = index + 107;
        counter = next % 128;
    }

    /**
     * The dispatch rule matches notifyCardListeners: onDataLoaded with the list and flags on
     * success, onDataCode with errorCode on error. sendPayment passes its shared resultList here,
     * not a copy.
     */
    public final void notifyResponseListeners(final ApiResponse apiResponse, final String message, final int status, final boolean isError, final int errorCode, final ArrayList<ResultItem> list) {
        int next = index + 43;
        counter = next % 128;
        if (next % 2 == 0) {
            ((PaymentClient3) null).baseHashCode();
        }
        if (this.responseListeners == null) {
            return;
        }
        next = index + 123;
        counter = next % 128;
        Iterator<DataCallback> iterator = this.responseListeners.iterator();
        if (next % 2 == 0) {
            ((PaymentClient3) null).baseHashCode();
        }
        while (iterator.hasNext()) {
            next = index + 111;
            counter = next % 128;
            DataCallback listener = iterator.next();
            if (!isError && listener != null) {
                next = counter + 79;
                index = next % 128;
                listener.onDataLoaded(apiResponse, message, status, list, isError, errorCode);
                continue;
            }
            if (isError && listener != null) {
                listener.onDataCode(errorCode);
            }
        }
    }

    /**
     * The contains check makes a repeated registration return early; the HashSet would ignore the
     * duplicate as well.
     */
    public final void addTransactionListener(final ErrorCallback errorCallback) {
        int next = index + 53;
        counter = next % 128;
        boolean contains = this.transactionListeners.contains(errorCallback);
        if (next % 2 == 0) {
            int trap = 74 / 0;
        }
        if (contains) {
            return;
        }
        this.transactionListeners.add(errorCallback);
        next = counter + 81;
        index = next % 128;
    }

    /**
     * On success s, s2 and n go to onErrorReported; on error only errorCode goes to
     * onErrorReportCode.
     */
    public final void notifyTransactionListeners(final String s, final String s2, final int n, final boolean isError, final int errorCode) {
        if (this.transactionListeners != null) {
            for (final ErrorCallback errorCallback : this.transactionListeners) {
                if (!isError && errorCallback != null) {
                    int next = counter + 61;
                    index = next % 128;
                    errorCallback.onErrorReported(s, s2, n);
                    if (next % 2 != 0) {
                        ((PaymentClient3) null).baseHashCode();
                    }
                    continue;
                }
                if (isError && errorCallback != null) {
                    int next = counter + 123;
                    index = next % 128;
                    errorCallback.onErrorReportCode(errorCode);
                }
            }
        }
        int next = counter + 37;
        index = next % 128;
    }

    public final void fetchCards(final TokenData tokenData) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put.
            jsonObject.put("Token", tokenData.getToken());
            jsonObject.put("LibVersion", "2.3.1");
            int next = index + 79;
            counter = next % 128;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        final PaymentClient3 client = this;
        // The URL comes from decryptText; intern returns the pooled canonical copy of that string.
        final JsonObjectRequest request = new CardsRequest(this, decryptText().intern(), jsonObject, new Response.Listener() {
            @Override
            public final void onResponse(final Object response) {
                final JSONObject json = (JSONObject) response;
                final ApiResponse apiResponse = new ApiResponse();
                final CardListData cardListData = new CardListData();
                try {
                    apiResponse.setMessage(json.getString("Message"));
                    // A missing Message or Status throws into the outer catch, which reports error
                    // code 11001 instead of a success.
                    apiResponse.setStatus((short) json.getInt("Status"));
                    try {
                        // A missing Data object or required field is caught by the JSONException
                        // handler below. Fields set before the failure remain, and the reply is
                        // still reported as a success.
                        final JSONObject data = json.getJSONObject("Data");
                        try {
                            // The nonce passes through the shared static field and is copied into
                            // cardListData by readNonce. A reply without Nonce therefore leaves
                            // the previously stored nonce, or null, in cardListData.
                            PaymentClient3.writeNonce(data.getString("Nonce"));
                        }
                        catch (Exception ex) {
                            cardListData.setNonce("");
                        }
                        cardListData.setMethodName(data.getString("MethodName"));
                        cardListData.setRsaPublicKey(data.getString("RsaPublicKey"));
                        cardListData.setPaymentUrl(data.getString("PaymentURL"));
                        cardListData.setAmount(data.getString("Amount"));
                        cardListData.setNonce(PaymentClient3.readNonce());
                        // Amount and EShopName go both to cardListData and to the Settings
                        // singleton, so code reading Settings sees the latest reply.
                        Settings.getInstance().setAmount(data.getString("Amount"));
                        cardListData.setShopName(data.getString("EShopName"));
                        Settings.getInstance().setShopName(data.getString("EShopName"));
                        cardListData.setOperatorTypeId(data.getInt("OperatorTypeId"));
                        cardListData.setForce4Factor(Boolean.valueOf(data.getBoolean("Force4Factor")));
                        try {
                            final List<String> bins = new ArrayList<String>();
                            // FourFactorBins arrives as a string holding a JSON array, so it is
                            // parsed again; the string "[]" gives zero bins, as its length would
                            // anyway.
                            final JSONArray binArray = new JSONArray(data.getString("FourFactorBins"));
                            final int binCount = !binArray.toString().equals("[]") ? binArray.length() : 0;
                            for (int position = 0; position < binCount; position++) {
                                bins.add(binArray.getString(position));
                            }
                            cardListData.setFourFactorBins(bins);
                        }
                        catch (Exception ex) {
                            // the bins stay unset when they cannot be read
                        }
                        // Overwrites the static value returned by getLogoUrl.
                        PaymentClient3.logoUrl = data.getString("LogoURL");
                        try {
                            // CardList is likewise a string that holds a JSON array of card
                            // objects.
                            final JSONArray cards = new JSONArray(data.getString("CardList"));
                            final int cardCount = !cards.toString().equals("[]") ? cards.length() : 0;
                            for (int position = 0; position < cardCount; position++) {
                                final JSONObject card = cards.getJSONObject(position);
                                if (card.getString("FormatedCardNo") == "null") {
                                    continue;
                                }
                                final CardInfo2 cardInfo = new CardInfo2();
                                cardInfo.setCardNumber(card.getString("CardNumber"));
                                cardInfo.setFormattedCardNo(card.getString("FormatedCardNo"));
                                cardInfo.setCardToken(card.getString("CardToken"));
                                if (card.getString("ExpireDate") != "null") {
                                    // ExpireDate is split by position: characters one and two
                                    // become the year and characters three and four the month. A
                                    // value shorter than four characters throws here.
                                    cardInfo.setExpireYear(card.getString("ExpireDate").substring(0, 2));
                                    cardInfo.setExpireMonth(card.getString("ExpireDate").substring(2, 4));
                                }
                                // Each card goes to the static savedCards list as well as to this
                                // reply's data; nothing here clears savedCards, so a second
                                // fetchCards adds the cards again.
                                PaymentManager2.savedCards.add(cardInfo);
                                cardListData.addCard(cardInfo);
                            }
                        }
                        catch (Exception ex) {
                            // a card that cannot be read ends the list
                        }
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    apiResponse.setCardListData(cardListData);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    client.notifyCardListeners(null, null, -1, true, 11001);
                    return;
                }
                try {
                    // The try covers the whole notification, so an exception in one listener stops
                    // the remaining ones without any report.
                    client.notifyCardListeners(apiResponse, apiResponse.getMessage(), apiResponse.getStatus(), false, -1);
                }
                catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(final VolleyError error) {
                // NoConnectionError is tested before NetworkError because Volley's
                // NoConnectionError extends NetworkError. In this order a lost connection gives
                // 1000 and other network failures 1002; a timeout gives 2, a server error 10101
                // and anything else 0.
                final int code = error instanceof com.android.volley.TimeoutError ? 2
                        : error instanceof NoConnectionError ? 1000 : error instanceof ServerError ? 10101 : error instanceof com.android.volley.NetworkError ? 1002 : 0;
                client.notifyCardListeners(null, null, -1, true, code);
            }
        });
        // 35000 ms timeout, zero retries and backoff multiplier 1: each request is tried once and
        // fails after 35 seconds without a reply.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(35000, 0, 1.0F));
        // Volley delivers the reply to the listeners above later, on the main thread by default.
        requestQueue.add(request);
        int next = index + 5;
        counter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final void sendPayment(final PayRequestData payRequestData, final String s, final String s2, final boolean flag) {
        // The target is the two parts joined by a slash, for example "a" and "b" give "a/b".
        final String s3 = s + "/" + s2;
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", payRequestData.getToken());
            // The card token is added only when PaymentSession.useCardToken is set; its value is
            // read from PaymentSession's static field.
            if (PaymentSession.useCardToken) {
                jsonObject.put("CardToken", PaymentSession.cardToken);
            }
            // flag is put into the body only when true; false leaves the entry out.
            if (flag) {
                int next = counter + 67;
                index = next % 128;
                jsonObject.put("", flag);
            }
            jsonObject.put("PayInfo", payRequestData.getPayInfo());
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        final PaymentClient3 client = this;
        final JsonObjectRequest request = new TransactionRequest(this, s3, jsonObject, new Response.Listener() {
            @Override
            public final void onResponse(final Object response) {
                final JSONObject json = (JSONObject) response;
                final ApiResponse apiResponse = new ApiResponse();
                final ConfirmationData confirmationData = new ConfirmationData();
                try {
                    apiResponse.setMessage(json.getString("Message"));
                }
                catch (Exception ex) {
                    try {
                        apiResponse.setMessage("Message Null");
                    }
                    catch (Exception inner) {
                        inner.printStackTrace();
                        client.notifyResponseListeners(null, null, -1, true, 1001, client.resultList);
                        return;
                    }
                }
                String resultText;
                try {
                    try {
                        // Status falls back to -1 and Data is optional, so the reply still reaches
                        // listeners as a success with whatever was read.
                        apiResponse.setStatus((short) json.getInt("Status"));
                    }
                    catch (Exception ex) {
                        apiResponse.setStatus((short) -1);
                    }
                    try {
                        apiResponse.setData(json.getString("Data"));
                    }
                    catch (Exception ex) {
                    }
                    apiResponse.setConfirmationData(confirmationData);
                    // The message doubles as the result text; on status 0 it is parsed below as a
                    // JSON array of key/value objects.
                    resultText = apiResponse.getMessage();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    client.notifyResponseListeners(null, null, -1, true, 1001, client.resultList);
                    return;
                }
                try {
                    // Any nonzero status replaces resultList with a single item whose value is the
                    // message.
                    if (apiResponse.getStatus() != 0) {
                        client.resultList.clear();
                        final ResultItem resultItem = new ResultItem();
                        resultItem.setKey("");
                        resultItem.setValue(apiResponse.getMessage());
                        client.resultList.add(resultItem);
                    }
                    else {
                        // AutoConfirm is read before resultList is cleared. If Data is not an
                        // object holding that boolean, the outer catch skips the rebuild, and the
                        // previous resultList and the message are passed on.
                        PaymentSession.autoConfirm = json.getJSONObject("Data").getBoolean("AutoConfirm");
                        client.resultList.clear();
                        try {
                            // Example: the message [{"key":"k","value":"v"}] yields one item with
                            // key k and value v. An entry whose key equals "" makes its value the
                            // result text.
                            final JSONArray jsonArray = new JSONArray(resultText);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject entry = jsonArray.getJSONObject(i);
                                final ResultItem resultItem = new ResultItem();
                                resultItem.setKey(entry.getString("key"));
                                resultItem.setValue(entry.getString("value"));
                                try {
                                    if (entry.getString("key").equals("")) {
                                        resultText = entry.getString("value");
                                    }
                                    if (resultText == null) {
                                        if (apiResponse.getStatus() != 0) {
                                            resultText = "";
                                        }
                                        else {
                                            resultText = "";
                                        }
                                    }
                                }
                                catch (Exception ex) {
                                    if (resultText == null) {
                                        if (apiResponse.getStatus() != 0) {
                                            resultText = "";
                                        }
                                        else {
                                            resultText = "";
                                        }
                                    }
                                }
                                client.resultList.add(resultItem);
                            }
                        }
                        catch (Exception ex) {
                            // When the message is not such an array, a fixed text becomes the
                            // result text and is appended as one more item after any entries
                            // already read. Status is 0 in this branch, so the second text is the
                            // one used.
                            if (apiResponse.getStatus() != 0) {
                                resultText = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                try {
                                    final ResultItem resultItem = new ResultItem();
                                    resultItem.setKey("");
                                    resultItem.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
                                    client.resultList.add(resultItem);
                                }
                                catch (Exception ignored) {
                                }
                            }
                            else {
                                resultText = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                try {
                                    final ResultItem resultItem = new ResultItem();
                                    resultItem.setKey("");
                                    resultItem.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
                                    client.resultList.add(resultItem);
                                }
                                catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    // the text read so far is passed on
                }
                try {
                    // Listener exceptions are swallowed here too, as in fetchCards.
                    client.notifyResponseListeners(apiResponse, resultText, apiResponse.getStatus(), false, -1, client.resultList);
                }
                catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(final VolleyError error) {
                // The mapping is the same as in fetchCards except that ServerError gives 1001
                // here, the code also used when the reply cannot be read.
                final int code = error instanceof com.android.volley.TimeoutError ? 2
                        : error instanceof NoConnectionError ? 1000 : error instanceof ServerError ? 1001 : error instanceof com.android.volley.NetworkError ? 1002 : 0;
                client.notifyResponseListeners(null, null, -1, true, code, client.resultList);
            }
        });
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(request);
        int next = counter + 11;
        index = next % 128;
    }

    // Builds the card list request URL from encodedText.
    private static String decryptText() {
        int next = index + 113;
        counter = next % 128;
        final char[] array;
        if (next % 2 == 0) {
            array = new char[14];
        }
        else {
            array = new char[41];
        }
        int n = 0;
        while (n < 41) {
            // Each output char is encodedText[n] xor n times textKey, narrowed to its low 16 bits;
            // n runs from 0 to 40, giving 41 chars.
            array[n] = (char) (int) (encodedText[n] ^ n * textKey);
            n++;
            next = counter + 59;
            index = next % 128;
        }
        return new String(array);
    }

    private int baseHashCode() {
        // Returns Object's identity-based hash code.
        return super.hashCode();
    }
}
