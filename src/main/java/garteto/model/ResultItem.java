package garteto.model;

/**
 * One key/value row of a payment result, as the server's Data list sends it or as the client
 * builds it for a message. An empty key shows the value alone.
 */
public class ResultItem {
    private String key;
    private String value;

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
