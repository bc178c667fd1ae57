package garteto.model;

/**
 * The payment-in-progress state under the name PaymentClient3 uses. getInstance() is CardSessionStore's,
 * so it returns the one shared instance.
 */
public final class Settings extends CardSessionStore {
    private Settings() {
    }
}
