/*
 * Two-method callback interface, onRefresh and onCancel, neither taking arguments.
 */
package im.bato.contact;

public interface ContactListener {
    void onRefresh();

    void onCancel();
}
