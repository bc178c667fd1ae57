/*
 * Retry and start-search actions for the search controls, set on the fragment's binding.
 */
package garteto.nearby;

public interface SearchActionListener {
    void onRetryClicked();
    void onSearchStarted();
}
