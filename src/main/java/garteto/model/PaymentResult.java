package garteto.model;

import java.util.List;

/**
 * A card-to-card payment's answer: Status (0 = paid), Message, the receipt as key/value items, and
 * the reply's Data as text, which the host returns to the app.
 */
public final class PaymentResult {
    private final int status;
    private final String message;
    private final List<ResultItem> items;
    private final String responseData;

    public PaymentResult(int status, String message, List<ResultItem> items, String responseData) {
        this.status = status;
        this.message = message;
        this.items = items;
        this.responseData = responseData;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultItem> getItems() {
        return items;
    }

    public String getResponseData() {
        return responseData;
    }
}
