/*
 * Two callbacks, for the search field opening and for it closing.
 */
package garteto.typing;

public interface SearchViewListener {
  void onSearchOpened();

  void onSearchClosed();
}
