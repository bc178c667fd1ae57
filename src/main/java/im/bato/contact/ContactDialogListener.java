/*
 * Callbacks for the two buttons bound to a contact bottom-sheet dialog.
 */
package im.bato.contact;

public interface ContactDialogListener {
    void onAddClicked();

    void onRemoveClicked();
}
