package garteto.typing;

/**
 * NewConversationFragment passes both events on to navigator.
 */
public interface ContactListStateListener {
  void onContactListShown();
  void onContactListHidden();
}
