/*
 * Two-int listener; CardListAdapter casts its CardToCardDialog to this type and passes it to
 * CardStore.deleteCard.
 */
package garteto.callbacks;

public interface ProgressCodeCallback {
    void onCodeProgress(int code, int token);
}
