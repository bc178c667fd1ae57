/*
 * Keeps one string, fixed at construction, in a private final field.
 */
package garteto.holder;

public class TokenHolder {

    private final String value;

    public TokenHolder(String value) {
        this.value = value;
    }
}
