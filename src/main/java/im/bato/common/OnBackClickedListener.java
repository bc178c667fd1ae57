/*
 * Single-method listener for back clicks; it can be written as a lambda.
 */
package im.bato.common;

public interface OnBackClickedListener {
	void onBackClicked();
}
