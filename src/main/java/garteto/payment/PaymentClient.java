/*
 * Sends two kinds of JSON POST request through one shared Volley queue and hands each parsed
 * result to registered callbacks. A token request loads payment details, shop data and saved
 * cards, and reports to the CardCallback set. A payment request turns the reply into a list of
 * key/value ResultItems and reports to the DataUpdateCallback set. One static instance owns the
 * three callback sets, and the queue, nonce and logo URL are static too, so they are shared by
 * every caller. Register callbacks before sending, because each response only reaches the
 * callbacks that are in the set when it arrives.
 */
package garteto.payment;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.telnono.lib.mpl.view.PaymentSession;

import java.io.UnsupportedEncodingException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import garteto.callbacks.CardCallback;
import garteto.callbacks.DataUpdateCallback;
import garteto.callbacks.TransferCallback;
import garteto.model.ApiResponse;
import garteto.model.ConfirmationData;
import garteto.model.PayRequestData;
import garteto.model.PaymentDetails;
import garteto.model.ResultItem;
import garteto.model.SavedCard;
import garteto.model.ShopInfo;
import garteto.model.TokenRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point is final. All work happens in Volley callbacks after the send methods
 * return, so results only come back through the notify methods.
 */
public final class PaymentClient {
    /**
     * Set from the LogoURL field of each token response that gets that far in parsing. It stays
     * null until then, and every later token response overwrites it.
     */
    public static String logoUrl;
    /**
     * Created lazily by getInstance and replaced by initialize. Replacing it gives fresh callback
     * sets, so callbacks registered on the old instance stop receiving results from the new one.
     */
    private static PaymentClient instance;
    /**
     * Overwritten with Data.Nonce on each token response. If that field is missing, this keeps the
     * value from an earlier response, or null if there was none, and that value is still copied
     * into the new PaymentDetails.
     */
    private static String nonce;
    /**
     * Built from the first Context passed to getInstance or initialize. Contexts passed later do
     * not replace it.
     */
    private static RequestQueue requestQueue;
    // Obfuscation counters: cursor stays even and offset odd, so the branches
    // that divide by zero or dereference null never run.
    private static int cursor;
    private static int offset = 1;
    private static char[] charTable = {};
    private static int shift = 171;
    private static boolean decodeEnabled = true;
    private static boolean plainMode = true;
    /**
     * Reused across payments rather than rebuilt. Handlers get this same list by reference, so a
     * handler that keeps it will see it cleared and refilled by the next payment response. Error
     * notifications also pass it unchanged, so they carry the previous payment's items.
     */
    ArrayList<ResultItem> entries = new ArrayList<>();
    /**
     * HashSet ignores duplicate registrations and gives no fixed notification order. The notify
     * methods iterate it directly, so a callback that adds or removes listeners during dispatch
     * makes the iterator throw ConcurrentModificationException.
     */
    private HashSet<CardCallback> responseListeners = new HashSet<>();
    private HashSet<DataUpdateCallback> handlers = new HashSet<>();
    private HashSet<TransferCallback> observers = new HashSet<>();
    private Context appContext;

    private PaymentClient(Context context) {
        appContext = context;
    }

    /**
     * The context is only used when the queue or the instance does not exist yet. Later calls
     * return the existing instance and ignore their argument.
     */
    public static PaymentClient getInstance(Context context) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringConstants();
        if (instance == null) {
            instance = new PaymentClient(context);
            int next = cursor + 63;
            offset = next % 128;
            int parity = next % 2;
        }
        PaymentClient current = instance;
        int next = offset + 107;
        cursor = next % 128;
        int parity = next % 2;
        return current;
    }

    /**
     * Unlike getInstance, this always builds a new instance, even when one exists, and so drops
     * every callback registered earlier. The queue is still only created once.
     */
    public static void initialize(Context context) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringConstants();
        instance = new PaymentClient(context);
        int next = offset + 91;
        cursor = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                int ratio = 33 / 0;
                return;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Registers a receiver for token-request results. Adding the same callback twice has no effect
     * because the set ignores duplicates.
     */
    public final void addListener(CardCallback callback) {
        int next = offset + 79;
        cursor = next % 128;
        if ((next % 2 != 0 ? 80 : 85) != 80) {
            responseListeners.add(callback);
        } else {
            responseListeners.add(callback);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
        int guard = cursor + 91;
        offset = guard % 128;
        if ((guard % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((PaymentClient) null).superHashCode();
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Removing a callback that was never added leaves the set unchanged.
     */
    public final void removeListener(CardCallback callback) {
        int next = cursor + 123;
        offset = next % 128;
        int parity = next % 2;
        responseListeners.remove(callback);
        int next2 = offset + 45;
        cursor = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int ratio = 96 / 0;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Each non-null listener gets exactly one call. onCardSelected receives the response, message
     * and status when isError is false, and onErrorCode receives the code when it is true. Null
     * entries are skipped in both cases.
     */
    public final void notifyListeners(ApiResponse response, String message, int status, boolean isError, int errorCode) {
        AbstractCollection listeners = responseListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();
            int next = cursor + 43;
            offset = next % 128;
            int parity = next % 2;
            while ((iterator.hasNext() ? 1 : 0) != 0) {
                CardCallback callback = (CardCallback) iterator.next();
                // On success the continue skips the error branch, so a listener is never told
                // about both success and error for one response.
                if (!isError) {
                    int step = cursor + 25;
                    offset = step % 128;
                    int phase = step % 2;
                    if ((callback != null ? 62 : 18) != 18) {
                        callback.onCardSelected(response, message, status);
                        continue;
                    }
                }
                if (isError) {
                    int step = cursor + 5;
                    offset = step % 128;
                    int phase = step % 2;
                    if ((callback != null ? 24 : 41) != 24) {
                        continue;
                    }
                    int step2 = cursor + 3;
                    offset = step2 % 128;
                    int phase2 = step2 % 2;
                    callback.onErrorCode(errorCode);
                    if (phase2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a receiver for payment results. Duplicates are ignored as with the other sets.
     */
    public final void addHandler(DataUpdateCallback handler) {
        int next = offset + 109;
        cursor = next % 128;
        int parity = next % 2;
        handlers.add(handler);
        int next2 = cursor + 37;
        offset = next2 % 128;
        int parity2 = next2 % 2;
    }

    public final void removeHandler(DataUpdateCallback handler) {
        int next = offset + 73;
        cursor = next % 128;
        int parity = next % 2;
        try {
            handlers.remove(handler);
        } catch (Exception error) {
            return;
        }
        int next2 = offset + 1;
        cursor = next2 % 128;
        if ((next2 % 2 != 0 ? 98 : 71) != 71) {
            try {
                ((PaymentClient) null).superHashCode();
                return;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Dispatches payment results the same way notifyListeners does. onDataUpdated also receives
     * the list and the isError and errorCode values, which are always false and -1 on that path.
     * onDataError receives only the code.
     */
    public final void notifyHandlers(ApiResponse response, String message, int status, boolean isError, int errorCode, ArrayList<ResultItem> list) {
        AbstractCollection handlerSet = handlers;
        if (handlerSet != null) {
            Iterator iterator = handlerSet.iterator();
            int next = offset + 109;
            cursor = next % 128;
            scan: while (true) {
                int parity = next % 2;
                while ((iterator.hasNext() ? 48 : 93) != 93) {
                    DataUpdateCallback handler = (DataUpdateCallback) iterator.next();
                    if (!isError) {
                        int step = cursor + 43;
                        offset = step % 128;
                        int phase = step % 2;
                        if (handler != null) {
                            handler.onDataUpdated(response, message, status, list, isError, errorCode);
                            continue;
                        }
                    }
                    // When isError is false and the handler is null, this condition is false, so
                    // the handler is simply skipped.
                    if ((isError ? 48 : 49) == 48 && (handler != null ? 1 : 0) != 0) {
                        handler.onDataError(errorCode);
                    }
                    // Jumping back to scan resumes the same iterator, so this acts as a plain
                    // continue to the next handler.
                    next = offset + 115;
                    cursor = next % 128;
                    continue scan;
                }
                return;
            }
        }
    }

    /**
     * The contains check comes before the add, although a HashSet would ignore a duplicate anyway.
     */
    public final void addObserver(TransferCallback observer) {
        int next = offset + 95;
        cursor = next % 128;
        int parity = next % 2;
        if ((!observers.contains(observer) ? 52 : 18) == 52) {
            int next2 = cursor + 115;
            offset = next2 % 128;
            if ((next2 % 2 == 0 ? 0 : 1) != 0) {
                observers.add(observer);
            } else {
                observers.add(observer);
                try {
                    int half = 50 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
    }

    /**
     * Follows the same pattern as notifyListeners. onTransferResult receives the text, detail and
     * status on success, onResultCode receives the code on error, and null observers are skipped.
     */
    public final void notifyObservers(String text, String detail, int status, boolean isError, int errorCode) {
        if ((observers != null ? 1 : 0) == 1) {
            int next = cursor + 25;
            offset = next % 128;
            int parity = next % 2;
            for (TransferCallback observer : observers) {
                if ((!isError ? 0 : 1) != 1 && observer != null) {
                    int next2 = cursor + 73;
                    offset = next2 % 128;
                    int parity2 = next2 % 2;
                    observer.onTransferResult(text, detail, status);
                    continue;
                }
                if ((isError ? 1 : 0) != 1 || observer == null) {
                    continue;
                }
                observer.onResultCode(errorCode);
                int next3 = offset + 29;
                cursor = next3 % 128;
                int parity3 = next3 % 2;
            }
        }
    }

    /**
     * Posts the token and a library version string, then parses the reply into an ApiResponse
     * carrying PaymentDetails and saved cards. The call returns right after queueing the request,
     * and the outcome reaches CardCallback listeners later.
     */
    public final void sendTokenRequest(TokenRequest tokenRequest) throws UnsupportedEncodingException {
        JSONObject object = new JSONObject();
        buildBody: {
            try {
                object.put("Token", tokenRequest.getToken());
                object.put("LibVersion", "2.3.1");
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
                // A failed put only skips the counter update. The request is still sent with
                // whichever fields were added before the failure.
                break buildBody;
            }
            int next = offset + 99;
            PaymentClient.cursor = next % 128;
            int parity = next % 2;
        }
        PaymentClient client = this;
        // In Volley's Request.Method, method 1 is POST. The URL comes from decodeString, which is
        // also the source of the declared UnsupportedEncodingException.
        JsonObjectRequest request = new JsonObjectRequest(1, decodeString("").intern(), object, new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                JSONObject responseJson = (JSONObject) response;
                ApiResponse apiResponse = new ApiResponse();
                PaymentDetails details = new PaymentDetails();
                Throwable outerError;
                failed: {
                    parsed: {
                        Throwable parseError;
                        jsonFailed: {
                            cardList: {
                                JSONArray array;
                                int count;
                                int index;
                                Exception itemError;
                                try {
                                    apiResponse.setMessage(responseJson.getString("Message"));
                                    // The cast to short wraps values outside the short range. For
                                    // example, a status of 70000 becomes 70000 - 65536 = 4464.
                                    apiResponse.setStatus((short) responseJson.getInt("Status"));
                                    try {
                                        // A JSONException anywhere in this block jumps to
                                        // jsonFailed. That path only prints the trace and then
                                        // continues to setDetails and a success notification, so a
                                        // partly missing Data object is not reported as an error.
                                        JSONObject data = responseJson.getJSONObject("Data");
                                        try {
                                            nonce = data.getString("Nonce");
                                        } catch (Exception ex) {
                                            details.setNonce("");
                                        }
                                        details.setMethodName(data.getString("MethodName"));
                                        details.setRsaPublicKey(data.getString("RsaPublicKey"));
                                        details.setPaymentUrl(data.getString("PaymentURL"));
                                        details.setNonce(nonce);
                                        // ShopInfo is a shared singleton, so the amount and shop
                                        // name it receives here persist even if a later field in
                                        // this response fails.
                                        ShopInfo.getInstance().setAmount(data.getString("Amount"));
                                        details.setShopName(data.getString("EShopName"));
                                        ShopInfo.getInstance().setShopName(data.getString("EShopName"));
                                        logoUrl = data.getString("LogoURL");
                                        try {
                                            // CardList is read as a string and then parsed again
                                            // as a JSON array. A list equal to "[]" gives a count
                                            // of 0, so the loop below adds nothing.
                                            array = new JSONArray(data.getString("CardList"));
                                            count = !array.toString().equals("[]") ? array.length() : 0;
                                            index = 0;
                                        } catch (Exception ex) {
                                            itemError = ex;
                                            // Leaving through cardList reaches break parsed, so a
                                            // bad CardList still ends in a success notification
                                            // without cards.
                                            break cardList;
                                        }
                                    } catch (JSONException ex) {
                                        parseError = ex;
                                        break jsonFailed;
                                    }
                                } catch (Exception ex) {
                                    outerError = ex;
                                    break failed;
                                }
                                // Walks the cards by index until it reaches count. A card that
                                // cannot be read ends the whole loop, not just that card, and the
                                // cards added before it remain.
                                while (true) {
                                    nextCard: {
                                        JSONObject cardJson;
                                        String formatedCardNo;
                                        try {
                                            try {
                                                if (false) {
                                                    throw (JSONException) null;
                                                }
                                                try {
                                                    // This break exits the while loop, which finishes
                                                    // the cardList block and reaches the success path.
                                                    if (index >= count) {
                                                        break;
                                                    }
                                                    cardJson = array.getJSONObject(index);
                                                    formatedCardNo = cardJson.getString("FormatedCardNo");
                                                } catch (Exception ex) {
                                                    itemError = ex;
                                                    break;
                                                }
                                                if (formatedCardNo == "null") {
                                                    break nextCard;
                                                }
                                            } catch (JSONException ex) {
                                                parseError = ex;
                                                break jsonFailed;
                                            }
                                        } catch (Exception ex) {
                                            outerError = ex;
                                            break failed;
                                        }
                                        try {
                                            if (false) {
                                                throw (JSONException) null;
                                            }
                                            try {
                                                SavedCard cardInfo = new SavedCard();
                                                cardInfo.setCardNumber(cardJson.getString("CardNumber"));
                                                cardInfo.setFormatedCardNo(cardJson.getString("FormatedCardNo"));
                                                cardInfo.setCardToken(cardJson.getString("CardToken"));
                                                if (cardJson.getString("ExpireDate") != "null") {
                                                    // ExpireDate is split by position: characters 0–1
                                                    // become the month and characters 2–3 the year. For
                                                    // example, "0927" gives month "09" and year "27". A
                                                    // value shorter than four characters throws, which
                                                    // is caught below and ends the card loop.
                                                    cardInfo.setExpireMonth(cardJson.getString("ExpireDate").substring(0, 2));
                                                    cardInfo.setExpireYear(cardJson.getString("ExpireDate").substring(2, 4));
                                                }
                                                // The card goes into the static
                                                // PaymentManager2.savedCards list as well as into
                                                // these details. It is appended rather than
                                                // replacing anything, and nothing in this class
                                                // clears that list.
                                                PaymentManager2.savedCards.add(cardInfo);
                                                details.addCard(cardInfo);
                                            } catch (Exception ex) {
                                                itemError = ex;
                                                break;
                                            }
                                        } catch (JSONException ex) {
                                            parseError = ex;
                                            break jsonFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            if (false) {
                                                throw (JSONException) null;
                                            }
                                            // This runs after a card is added and also after the
                                            // nextCard block is left early, so each card index is
                                            // visited once.
                                            index++;
                                        } catch (JSONException ex) {
                                            parseError = ex;
                                            break jsonFailed;
                                        }
                                    } catch (Exception ex) {
                                        outerError = ex;
                                        break failed;
                                    }
                                }
                            }
                            break parsed;
                        }
                        try {
                            parseError.printStackTrace();
                        } catch (Exception ex) {
                            outerError = ex;
                            break failed;
                        }
                    }
                    try {
                        apiResponse.setDetails(details);
                    } catch (Exception ex) {
                        outerError = ex;
                        break failed;
                    }
                    try {
                        // Exceptions thrown by listeners are swallowed here, so a failing callback
                        // never triggers the 11001 error notification as well.
                        client.notifyListeners(apiResponse, apiResponse.getMessage(), apiResponse.getStatus(), false, -1);
                    } catch (Exception ex) {
                    }
                    return;
                }
                outerError.printStackTrace();
                // Listeners receive a null response and message here, so they must read only the
                // error code on this path.
                client.notifyListeners((ApiResponse) null, (String) null, -1, true, 11001);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // NoConnectionError is a subclass of NetworkError in Volley, so it has to be
                // tested first or it would be reported as 1002. ServerError maps to 10101 here,
                // while the payment request maps it to 1001. Any other VolleyError gives 0.
                int code = error instanceof TimeoutError ? 2 : error instanceof NoConnectionError ? 1000 : error instanceof ServerError ? 10101 : error instanceof NetworkError ? 1002 : 0;
                client.notifyListeners((ApiResponse) null, (String) null, -1, true, code);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // Only this header is sent. Volley uses the map returned here as the request
                // headers.
                Map<String, String> map = new androidx.collection.ArrayMap<>();
                map.put("appVersion", "1.7");
                return map;
            }

            @Override
            public final String getBodyContentType() {
                // Overrides Volley's JSON default, which adds a charset parameter, so the server
                // receives exactly this content type.
                return "application/json";
            }
        };
        // The policy gives a 35-second timeout, zero retries and a backoff multiplier of 1.0. A
        // slow reply is therefore reported once as code 2 and the request is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        // Queueing is asynchronous. With a queue from Volley.newRequestQueue, the response and
        // error listeners run on the main thread.
        requestQueue.add(request);
        int next = offset + 21;
        cursor = next % 128;
        int parity = next % 2;
    }

    /**
     * The URL is baseUrl, a slash and endpoint, so "base" and "pay" give "base/pay". The body
     * holds the token, then the card token when PaymentSession.useCardToken is set, then a boolean
     * field only when flag is true, and finally PayInfo.
     */
    public final void sendPayment(PayRequestData payRequest, String baseUrl, String endpoint, boolean flag) {
        String url = new StringBuilder().append(baseUrl).append("/").append(endpoint).toString();
        JSONObject object = new JSONObject();
        buildBody: {
            Throwable error;
            putFailed: {
                flagDone: {
                    try {
                        object.put("Token", payRequest.getToken());
                        if ((PaymentSession.useCardToken ? 27 : 98) != 98) {
                            object.put("CardToken", PaymentSession.cardToken);
                        }
                        // When flag is false, the code jumps straight to PayInfo, so the boolean
                        // field is left out of the body rather than sent as false.
                        if ((flag ? 89 : 46) == 46) {
                            break flagDone;
                        }
                    } catch (JSONException jsonEx) {
                        error = jsonEx;
                        break putFailed;
                    }
                    int next = offset + 67;
                    cursor = next % 128;
                    int parity = next % 2;
                    try {
                        object.put("", flag);
                    } catch (JSONException jsonEx) {
                        error = jsonEx;
                        break putFailed;
                    }
                    int next2 = cursor + 33;
                    offset = next2 % 128;
                    int parity2 = next2 % 2;
                }
                try {
                    object.put("PayInfo", payRequest.getPayInfo());
                    break buildBody;
                } catch (JSONException jsonEx) {
                    error = jsonEx;
                }
            }
            // Any failed put skips every field after it, and the request is still sent with the
            // partial body.
            error.printStackTrace();
        }
        PaymentClient client = this;
        JsonObjectRequest request = new JsonObjectRequest(1, url, object, new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                // This is the default success text. It becomes the handlers' message only when a
                // zero-status reply cannot be fully read as a key/value list.
                String resultText = "تراکنش موفق";
                JSONObject responseJson = (JSONObject) response;
                ApiResponse apiResponse = new ApiResponse();
                ConfirmationData confirmation = new ConfirmationData();
                Throwable failure;
                try {
                    apiResponse.setMessage(responseJson.getString("Message"));
                } catch (Exception ex) {
                    try {
                        apiResponse.setMessage("Message Null");
                    } catch (Exception nested) {
                        failure = nested;
                        failure.printStackTrace();
                        PaymentClient target = client;
                        // Handlers get error code 1001 and the entries left from the previous
                        // payment, because the list has not been cleared yet on this path.
                        target.notifyHandlers(null, null, -1, true, 1001, target.entries);
                        return;
                    }
                }
                String message;
                try {
                    try {
                        apiResponse.setStatus((short) responseJson.getInt("Status"));
                    } catch (Exception ex) {
                        apiResponse.setStatus((short) -1);
                    }
                    // The attached ConfirmationData is always empty, because nothing in this
                    // method fills it.
                    apiResponse.setData(confirmation);
                    message = apiResponse.getMessage();
                } catch (Exception ex) {
                    failure = ex;
                    failure.printStackTrace();
                    PaymentClient target = client;
                    target.notifyHandlers(null, null, -1, true, 1001, target.entries);
                    return;
                }
                resolved: {
                    fallback: {
                        itemFailed: {
                            Exception stepEx;
                            errorItem: {
                                try {
                                    // A non-zero status, including the -1 used for a missing
                                    // Status, produces exactly one item and keeps the server
                                    // message unchanged.
                                    if (apiResponse.getStatus() != 0) {
                                        client.entries.clear();
                                        ResultItem item = new ResultItem();
                                        item.setKey("");
                                        item.setValue(apiResponse.getMessage());
                                        client.entries.add(item);
                                        break resolved;
                                    }
                                    client.entries.clear();
                                    try {
                                        // With status 0, the message itself is parsed as a JSON
                                        // array of {key, value} objects. For example,
                                        // [{"key":"Amount","value":"1000"}] yields one item
                                        // Amount=1000, and handlers still receive the raw JSON
                                        // text as the message.
                                        JSONArray array = new JSONArray(message);
                                        for (int index = 0; index < array.length(); index++) {
                                            JSONObject jsonObject = array.getJSONObject(index);
                                            ResultItem item = new ResultItem();
                                            item.setKey(jsonObject.getString("key"));
                                            item.setValue(jsonObject.getString("value"));
                                            try {
                                                // An item whose key is empty supplies the message
                                                // passed to handlers. If several such items exist,
                                                // the last one wins.
                                                if (jsonObject.getString("key").equals("")) {
                                                    message = jsonObject.getString("value");
                                                }
                                                if (message == null) {
                                                    if (apiResponse.getStatus() != 0) {
                                                        message = "";
                                                    } else {
                                                        message = "";
                                                    }
                                                }
                                            } catch (Exception nested) {
                                                if (message == null) {
                                                    if (apiResponse.getStatus() != 0) {
                                                        message = "";
                                                    } else {
                                                        message = "";
                                                    }
                                                }
                                            }
                                            // Items are added one by one. If a later element lacks
                                            // key or value, the ones already added stay in the
                                            // list.
                                            client.entries.add(item);
                                        }
                                        break resolved;
                                    } catch (Exception nested) {
                                        if (apiResponse.getStatus() != 0) {
                                            break errorItem;
                                        }
                                    }
                                } catch (Exception ex) {
                                    // If clearing or filling the list fails outside the parse, the
                                    // handlers' message falls back to the server message.
                                    resultText = message;
                                    break fallback;
                                }
                                try {
                                    ResultItem item = new ResultItem();
                                    item.setKey("");
                                    item.setValue("تراکنش موفق");
                                    client.entries.add(item);
                                    break fallback;
                                } catch (Exception ex) {
                                    stepEx = ex;
                                    break itemFailed;
                                }
                            }
                            try {
                                resultText = "خطایی رخ داده";
                                ResultItem item = new ResultItem();
                                item.setKey("");
                                item.setValue("خطایی رخ داده");
                                client.entries.add(item);
                            } catch (Exception ex) {
                                stepEx = ex;
                            }
                        }
                    }
                    message = resultText;
                }
                try {
                    // An exception thrown by a handler is caught below and only logged, so the
                    // other handlers are not guaranteed to be called after it.
                    client.notifyHandlers(apiResponse, message, apiResponse.getStatus(), false, -1, client.entries);
                    return;
                } catch (Exception ex) {
                    try {
                        Log.d("QQQQQQQQQQ", "7");
                        return;
                    } catch (Exception nested) {
                        failure = nested;
                    }
                }
                failure.printStackTrace();
                PaymentClient target = client;
                target.notifyHandlers(null, null, -1, true, 1001, target.entries);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // The codes match the token request's mapping except ServerError, which is 1001
                // here. That is the same code used for failures while parsing the response.
                int code = error instanceof TimeoutError ? 2 : error instanceof NoConnectionError ? 1000 : error instanceof ServerError ? 1001 : error instanceof NetworkError ? 1002 : 0;
                PaymentClient target = client;
                target.notifyHandlers(null, null, -1, true, code, target.entries);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> map = new androidx.collection.ArrayMap<>();
                map.put("appVersion", "1.7");
                return map;
            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        // Zero retries means Volley never resends a payment request. A timed-out payment is
        // reported as code 2, even though the server may have processed it.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(request);
    }

    // Decodes an encoded string through the character table.
    private static String decodeString(String encoded) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char of the input to one byte, so the byte count equals the string
        // length.
        byte[] bytes = (byte[]) encoded.getBytes("ISO-8859-1");
        char[] table = charTable;
        int shiftValue = shift;
        boolean plain = PaymentClient.plainMode;
        int idx = 0;
        // plainMode is true at its declaration and never reassigned in this class, so this loop
        // builds the returned string.
        if (plain) {
            int next = cursor + 45;
            offset = next % 128;
            int parity = next % 2;
            int length = bytes.length;
            char[] cs = new char[length];
            while (idx < length) {
                int next2 = offset + 89;
                cursor = next2 % 128;
                if ((next2 % 2 != 0 ? 32 : 72) != 32) {
                    // The output is filled in reverse input order: output char idx comes from
                    // input byte length-1-idx. That byte plus 127 is the index into charTable, and
                    // shift is subtracted from the looked-up value. For a 3-byte input, output
                    // char 0 uses byte 2.
                    cs[idx] = (char) (table[bytes[length - 1 - idx] + 127] - shiftValue);
                    idx++;
                    continue;
                }
                cs[idx] = (char) (table[bytes[length / 0 << idx] % 110] % shiftValue);
                idx += 47;
            }
            return new String(cs);
        }
        if (decodeEnabled) {
            int next = cursor + 39;
            offset = next % 128;
            int parity = next % 2;
            int length = ((Object[]) null).length;
            char[] cs = new char[length];
            int pos = 0;
            while ((pos < length ? 63 : 42) == 63) {
                int next2 = offset + 9;
                cursor = next2 % 128;
                if ((next2 % 2 != 0 ? 0 : 1) != 0) {
                    cs[pos] = (char) (table[((char[]) null)[length - 1 - pos] - 127] - shiftValue);
                    pos++;
                    continue;
                }
                cs[pos] = (char) (table[((char[]) null)[length * 1 - pos] >>> 44] << shiftValue);
                pos += 8;
            }
            return new String(cs);
        }
        int length = ((Object[]) null).length;
        char[] cs = new char[length];
        for (; idx < length; idx++) {
            cs[idx] = (char) (table[((int[]) null)[length - 1 - idx] - 127] - shiftValue);
        }
        return new String(cs);
    }

    /**
     * Returns Object's hashCode, because PaymentClient extends Object directly and does not
     * override it.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
