/*
 * Holds two maps from a field name to a pipe-joined list of values, one for positive conditions
 * and one for negative ones.
 */
package im.bato.common.model.bot.form;

import java.util.HashMap;
import java.util.Map;

public final class FieldDependencies {

    private final Map<String, String> positive = new HashMap<>();
    private final Map<String, String> negative = new HashMap<>();

    public Map<String, String> getPositive() {
        return positive;
    }

    public Map<String, String> getNegative() {
        return negative;
    }

    /**
     * Replaces any earlier entry for the same field. For example, values "a" and "b" are stored as
     * "a|b".
     */
    public void putPositiveOr(String fieldName, String... values) {
        positive.put(fieldName, String.join("|", values));
    }

    /**
     * Stores the same pipe-joined form as putPositiveOr. The Or/And meaning is not in the encoding
     * but up to whoever reads the maps.
     */
    public void putNegativeAnd(String fieldName, String... values) {
        negative.put(fieldName, String.join("|", values));
    }
}
