/*
 * Listener interface that hands over a chosen CardData together with its list position.
 */
package garteto.callbacks;

import garteto.model.CardData;

public interface AccountCallback {
    void onAccountSelected(CardData cardData, int position);
}
