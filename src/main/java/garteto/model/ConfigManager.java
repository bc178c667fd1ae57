package garteto.model;

/**
 * The payment-in-progress state under the name PaymentClient2 uses. getInstance() is CardSessionStore's,
 * so it returns the one shared instance.
 */
public final class ConfigManager extends CardSessionStore {
    private ConfigManager() {
    }
}
