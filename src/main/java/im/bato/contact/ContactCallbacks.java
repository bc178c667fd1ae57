/*
 * Callbacks for the three outcomes: cancel, dismiss and confirm.
 */
package im.bato.contact;

public interface ContactCallbacks {

  void onCancel();

  void onDismiss();

  void onConfirm();

}
