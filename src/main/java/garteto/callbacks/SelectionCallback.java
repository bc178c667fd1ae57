package garteto.callbacks;

/**
 * Confirmation carries a boxed Integer that may be null. Changes carry two strings.
 */
public interface SelectionCallback {
    void onSelectionConfirmed(int code, Integer value);
    
    void onSelectionChanged(String first, String second, int code);
}
