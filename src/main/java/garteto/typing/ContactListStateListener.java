package garteto.typing;

/**
 * NewConversationFragment passes both events on to cropManager.
 */
public interface ContactListStateListener {
  void onContactListShown();
  void onContactListHidden();
}
