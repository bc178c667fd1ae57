package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import garteto.collection.ParamMap;
import garteto.volley.AuthFailureError;
import garteto.volley.Response;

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
        Map<String, String> paramMap = new ParamMap<String, String>();
        paramMap.put("appVersion", "1.7");
        return paramMap;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
