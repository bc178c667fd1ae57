/*
 * Single-method listener that passes an InquiryResult along with its position and a card number.
 */
package garteto.callbacks;

import garteto.model.InquiryResult;

public interface ItemCallback {
    void onItemChanged(InquiryResult inquiryResult, int position, String cardNumber);
}
