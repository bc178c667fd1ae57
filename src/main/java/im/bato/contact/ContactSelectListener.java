package im.bato.contact;

/**
 * Signals a selection without passing the selected item.
 */
public interface ContactSelectListener {

    void onSelect();
}
