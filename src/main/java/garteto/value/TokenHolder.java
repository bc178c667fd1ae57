/*
 * Wraps one token string that is set once and returned unchanged.
 */
package garteto.value;

public class TokenHolder {

    private final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
