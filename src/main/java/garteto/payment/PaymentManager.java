/*
 * Sends card-token and payment requests through one Volley queue and reports what comes back.
 * Card-token results go to the registered close listeners, and payment results go to a callback
 * passed with each call. getInstance creates one shared instance lazily, and replaceInstance swaps
 * in a new one that has an empty listener set and its own queue. A listener hears a card-token
 * result only if it was added before the response arrives, because notification reads the set at
 * that moment. Most methods step the static counters cursor and cursorNext modulo 128, and the
 * parity of those counters picks between alternate branches.
 */
package garteto.payment;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashSet;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import garteto.models.CardInfo;
import garteto.security.OtpRequest;
import garteto.callbacks.CloseCallback;
import garteto.callbacks.ValueCallback;
import garteto.cipher.CipherUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentManager {
    /**
     * A set, so each listener is held at most once. notifyListeners reads it when Volley delivers
     * a card-token response.
     */
    private HashSet<CloseCallback> listeners;
    private Context context;
    /**
     * Each instance builds its own queue, so requests already queued on a replaced instance still
     * complete on the old queue.
     */
    private RequestQueue requestQueue;
    /**
     * Constructing this decodes every entry of the table once for each PaymentManager that is
     * created.
     */
    private StringConstants stringTable;
    private static PaymentManager instance;
    /**
     * Mixed into every character that decodeString produces.
     */
    private static int cipherKey = -756817535;
    /**
     * Shared step counters, each kept in 0..127 by the modulo-128 updates. Their parity selects
     * branches throughout the class.
     */
    private static int cursor = 0;
    private static int cursorNext = 1;

    private PaymentManager(Context context) {
        this.listeners = new HashSet<CloseCallback>();
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(context);
        this.stringTable = new StringConstants();
    }

    /**
     * A listener that is already present is ignored. A null listener can be stored once, and
     * notifyListeners then skips it.
     */
    public final void addListener(CloseCallback listener) {
        int n3 = cursorNext + 33;
        cursor = n3 % 128;
        int n = n3 % 2;
        // The value is 9 only when the set does not yet hold the listener, so only new listeners
        // are added.
        if ((!this.listeners.contains(listener) ? 9 : 21) == 9) {
            this.listeners.add(listener);
            int n2 = cursor + 27;
            cursorNext = n2 % 128;
            n = n2 % 2;
        }
    }

    // Listeners are only notified when failed is false.
    public final void notifyListeners(int code, boolean failed) {
        int n3 = cursorNext + 11;
        cursor = n3 % 128;
        int n = 0;
        if (n3 % 2 != 0) {
            HashSet<CloseCallback> hashSet = this.listeners;
            int n4;
            try {
                ((PaymentManager) null).hashCode();
                n4 = hashSet != null ? 1 : n;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
            if (n4 != 1) {
                return;
            }
        } else if ((this.listeners == null ? 1 : n) == 1) {
            return;
        }
        // HashSet gives no fixed order, so callbacks must not rely on one. A callback that adds a
        // listener during this loop would make the iterator throw ConcurrentModificationException.
        for (CloseCallback closeCallback : this.listeners) {
            // Null entries are skipped. When failed is true, the loop still walks the set but
            // calls no listener.
            if (!failed && (closeCallback != null ? 72 : 69) != 69) {
                int n2 = cursor + 39;
                cursorNext = n2 % 128;
                int n5 = n2 % 2;
                closeCallback.onCloseCode(code);
                int n6 = cursorNext + 75;
                cursor = n6 % 128;
                int n7 = n6 % 2;
            }
        }
    }

    /**
     * The check and the creation are not synchronized. The context from the first creating call is
     * kept, and contexts passed later are ignored.
     */
    public static PaymentManager getInstance(Context context) {
        int n2 = cursorNext + 21;
        cursor = n2 % 128;
        boolean create;
        if (n2 % 2 == 0) {
            create = instance == null;
        } else {
            PaymentManager paymentManager = instance;
            try {
                ((PaymentManager) null).hashCode();
            }
            catch (Throwable throwable) {
                throw throwable;
            }
            create = paymentManager == null;
        }
        if (create) {
            instance = new PaymentManager(context);
        }
        PaymentManager paymentManager = instance;
        int n4 = cursor + 29;
        cursorNext = n4 % 128;
        int n = n4 % 2;
        return paymentManager;
    }

    /**
     * Replaces the shared instance outright, so its registered listeners are dropped. Callers that
     * still hold the previous reference keep using that old object.
     */
    public static void replaceInstance(Context context) {
        instance = new PaymentManager(context);
        int n2 = cursor + 57;
        cursorNext = n2 % 128;
        if ((n2 % 2 == 0 ? 11 : 84) != 84) {
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Posts the card's token and card number, and on a status of 0 passes cardInfo's result code
     * to the listeners as a success.
     */
    public final void requestCardToken(final CardInfo cardInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("Token", cardInfo.getToken());
            jSONObject.put("CardNumber", cardInfo.getCardNumber());
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // The response handlers are bound to this instance. After replaceInstance, late responses
        // therefore reach the old instance's listeners, not the new one's.
        final PaymentManager paymentManager = this;
        JsonObjectRequest request = new CardTokenRequest(this, PaymentManager.decodeString("", '\ua0fb', 1227881993, "", "").intern(), jSONObject, new Response.Listener<JSONObject>(){

            @Override
            public final void onResponse(JSONObject jSONObject) {
                try {
                    // A Status of 0 counts as success. Any other integer is reported as a failure.
                    if (jSONObject.getInt("Status") == 0) {
                        paymentManager.notifyListeners(cardInfo.getResultCode(), false);
                        return;
                    }
                    paymentManager.notifyListeners(cardInfo.getResultCode(), true);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP errors are reported as failures with code -1.
                paymentManager.notifyListeners(-1, true);
            }
        });
        // The timeout is 35 seconds. With zero retries and a backoff multiplier of 1.0, each
        // request gets exactly one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        this.requestQueue.add(request);
        int n = cursor + 25;
        cursorNext = n % 128;
        boolean bl = n % 2 != 0;
    }

    /**
     * Every outcome reaches valueCallback exactly once. It receives the server's Message and
     * Status, or an empty message with -2 when the response cannot be read, or -1 on a transport
     * error.
     */
    public final void submitPayment(final OtpRequest otpRequest, ValueCallback valueCallback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("", otpRequest.getRequestId());
            jSONObject.put("", otpRequest.getOtp());
            jSONObject.put("Token", otpRequest.getToken());
            // Amount is sent only when the request carries one.
            if (otpRequest.getAmount() != null) {
                jSONObject.put("Amount", otpRequest.getAmount());
                int n = cursor + 31;
                cursorNext = n % 128;
                int n2 = n % 2 != 0 ? 1 : 0;
            }
            int n = cursorNext + 47;
            cursor = n % 128;
            boolean bl = n % 2 != 0;
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // This request type adds the appVersion header that the card-token request lacks.
        JsonObjectRequest request = new VersionedJsonRequest(this, PaymentManager.decodeString("", '\0', 91957217, "", "").intern(), jSONObject, new Response.Listener<JSONObject>(){

            @Override
            public final void onResponse(JSONObject jSONObject) {
                try {
                    valueCallback.onValueChanged(jSONObject.getString("Message"), jSONObject.getInt("Status"));
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    // -2 marks a response that arrived but lacked a readable Message or integer
                    // Status.
                    valueCallback.onValueChanged("", -2);
                    return;
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // -1 marks a failure where no usable response came back.
                valueCallback.onValueChanged("", -1);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        this.requestQueue.add(request);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String string, char c, int n, String string2, String string3) {
        char[] arrc = string3.toCharArray();
        char[] arrc2 = string2.toCharArray();
        char[] arrc3 = string.toCharArray();
        char[] arrc4 = arrc3.clone();
        char[] arrc5 = arrc2.clone();
        arrc4[0] = (char)(arrc4[0] ^ c);
        arrc5[2] = (char)(arrc5[2] + n);
        int n3 = arrc.length;
        char[] arrc6 = new char[n3];
        int n4 = cursor + 65;
        cursorNext = n4 % 128;
        int n5 = n4 % 2;
        n = 0;
        while (n < n3) {
            int n6 = cursor + 77;
            cursorNext = n6 % 128;
            if (n6 % 2 == 0) {
                CipherUtil.advance(arrc4, arrc5, n);
                arrc6[n] = (char)((arrc[n] & arrc4[(n >> 3) + 2]) - cipherKey);
                n += 104;
                continue;
            }
            CipherUtil.advance(arrc4, arrc5, n);
            // The key slot cycles through 3, 0, 1, 2 as n runs 0, 1, 2, 3. The char cast keeps
            // only the low 16 bits of cipherKey in the XOR.
            arrc6[n] = (char)(arrc[n] ^ arrc4[(n + 3) % 4] ^ cipherKey);
            ++n;
        }
        string = new String(arrc6);
        int n7 = cursorNext + 17;
        cursor = n7 % 128;
        if (n7 % 2 != 0) {
            try {
                ((PaymentManager) null).hashCode();
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        return string;
    }

}
