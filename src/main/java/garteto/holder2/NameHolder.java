/*
 * Immutable holder for a single name string fixed at construction.
 */
package garteto.holder2;

public class NameHolder {
    private final String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
