/*
 * A single callback method, so a lambda or method reference can implement it.
 */
package im.bato.common.activity;

public interface NextClickListener {
    void onNextClicked();
}
