package garteto.format;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe checks for collections. A null collection counts as empty everywhere here.
 */
public class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Returns the list itself when it is non-null, so changes made through the result reach the
     * caller's list. A null list gives an empty, unmodifiable one.
     */
    public static <T> List<T> nonNullList(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
