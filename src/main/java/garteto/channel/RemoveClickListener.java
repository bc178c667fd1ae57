/*
 * Single-method callback, onRemoveClicked, supplied by implementers for a remove click.
 */
package garteto.channel;

public interface RemoveClickListener {
    void onRemoveClicked();
}
