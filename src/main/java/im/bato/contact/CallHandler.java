/*
 * Single-method callback interface; an implementer reacts through onCallClicked.
 */
package im.bato.contact;

public interface CallHandler {

    void onCallClicked();
}
