/*
 * Declares a single no-argument callback for a back click.
 */
package garteto.settings;

public interface OnBackClickListener {
     void onBackClicked();
}
