package garteto.model;

import java.util.HashMap;
import java.util.List;

/**
 * What the card-to-card dialog works from: the banks that may be the source (by card-number
 * prefix), the user's source cards and earlier destination cards, the amount limits per source
 * prefix, the RSA key (RSAKeyValue XML) the card data is encrypted with, and the customer id the
 * destination list belongs to.
 */
public final class CardData {
    private final HashMap<String, Boolean> bankCodes;
    private final List<CardInfo2> sourceCards;
    private final List<DestCardItem> destCards;
    private final HashMap<String, Integer> minAmounts;
    private final HashMap<String, Integer> maxAmounts;
    private final String rsaKeyXml;
    private final String customerId;

    public CardData(HashMap<String, Boolean> bankCodes, List<CardInfo2> sourceCards, List<DestCardItem> destCards,
                    HashMap<String, Integer> minAmounts, HashMap<String, Integer> maxAmounts, String rsaKeyXml,
                    String customerId) {
        this.bankCodes = bankCodes;
        this.sourceCards = sourceCards;
        this.destCards = destCards;
        this.minAmounts = minAmounts;
        this.maxAmounts = maxAmounts;
        this.rsaKeyXml = rsaKeyXml;
        this.customerId = customerId;
    }

    /**
     * Six-digit prefixes of the banks the service knows; true marks a bank that can be the source.
     */
    public HashMap<String, Boolean> getBankCodes() {
        return bankCodes;
    }

    public List<CardInfo2> getSourceCards() {
        return sourceCards;
    }

    public List<DestCardItem> getDestCards() {
        return destCards;
    }

    public HashMap<String, Integer> getMinAmounts() {
        return minAmounts;
    }

    public HashMap<String, Integer> getMaxAmounts() {
        return maxAmounts;
    }

    public String getRsaKeyXml() {
        return rsaKeyXml;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Drops the source card at index, after the server deleted it; an index out of range is
     * ignored.
     */
    public void updateSourceCards(int index) {
        if (index >= 0 && index < sourceCards.size()) {
            sourceCards.remove(index);
        }
    }

    /**
     * Drops the destination card at index, after the server deleted it; an index out of range is
     * ignored.
     */
    public void updateDestCards(int index) {
        if (index >= 0 && index < destCards.size()) {
            destCards.remove(index);
        }
    }
}
