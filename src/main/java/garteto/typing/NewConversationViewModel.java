/*
 * Holds two observable values for the new conversation screen. loadingState is set by the fragment
 * when its search field opens and cleared when it leaves search mode. searchText is null whenever
 * the field is blank.
 */
package garteto.typing;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import javax.inject.Inject;

import im.bato.common.ConversationViewModel2;

/**
 * Extends {@link ConversationViewModel2} with the search mode flag and the search text.
 */
public class NewConversationViewModel extends ConversationViewModel2 {
  private final ObservableBoolean loadingState = new ObservableBoolean();
  private final ObservableField<String> searchText = new ObservableField<>();

  @Inject
  public NewConversationViewModel() {
  }

  public ObservableBoolean getLoadingState() {
    return loadingState;
  }

  public void setLoading(boolean isLoading) {
    loadingState.set(isLoading);
  }

  public ObservableField<String> getSearchText() {
    return searchText;
  }

  public void setSearchText(String searchText) {
    this.searchText.set(searchText);
  }
}
