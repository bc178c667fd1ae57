/*
 * Shows a searchable list of users blocked in a group, backed by GroupBlockViewModel. The
 * PROFILE_ID argument is passed to the view model through forceTitle, and the view model's
 * blocked-items LiveData feeds a ContactItemAdapter. Each search edit is pushed to setQuery. A
 * long press asks for confirmation and then calls unblock with the profile id. EventBus events
 * update the view model's title, and the list action opens the add-blocked screen for the current
 * title.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.ColorScheme;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;

import java.util.List;

import garteto.contact.ContactItemAdapter;
import garteto.binding.MemberListBaseBinding;
import garteto.binding.SearchBaseBinding;
import garteto.value.GroupMessageDeletedEvent;
import garteto.value.GroupAvatarChangedEvent;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBlockFragment extends BaseEventBusFragment<MemberListBaseBinding, SearchBaseBinding, GroupBlockViewModel> {

  /**
   * The id is stored under PROFILE_ID and read back in onViewCreated, so the fragment should be
   * created through this method.
   */
  public static GroupBlockFragment newInstance(String profileId) {
    Bundle args = new Bundle();
    args.putString("PROFILE_ID", profileId);
    GroupBlockFragment fragment = new GroupBlockFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setToolbarTitle(String title) {
    if (title == null) {
      // A null title falls back to the block string, shown as the search toolbar's query text.
      title = getString(R.string.block);
    }
    toolbarBinding.getValue().setQuery(title);
  }

  @Override
  public boolean shouldShowToolbar() {
    refreshHost();
    // The loading flag is set by onSearchOpened, so here it marks an open search: it is reset, the
    // search text is cleared and true is returned instead of deferring to the base class.
    if (viewModel.getLoadingObservable().get()) {
      viewModel.setLoading(false);
      toolbarBinding.getValue().searchInput.setText("");
      return true;
    }
    return super.shouldShowToolbar();
  }

  @Override
  public void onToolbarBound(SearchBaseBinding binding) {
    binding.setSearchViewModel(viewModel);
    binding.setContactViewModel(new ContactSearchListener() {
      @Override
      public void onSearchOpened() {
        viewModel.setLoading(true);
        binding.searchInput.requestFocus();
      }

      @Override
      public void onSearchClosed() {
        goBack();
      }
    });
  }

  @Override
  public Class<GroupBlockViewModel> getViewModelClass() {
    return GroupBlockViewModel.class;
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.group_members_toolbar;
  }

  @Override
  public int getLayoutId() {
    return R.layout.group_block_list_fragment;
  }

  @Override
  public boolean isBackVisible() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.getValue().setListActions(this::syncContacts);
    binding.getValue().setMemberState(viewModel);

    ContactItemAdapter adapter = new ContactItemAdapter(getDataBindingComponent(), new ContactItemAdapter.ContactItemListener() {
      @Override
      public void onItemLongClicked(ProfileModel item) {
        // Only a long press does anything; plain taps go to onContactSelected and item actions are
        // ignored.
        confirmUnblock(item);
      }

      @Override
      public void onItemClicked(ProfileModel item) {
        onContactSelected(item);
      }

      @Override
      public void onItemAction(ProfileModel item) {
        // do nothing
      }

      private void confirmUnblock(ProfileModel item) {
        // The dialog pairs the unblock message with an agree button using the red colour and block
        // icon, and a disagree button using the submenu colour and dismiss icon.
        ColorScheme model = new ColorScheme(
            getString(R.string.unblock_dialog_content),
            new ColorScheme.Rgb(R.string.agree, R.color.red2, R.drawable.ic_block),
            new ColorScheme.Rgb(R.string.disagree, R.color.submenu, R.drawable.ic_dismiss));
        showConfirmDialog(model, new ActionListener() {
          @Override
          public void onAccept() {
            // Both callbacks do nothing, so success or failure leaves this screen unchanged.
            viewModel.unblock(item.id, new ViewHelper() {
              @Override
              protected void reload() {
                // do nothing
              }

              @Override
              protected void showError() {
                // do nothing
              }
            });
          }

          @Override
          public void onDismiss() {
            // do nothing
          }
        });
      }

      private void onContactSelected(ProfileModel item) {
        // ignore
      }
    });
    // The adapter sits in a FragmentScopedValue so submitList can check for it first; a null item
    // animator turns off change animations on list updates.
    FragmentScopedValue<ContactItemAdapter> adapterValue = new FragmentScopedValue<>(this, adapter);
    binding.getValue().recyclerView.setItemAnimator(null);
    binding.getValue().recyclerView.setAdapter(adapter);

    // observe changes of the blocked list
    viewModel.getBlockedItems().observe(getViewLifecycleOwner(), items -> submitList(adapterValue, items));
    // forceTitle receives the PROFILE_ID argument that newInstance stored.
    viewModel.forceTitle(getArguments().getString("PROFILE_ID"));

    toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LOG.debug("beforeTextChanged");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sends the whole field text, so the query always matches what is shown.
        viewModel.setQuery(toolbarBinding.getValue().searchInput.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
        LOG.debug("afterTextChanged");
      }
    });
  }

  private static void submitList(FragmentScopedValue<ContactItemAdapter> adapterValue, List<ProfileModel> items) {
    // Returns early when the scoped value yields null, so a list that arrives without an adapter
    // is dropped.
    if (adapterValue.getValue() == null) {
      return;
    }
    adapterValue.getValue().submitList(items);
  }

  private void syncContacts() {
    // Uses the view model's current title as the target of the add-blocked screen.
    navigator.showAddBlocked(viewModel.getTitle());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(GroupMessageDeletedEvent event) {
    viewModel.updateTitle(event.getData());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(GroupAvatarChangedEvent event) {
    viewModel.updateTitle(event.getGroupId());
  }
}
