/*
 * Shows a channel's admins in a searchable list and lets a permitted viewer remove one. The id
 * passed to newInstance goes to AdminListViewModel through forceTitle, and the view model's admins
 * LiveData fills a FollowerAdapter. The toolbar's search text is pushed to the view model's query
 * on every change. A long click may open a bottom sheet whose action calls removeAdmin, and the
 * add action opens an admin picker for the current title. EventBus events carrying a key make the
 * view model update its title.
 */
package garteto.channel;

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
import garteto.binding.ContactSearchBaseBinding;
import garteto.binding.MemberListBinding3;
import garteto.binding.RemovableItemBinding2;
import garteto.model.MemberWithRole;
import garteto.event.KeyValueUpdateEvent;
import garteto.event.KeyValueEvent;
import garteto.model.ProfileModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminListFragment extends BaseEventBusFragment<MemberListBinding3, ContactSearchBaseBinding, AdminListViewModel> {


    /**
     * Stores profileId under the PROFILE_ID argument key; onViewCreated reads the same literal key
     * and passes the value to forceTitle, so both places must keep it identical.
     */
    public static AdminListFragment newInstance(String profileId) {
        AdminListFragment fragment = new AdminListFragment();

        final Bundle args = new Bundle();
        args.putString("PROFILE_ID", profileId);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.channel_admin_list_fragment;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.channel_followers_toolbar;
    }

    /**
     * A null title falls back to the admins string resource; any other title, even an empty one,
     * is shown as given.
     */
    @Override
    public void setToolbarTitle(String title) {
        toolbarBinding.getValue()
                .setQuery(title == null ? getString(R.string.admins) : title);
    }

    /**
     * refreshHost runs on every call. When the loading flag is set, which onSearchOpened does,
     * this clears the flag, empties the search input and returns true without asking the base
     * class. Emptying the input fires the TextWatcher set up in onViewCreated, which sends an
     * empty query to the view model.
     */
    @Override
    public boolean shouldShowToolbar() {
        refreshHost();

        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);

            final ContactSearchBaseBinding binding = toolbarBinding.getValue();
            binding.searchInput.setText("");

            return true;
        }

        return super.shouldShowToolbar();
    }

    /**
     * Opening search sets the loading flag that shouldShowToolbar checks later and focuses the
     * input; closing search leaves the screen through goBack.
     */
    @Override
    public void onToolbarBound(ContactSearchBaseBinding binding) {
        binding.setSearchModel(viewModel);
        binding.setContactListener(new ContactSearchListener() {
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
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public Class<AdminListViewModel> getViewModelClass() {
        return AdminListViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.getValue().setAddActions(this::openAdminPicker);

        binding.getValue().setMemberList(viewModel);

        // Permissions are read from the view model at click time, so they reflect whatever avatar
        // profile it holds when the long click happens.
        FollowerAdapter adapter = new FollowerAdapter(
                getDataBindingComponent(), new FollowerAdapter.FollowerLongClickListener() {
            @Override
            public void onFollowerLongClick(final MemberWithRole follower) {
                // The sheet opens only when the viewer can manage or is an admin, and the target
                // is neither the current user nor the channel's owner.
                if ((viewModel.canManage() || viewModel.isAdmin()) && !follower.isCurrentUser() && !follower.isOwner()) {
                    // Inflated with no parent and not attached; the binding is handed to
                    // createBottomSheet, which builds the dialog around it.
                    final RemovableItemBinding2 binding =
                            DataBindingUtil
                            .inflate(
                                    LayoutInflater.from(getContext()),
                                    R.layout.channel_admin_dialog, null, false, getDataBindingComponent()
                            );

                    final BottomSheetDialog sheet = createBottomSheet(binding, true);

                    // The remove action captures both the member and the sheet so it can close the
                    // sheet after sending the request.
                    binding.setRemovableActions(() -> removeAdminMember(follower, sheet));

                    sheet.show();
                }
            }

            // Sends the removal for follower.id and dismisses the sheet at once, without waiting
            // for the result; the callback's reload only logs and does not touch the list.
            private void removeAdminMember(MemberWithRole follower, BottomSheetDialog sheet) {
                viewModel.removeAdmin(follower.id, new ViewHelper() {
                    @Override
                    protected void reload() {
                        logger.debug("request done successfully");
                    }
                });

                sheet.dismiss();
            }
        });

        // Wrapping the adapter lets updateList see when the fragment-scoped value is null and skip
        // the update.
        final FragmentScopedValue<FollowerAdapter> scopedAdapter
                = new FragmentScopedValue<>(this, adapter);

        MemberListBinding3 binding = this.binding.getValue();
        // With no item animator, lists submitted by updateList are applied without change
        // animations.
        binding.memberRecycler.setItemAnimator(null);
        binding.memberRecycler.setAdapter(adapter);

        // The admins observer is attached before forceTitle, so the first load reaches the
        // adapter.
        viewModel.getAdmins().observe(getViewLifecycleOwner(), admins -> updateList(scopedAdapter, admins));

        viewModel.forceTitle(
                getArguments().getString("PROFILE_ID")
        );

        // The observer does nothing with each profile; it keeps the avatar LiveData observed for
        // the view's life, and canManage and isAdmin read its current value.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), member -> onMemberSelected(member));

        this.toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }

            // Reads the whole input text from the binding on each change, so clearing the field
            // sends an empty string to setQuery rather than null.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setQuery(AdminListFragment.this.toolbarBinding.getValue().searchInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });
    }

    /**
     * Passes the view model's current title to the navigator's admin picker.
     */
    private void openAdminPicker() {
        navigator.openAdminPicker(viewModel.getTitle());
    }

    /**
     * Returns without work when the scoped adapter is null; otherwise submitList hands the new
     * list to the adapter.
     */
    private static void updateList(FragmentScopedValue<FollowerAdapter> scopedAdapter, List<MemberWithRole> list) {
        if (scopedAdapter.getValue() == null) {
            return;
        }

        scopedAdapter
                .getValue()
                .submitList(list);
    }

    private static void onMemberSelected(ProfileModel profileModel) {
    }

    /**
     * Both handlers run on the main thread in posting order and pass the event's key to
     * updateTitle; they differ only in the event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueUpdateEvent event) {
        viewModel.updateTitle(event.getKey());
    }
}
