/*
 * Callback interface with two no-argument notifications, one for dismissal and one for acceptance.
 */
package im.bato.common;

public interface ActionListener {
    void onDismiss();

    void onAccept();
}
