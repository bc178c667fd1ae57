package garteto.model;

/**
 * The payment-in-progress state under the name PaymentClient uses. getInstance() is CardSessionStore's,
 * so it returns the one shared instance.
 */
public final class ShopInfo extends CardSessionStore {
    private ShopInfo() {
    }
}
