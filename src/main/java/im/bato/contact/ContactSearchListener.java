package im.bato.contact;

/**
 * Paired callbacks for search opening and closing.
 */
public interface ContactSearchListener {

    void onSearchOpened();

    void onSearchClosed();

}
