package im.bato.common.model.bot.payment;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * A bot's payment request. Paying first fetches a token from getTokenUrl for paymentId, then
 * reports the outcome to setResultUrl; a message missing any of the three cannot be paid. amount is
 * in the smallest currency unit. entries are the key/value lines of the bill and start empty.
 */
public final class PaymentMessage implements BotMessage {
    private String paymentId;
    private String title;
    private String description;
    /**
     * File id of the merchant's logo.
     */
    private String logoId;
    private long amount;
    private String getTokenUrl;
    private String setResultUrl;
    private List<Entry> entries = new ArrayList<>();

    public PaymentMessage() {
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getGetTokenUrl() {
        return getTokenUrl;
    }

    public void setGetTokenUrl(String getTokenUrl) {
        this.getTokenUrl = getTokenUrl;
    }

    public String getSetResultUrl() {
        return setResultUrl;
    }

    public void setSetResultUrl(String setResultUrl) {
        this.setResultUrl = setResultUrl;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    @Override
    public BotMessageType getType() {
        return BotMessageType.PAYMENT;
    }

    /**
     * One line of the bill, such as "Order" and its number.
     */
    public static final class Entry {
        private String key;
        private String value;

        public Entry() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
