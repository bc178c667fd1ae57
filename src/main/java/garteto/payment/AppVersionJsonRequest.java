/*
 * Sends a JSON object as a Volley POST body typed application/json, with a header map holding only
 * the appVersion entry; responses and errors go to the listeners passed in.
 */
package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import org.json.JSONObject;

final class AppVersionJsonRequest extends JsonObjectRequest
{
    private PaymentClient2 client;
    AppVersionJsonRequest(PaymentClient2 paramPaymentClient, String paramString1, JSONObject paramString2, Response.Listener paramListener, Response.ErrorListener paramErrorListener)
    {
        // Method code 1 is Volley's POST.
        super(1, paramString1, paramString2, paramListener, paramErrorListener);
        this.client = paramPaymentClient;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }

    @Override
    public final Map<String, String> getHeaders()
        throws AuthFailureError
    {
        // A fresh map is returned, so headers from the base request are not merged in.
        Map<String,String> localMap = new androidx.collection.ArrayMap<>();
        localMap.put("appVersion", "1.7");
        return localMap;
    }
}
