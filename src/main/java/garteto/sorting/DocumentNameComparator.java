/*
 * Orders file-picker documents by name, ignoring case.
 */
package garteto.sorting;

import droidninja.filepicker.models.Document;

import java.util.Comparator;

public class DocumentNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((Document) o1, (Document) o2);
    }

    protected DocumentNameComparator() {
    }

    /**
     * Uses default-locale lowercasing; a null name, or a non-Document argument, throws.
     */
    public int compareByName(Document lhs, Document rhs) {
        return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
    }
}
