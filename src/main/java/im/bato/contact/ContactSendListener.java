/*
 * One-method callback interface; implementers react when onSendClicked is called.
 */
package im.bato.contact;

public interface ContactSendListener {
    void onSendClicked();
}
