/*
 * Lets the user pick a group member to promote to admin. Row clicks toggle selection in
 * GroupMemberViewModel, up to maxAdmins, and the view model's list LiveData flows back into the
 * GroupContactAdapter. Toolbar search text becomes the view model's query. Confirming runs
 * submitSelection, which lifts a read-only state first when needed and then calls makeAdmin, whose
 * success posts goBack to the main thread. A KeyValue event whose key passes isTitleAllowed closes
 * the screen.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;
import im.bato.contact.ContactSelectListener;
import im.bato.contact.GroupContactAdapter;

import java.util.List;

import garteto.contact.ItemBindingAdapter;
import garteto.binding.ContactListBaseBinding;
import garteto.binding.SearchBaseBinding;
import garteto.model.ProfileModel;
import garteto.value.KeyValue;
import garteto.groupmodel.GroupMember;
import garteto.format.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminChooserFragment extends BaseEventBusFragment<ContactListBaseBinding, SearchBaseBinding, GroupMemberViewModel> {


    /**
     * Selection cap shared by every instance. At 1, clicking a second member while one is selected
     * shows group_admin_limit_error with 1 instead of adding that member.
     */
    private static int maxAdmins = 1;


    /**
     * The profile id travels in the arguments under "PROFILE_ID". onViewCreated reads it back
     * through getArguments with no null check, so the fragment must be created here.
     */
    public static AdminChooserFragment newInstance(String profileId){
        AdminChooserFragment fragment = new AdminChooserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", profileId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getToolbarLayoutId() {
        return R.layout.group_members_toolbar;
    }


    @Override
    public void setToolbarTitle(String title){
        // A null title falls back to the add_admin string.
        toolbarBinding.getValue().setQuery((title == null) ? getString(R.string.add_admin) : title);
    }


    @Override
    public void onToolbarBound(final SearchBaseBinding binding) {
        // Opening search marks the view model as loading and focuses the input. Closing search
        // leaves the screen rather than just clearing the query.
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
    public int getLayoutId() {
        return R.layout.contact_chooser_fragment;
    }


    @Override
    public boolean isBackVisible() {
        return true;
    }


    @Override
    public Class<GroupMemberViewModel> getViewModelClass() {
        return GroupMemberViewModel.class;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GroupContactAdapter adapter = new GroupContactAdapter(getDataBindingComponent(), new ItemBindingAdapter.ItemActionListener<GroupMember>() {
            @Override
            public void onItemClicked(GroupMember item) {
                handleMemberClick(item);
            }


            @Override
            public void onItemLongClicked(GroupMember item) {
            }


            @Override
            public void onItemAction(GroupMember item) {
                onItemLongClicked(item);
            }


            // Toggles selection: a selected member is removed, and any other member is added while
            // the count is below maxAdmins. Example with maxAdmins 1: at count 0 the member is
            // added; a different member at count 1 fails 1 < 1 and shows the error.
            private void handleMemberClick(GroupMember member){
                if(viewModel.containsItem(member)){
                    viewModel.removeItem(member);
                } else if(viewModel.getItemCount() < maxAdmins) {
                    viewModel.addItem(member);
                } else {
                    showErrorWithArgs(R.string.group_admin_limit_error, maxAdmins);
                }

            }
        });

        binding.getValue().setModel(viewModel);
        // submitMembers reaches the adapter only through this wrapper and drops the list when
        // getValue returns null.
        final FragmentScopedValue<GroupContactAdapter> adapterValue = new FragmentScopedValue<>(this, adapter);

        // With no item animator, rows change in place when selection or filtering updates the
        // list.
        binding.getValue().contactList.setItemAnimator(null);

        binding.getValue().contactList.setAdapter(adapter);

        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), (t) -> onProfileLoaded((ProfileModel) t));
        viewModel.getListData().observe(getViewLifecycleOwner(), (adapterList) -> submitMembers(adapterValue, adapterList));

        String profileId = getArguments().getString("PROFILE_ID");
        // forceTitle receives the profile id before the selection and search listeners are
        // attached.
        viewModel.forceTitle(profileId);
        binding.getValue().setContactPresenter(new ContactSelectListener() {
            @Override public void onSelect() {
                submitSelection();
            }
        });

        //noinspection ConstantConditions
        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not blank becomes the query. Empty or whitespace-only text sets a
                // null query.
                if (toolbarBinding.getValue().searchInput.getText() != null && StringUtils.isNotBlank(toolbarBinding.getValue().searchInput.getText().toString())) {
                    String query = toolbarBinding.getValue().searchInput.getText().toString();
                    viewModel.setQuery(query);
                } else {
                    viewModel.setQuery(null);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });

    }


    private static void submitMembers(FragmentScopedValue<GroupContactAdapter> adapterValue, List<GroupMember> adapterList) {
        final GroupContactAdapter adapter = adapterValue.getValue();
        if (adapter == null) {
            return;
        }
        adapter.submitList(adapterList);
    }


    /**
     * Returns without any request when nothing is selected or getSelectedModel yields null.
     */
    private void submitSelection(){
        if(viewModel.getItemCount() == 0) {
            return;
        }

        final ProfileModel selected = viewModel.getSelectedModel();
        if(selected == null) {
            return;
        }

        // a read-only member loses that state before being made admin
        if(selected.isReadOnly()) {
            // makeAdmin is called from the reload callback of the read-only request, so the two
            // requests run in sequence rather than side by side.
            viewModel.makeNotReadOnly(selected.getUserId(), new ViewHelper() {
                @Override
                protected void reload() {
                    logger.debug("group make member not readOnly request done successfully");
                    makeAdmin(selected.getUserId());
                }
            });
        } else {
            makeAdmin(selected.getUserId());
        }
    }


    /**
     * Promotes userId. The success callback posts goBack to the main-thread executor instead of
     * calling it inside reload.
     */
    final void makeAdmin(final String userId) {
        viewModel.makeAdmin(userId, new ViewHelper() {
            @Override protected void reload() {
                logger.debug("group make member admin request done successfully");
                appManager.getMainThread().execute(() -> goBackOnMain());
            }

            private void goBackOnMain() {
                goBack();
            }
        });
    }


    private static void onProfileLoaded(ProfileModel profile){
    }


    /*
     * ===================================================
     * Events
     * ===================================================
     */

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValue event) {
        // Only keys accepted by isTitleAllowed close the screen; other KeyValue events are
        // ignored.
        if(viewModel.isTitleAllowed(event.getKey())) {
            navigator.close();
        }
    }


}
