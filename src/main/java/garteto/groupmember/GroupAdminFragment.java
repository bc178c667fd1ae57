/*
 * Shows a searchable list of a group's members for admin changes, backed by GroupAdminViewModel.
 * The PROFILE_ID argument is passed to the view model through forceTitle, the view model's members
 * LiveData feeds a MemberListAdapter, and each search edit is pushed to setQuery. A long press on
 * an eligible member opens a bottom sheet whose confirm action calls updateName with that member's
 * id. EventBus events update the view model's title, and the footer opens the add-admin screen for
 * the current title.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;

import java.util.List;

import garteto.binding.ListBinding;
import garteto.binding.RemovableItemBinding;
import garteto.binding.SearchBaseBinding;
import garteto.value.KeyValue;
import garteto.value.ValuePair;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAdminFragment extends BaseEventBusFragment<ListBinding, SearchBaseBinding, GroupAdminViewModel> {

  /**
   * The id travels in the arguments Bundle under PROFILE_ID and onViewCreated reads it back, so
   * the fragment should be created through this method.
   */
  public static GroupAdminFragment newInstance(String profileId) {
    GroupAdminFragment fragment = new GroupAdminFragment();
    Bundle args = new Bundle();
    args.putString("PROFILE_ID", profileId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setToolbarTitle(String title) {
    // A null title falls back to the admins string, shown as the search toolbar's query text.
    if (title == null) {
      title = getString(R.string.admins);
    }
    toolbarBinding.getValue().setQuery(title);
  }

  @Override
  public boolean shouldShowToolbar() {
    refreshHost();
    // onSearchOpened sets the loading flag to true, so here it marks an open search. In that case
    // the flag is reset, the search text is cleared and true is returned instead of deferring to
    // the base class.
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
  public Class<GroupAdminViewModel> getViewModelClass() {
    return GroupAdminViewModel.class;
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.group_members_toolbar;
  }

  @Override
  public int getLayoutId() {
    return R.layout.group_admin_list_fragment;
  }

  @Override
  public boolean isBackVisible() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.getValue().setFooter(this::syncContacts);
    binding.getValue().setHeader(viewModel);

    MemberListAdapter adapter = new MemberListAdapter(getDataBindingComponent(), new MemberListAdapter.MemberActionListener() {
      @Override
      public void onMemberClick(GroupMember item) {
        // do nothing
      }

      @Override
      public void onMemberLongClick(GroupMember item) {
        // only admins or owners may change other members, never the owner or themselves
        if ((viewModel.isAdmin() || viewModel.isOwner()) && !item.isSelf()) {
          if (!item.isOwner()) {
            RemovableItemBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.group_admin_dialog,
                null,
                false,
                getDataBindingComponent());
            BottomSheetDialog bottomSheetDialog = createBottomSheet(dialogBinding, true);
            // The sheet's confirm action runs applyAdminChange for this member only.
            dialogBinding.setItem(() -> applyAdminChange(item, bottomSheetDialog));
            bottomSheetDialog.show();
          }
        }
      }

      private void applyAdminChange(GroupMember item, BottomSheetDialog dialog) {
        // The request goes out and the sheet is dismissed at once, without waiting for the
        // callback, whose reload only logs.
        viewModel.updateName(item.id, new ViewHelper() {
          @Override
          protected void reload() {
            logger.debug("request done successfully");
          }
        });
        dialog.dismiss();
      }
    });
    // The adapter is held in a FragmentScopedValue so submitList can check for it first. A null
    // item animator turns off RecyclerView change animations on each list update.
    FragmentScopedValue<MemberListAdapter> adapterValue = new FragmentScopedValue<>(this, adapter);
    binding.getValue().recyclerView.setItemAnimator(null);
    binding.getValue().recyclerView.setAdapter(adapter);

    // observe changes of the member list
    viewModel.getMembers().observe(getViewLifecycleOwner(), items -> submitList(adapterValue, items));
    // forceTitle receives the PROFILE_ID argument that newInstance stored.
    viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
    // The profile is observed, but onProfileLoaded ignores it; isAdmin and isOwner read the same
    // LiveData's current value during long presses.
    viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), profile -> onProfileLoaded(profile));

    toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LOG.debug("beforeTextChanged");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sends the whole field text, not just the changed span, so the query always
        // matches what is shown.
        viewModel.setQuery(toolbarBinding.getValue().searchInput.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
        LOG.debug("afterTextChanged");
      }
    });
  }

  private void syncContacts() {
    navigator.showAddAdmin(viewModel.getTitle());
  }

  private static void onProfileLoaded(ProfileModel profile) {
    // do nothing
  }

  private static void submitList(FragmentScopedValue<MemberListAdapter> adapterValue, List<GroupMember> items) {
    // Returns early when the scoped value yields null, so a list that arrives without an adapter
    // is dropped.
    if (adapterValue.getValue() == null) {
      return;
    }
    adapterValue.getValue().submitList(items);
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(ValuePair event) {
    viewModel.updateTitle(event.getFirst());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(KeyValue event) {
    viewModel.updateTitle(event.getKey());
  }
}
