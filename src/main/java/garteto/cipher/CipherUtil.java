package garteto.cipher;

/**
 * State step of the payment code's string hiding (PaymentManager.decodeString). The hidden
 * strings are not in this tree (the callers pass ""), and no working decoder is written here: the
 * step only folds the key into the state, so the result is not a usable string and the payment
 * host stays unreachable.
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    /**
     * Folds key[index] into state[index], both taken round their lengths; empty arrays are left
     * as they are.
     */
    public static void advance(char[] state, char[] key, int index) {
        if (state.length == 0 || key.length == 0) {
            return;
        }
        int i = index % state.length;
        state[i] = (char) (state[i] + key[index % key.length]);
    }
}
