package garteto.payment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import garteto.aw.a;
import garteto.aw.p;

import org.json.JSONObject;

final class CardsRequest extends JsonObjectRequest
{
    private PaymentClient3 client;

    CardsRequest(
            PaymentClient3 paymentClient,
            String url,
            JSONObject body,
            p.b onResponse,
            p.a onError) {
        super(1, url, body, onResponse, onError);
        client = paymentClient;
    }

    @Override
    public final Map<String, String> getHeaders() throws a {
        Map<String, String> headers = new garteto.j.a<>();
        headers.put("appVersion", "1.7");
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
