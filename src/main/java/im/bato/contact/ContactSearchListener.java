package im.bato.contact;

/**
 * Paired callbacks for search opening and closing.
 */
public interface ContactSearchListener {

    void onSearchOpened();

    void onSearchClosed();

    /**
     * The search bar's back button closes the search.
     */
    default void onBackClicked() {
        onSearchClosed();
    }

    /**
     * The search and clear buttons (re)open the search.
     */
    default void onClearClicked() {
        onSearchOpened();
    }

    // The other toolbars name the same two actions after their own buttons: back, close and the
    // back/close action button close the search; the clear (search) and invite buttons open it.
    default void onBack() {
        onSearchClosed();
    }

    default void onCloseClicked() {
        onSearchClosed();
    }

    default void onActionClick() {
        onSearchClosed();
    }

    default void onClear() {
        onSearchOpened();
    }

    default void onClearClick() {
        onSearchOpened();
    }

    default void onInviteClick() {
        onSearchOpened();
    }
}
