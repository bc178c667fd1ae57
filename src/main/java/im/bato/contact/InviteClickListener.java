/*
 * A single callback for an invite click, with no arguments.
 */
package im.bato.contact;

public interface InviteClickListener {
    void onInviteClick();
}
