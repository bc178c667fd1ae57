/*
 * Wraps one API key string that is set once and returned unchanged.
 */
package garteto.value;

public class ApiKeyHolder {

    private final String apiKey;

    public ApiKeyHolder(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
