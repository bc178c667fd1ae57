/*
 * Single-method callback, onAddClicked, that implementers supply for an add click.
 */
package garteto.channel;

public interface AddClickListener {
    void onAddClicked();
}
