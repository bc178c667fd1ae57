/*
 * Holds two strings from the constructor, and only the first is exposed, through getFirst.
 */
package garteto.value;

public class ValuePair {

    private String first;
    private String second;

    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }
}
