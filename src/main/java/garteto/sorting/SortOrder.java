/*
 * Sort choices for documents, each carrying its comparator.
 */
package garteto.sorting;

import droidninja.filepicker.models.Document;

import java.util.Comparator;

public enum SortOrder {
    name(new DocumentNameComparator()),
    /**
     * none carries a null comparator, which callers must check before sorting.
     */
    none(null);

    private final Comparator<Document> comparator;

    SortOrder(Comparator<Document> comparator) {
        this.comparator = comparator;
    }

    public Comparator<Document> getComparator() {
        return comparator;
    }
}
