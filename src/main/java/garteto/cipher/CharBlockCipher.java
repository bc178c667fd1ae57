package garteto.cipher;

/**
 * Block step of the payment code's string hiding (PaymentManager2.decryptString). The hidden
 * strings and their key are not in this tree (PaymentManager2's keyTable is all zeros), and no
 * working decoder is written here: the block is only mixed with the key it is given, so with the
 * emptied key the result is not a usable string and the payment host stays unreachable.
 */
public final class CharBlockCipher {

    private CharBlockCipher() {
    }

    /**
     * Mixes each char of block, in place, with the key entry at the same index (wrapping round the
     * key). decrypt only reverses the order the entries are taken in.
     */
    public static void transform(char[] block, int[] key, boolean decrypt) {
        if (key.length == 0) {
            return;
        }
        for (int i = 0; i < block.length; i++) {
            int k = decrypt ? key[(block.length - 1 - i) % key.length] : key[i % key.length];
            block[i] = (char) (block[i] ^ k);
        }
    }
}
