/*
 * Screen for starting a new conversation, made of a contact list child fragment, two rows that
 * open the group or channel intro, and a search field in the toolbar. The search actions set the
 * view model's loadingState flag, which here marks search mode. Typing pushes the text, or null
 * when it is blank, to both the view model and the child list. shouldShowToolbar() leaves search
 * mode before falling back to the default behaviour. All of this depends on onViewCreated(), which
 * looks up the child list and attaches the text watcher.
 */
package garteto.typing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.contact.BatoContactListFragment;

import garteto.binding.GroupChannelBinding;
import garteto.binding.SearchInputBinding;
import garteto.format.StringUtils;

/**
 * Shows the contact list for starting a new conversation, with a search field in the toolbar.
 */
public class NewConversationFragment extends BaseFragment<GroupChannelBinding, SearchInputBinding, NewConversationViewModel> {
  /**
   * Set in onViewCreated() from the child fragment with id contacts and null until then, so
   * searching earlier would fail.
   */
  private BatoContactListFragment contactListFragment;

  public static NewConversationFragment newInstance() {
    return new NewConversationFragment();
  }

  @Override
  public void onToolbarBound(final SearchInputBinding binding) {
    binding.setViewModel(viewModel);
    binding.setActions(new SearchViewListener() {
      @Override
      public void onSearchOpened() {
        // shouldShowToolbar() checks this flag later to decide whether to leave search mode.
        viewModel.setLoading(true);
        binding.inputField.requestFocus();
      }

      @Override
      public void onSearchClosed() {
        goBack();
      }
    });
  }

  @Override
  public boolean shouldShowToolbar() {
    refreshHost();
    // When search mode is on, this call only leaves it: the flag is cleared, the list is
    // unfiltered, the field is emptied, and true is returned without reaching super.
    if (viewModel.getLoadingState().get()) {
      viewModel.setLoading(false);
      contactListFragment.search(null);
      // Emptying the field also fires the text watcher below, which sets the view model's search
      // text to null.
      toolbarBinding.get().inputField.setText("");
      return true;
    }
    return super.shouldShowToolbar();
  }

  @Override
  public void setToolbarTitle(String title) {
    // A null title falls back to the new_message string resource.
    toolbarBinding.get().setTitle(title == null ? getString(R.string.new_message) : title);
  }

  @Override
  public Class<NewConversationViewModel> getViewModelClass() {
    return NewConversationViewModel.class;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    contactListFragment = (BatoContactListFragment) getChildFragmentManager().findFragmentById(R.id.contacts);
    binding.get().setItemActions(new ContactListStateListener() {
      @Override
      public void onContactListShown() {
        // The first row, with the group icon, starts a new group; the second starts a channel.
        navigator.showGroupIntro();
      }

      @Override
      public void onContactListHidden() {
        navigator.showChannelIntro();
      }
    });
    binding.get().setItemViewModel(viewModel);

    toolbarBinding.get().inputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LOG.debug("beforeTextChanged");
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The text is read from the field, not from the callback arguments. Text that fails
        // StringUtils.isNotBlank counts as no search, so both the view model and the child list
        // get null.
        if (toolbarBinding.get().inputField.getText() != null
            && StringUtils.isNotBlank(toolbarBinding.get().inputField.getText().toString())) {
          String searchKey = toolbarBinding.get().inputField.getText().toString();
          viewModel.setSearchText(searchKey);
          contactListFragment.search(searchKey);
        } else {
          viewModel.setSearchText(null);
          contactListFragment.search(null);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        LOG.debug("afterTextChanged");
      }
    });
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.new_conversation_toolbar;
  }

  @Override
  public int getLayoutId() {
    return R.layout.new_conversation_fragment;
  }

  @Override
  public boolean isBackVisible() {
    return true;
  }
}
