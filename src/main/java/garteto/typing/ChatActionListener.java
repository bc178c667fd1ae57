/*
 * Contract with three callbacks: item selected, item removed, and refresh.
 */
package garteto.typing;

public interface ChatActionListener {
  void onItemSelected();

  void onItemRemoved();

  void onRefresh();
}
