package garteto.callbacks;

/**
 * Confirmation carries two strings. Changes carry a boxed Integer that may be null.
 */
public interface SelectionCallback {
    void onSelectionChanged(int code, Integer value);
    
    void onSelectionConfirmed(String first, String second, int code);
}
