/*
 * A JSON request that carries the card-token body for PaymentManager. It is sent as a POST,
 * because Volley's method code 1 is POST, and its content type is plain application/json.
 */
package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import com.android.volley.Response;

import org.json.JSONObject;

final class CardTokenRequest
extends JsonObjectRequest {
    private PaymentManager manager;

    CardTokenRequest(PaymentManager paymentManager, String string, JSONObject jSONObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, string, jSONObject, listener, errorListener);
        this.manager = paymentManager;
    }

    @Override
    public final String getBodyContentType() {
        // Volley's JsonRequest default adds a UTF-8 charset parameter to the content type; this
        // override sends the bare media type instead.
        return "application/json";
    }
}
