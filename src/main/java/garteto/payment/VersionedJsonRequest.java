/*
 * A POST JSON request used for payment submission. It sends an appVersion header and a content
 * type of bare application/json.
 */
package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import androidx.collection.ArrayMap;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import org.json.JSONObject;

final class VersionedJsonRequest
extends JsonObjectRequest {
    private PaymentManager manager;

    VersionedJsonRequest(PaymentManager paymentManager, String string, JSONObject jSONObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, string, jSONObject, listener, errorListener);
        this.manager = paymentManager;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // The returned map replaces Volley's default headers. The only header this method supplies
        // is appVersion.
        Map<String, String> paramMap = new ArrayMap<String, String>();
        paramMap.put("appVersion", "1.7");
        return paramMap;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
