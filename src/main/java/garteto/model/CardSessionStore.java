package garteto.model;

/**
 * Process-wide state of the card payment in progress: the amount and shop name the payment-info
 * reply last set, and the source card number (PAN) the card-to-card dialog last sent. Held in
 * memory only, so a new process starts with none; each new value overwrites the old one.
 * The payment clients reach this one instance under the names ShopInfo, ConfigManager and
 * Settings as well.
 */
public class CardSessionStore {
    private static CardSessionStore instance;

    private String amount;
    private String shopName;
    private String lastPan;

    protected CardSessionStore() {
    }

    /**
     * Created on first use; every caller then shares the same instance.
     */
    public static synchronized CardSessionStore getInstance() {
        if (instance == null) {
            instance = new CardSessionStore();
        }
        return instance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * The card number without separators.
     */
    public void setLastPan(String lastPan) {
        this.lastPan = lastPan;
    }
}
