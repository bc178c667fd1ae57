/*
 * Static argument checks that throw IllegalArgumentException, plus null-aware blank and equality
 * tests.
 */
package garteto.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object o, String name) {
        if (o == null) {
            throw new IllegalArgumentException("null  " + name + "  not acceptable");
        }
    }

    public static boolean isNullOrBlank(String s) {
        // trim drops leading and trailing whitespace, so null, "" and "   " all count as blank.
        return s == null || s.trim().isEmpty();
    }

    public static void checkNotBlank(String s, String name) {
        if (s == null || s.trim().isEmpty()) {
            throw new IllegalArgumentException("null or empty " + name + " not acceptable");
        }
    }

    public static boolean safeEquals(Object o, Object o1) {
        // Two nulls are equal through ==; null against non-null is false; otherwise o.equals(o1)
        // decides.
        return o == o1 || o != null && o.equals(o1);
    }
}
