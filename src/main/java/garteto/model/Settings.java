package garteto.model;

/**
 * Process-wide payment settings: the amount and shop name of the payment in progress, as the
 * card-list reply last set them. Each new reply overwrites both.
 */
public class Settings {
    private static Settings instance;

    private String amount;
    private String shopName;

    private Settings() {
    }

    /**
     * Created on first use; every caller then shares the same instance.
     */
    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
