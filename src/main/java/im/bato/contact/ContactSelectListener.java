package im.bato.contact;

/**
 * Signals a selection without passing the selected item.
 */
public interface ContactSelectListener {

    void onSelect();

    /**
     * The list's add button confirms the selection.
     */
    default void onAddClicked() {
        onSelect();
    }
}
