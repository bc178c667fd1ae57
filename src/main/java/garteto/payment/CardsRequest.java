/*
 * Volley POST request for the card list that sends a JSON body with only a fixed appVersion header
 * and a plain application/json content type.
 */
package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import org.json.JSONObject;

final class CardsRequest extends JsonObjectRequest
{
    private PaymentClient3 client;

    CardsRequest(
            PaymentClient3 paymentClient,
            String url,
            JSONObject body,
            Response.Listener onResponse,
            Response.ErrorListener onError) {
        // Method code 1 is Volley's POST; JsonObjectRequest serializes the body and hands the
        // parsed JSON reply to onResponse.
        super(1, url, body, onResponse, onError);
        client = paymentClient;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, so the request carries only this header.
        Map<String, String> headers = new androidx.collection.ArrayMap<>();
        headers.put("appVersion", "1.7");
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        // The default from JsonRequest names the charset; this override sends the type without a
        // charset parameter.
        return "application/json";
    }
}
