/*
 * A screen for choosing contacts to add to a group, driven by GroupEditPresenter. The group id
 * arrives as the PROFILE_ID argument and reaches the presenter through forceTitle. The search box
 * feeds setQuery, and getConversations fills a ContactItemAdapter. Taps toggle chosen contacts
 * while current members plus chosen ones stay under 10000. The select control calls loadMembers
 * with a GroupMemberFragmentRefresher, which goes back when its reload runs. An EventBus KeyValue
 * whose key the presenter accepts closes the screen.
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

import java.util.List;

import garteto.binding.ContactListBaseBinding;
import garteto.binding.SearchBaseBinding;
import garteto.contact.ContactItemAdapter;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;
import garteto.value.KeyValue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMemberFragment extends BaseEventBusFragment<ContactListBaseBinding, SearchBaseBinding, GroupEditPresenter> {

    /**
     * The id is stored under PROFILE_ID and read back in onViewCreated, so the fragment must be
     * created here to have arguments.
     */
    public static GroupMemberFragment newInstance(final String id) {
        final GroupMemberFragment groupMemberFragment = new GroupMemberFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("PROFILE_ID", id);
        groupMemberFragment.setArguments(arguments);
        return groupMemberFragment;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.group_members_toolbar;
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
    public boolean isActivityScoped() {
        return true;
    }

    /**
     * A null title shows the add_member string; any other value, including an empty one, is shown
     * as given.
     */
    @Override
    public void setToolbarTitle(final String s) {
        this.toolbarBinding.getValue().setQuery((s == null) ? this.getString(R.string.add_member) : s);
    }

    @Override
    public void onToolbarBound(final SearchBaseBinding searchBaseBinding) {
        searchBaseBinding.setSearchViewModel(this.viewModel);
        // Opening the search sets the loading flag and focuses the input; closing it leaves the
        // screen instead of clearing the filter.
        searchBaseBinding.setContactViewModel(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                ((GroupEditPresenter) viewModel).setLoading(true);
                searchBaseBinding.searchInput.requestFocus();
            }

            @Override
            public void onSearchClosed() {
                goBack();
            }
        });
    }

    @Override
    public Class<GroupEditPresenter> getViewModelClass() {
        return GroupEditPresenter.class;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        final ContactItemAdapter adapter = new ContactItemAdapter(this.getDataBindingComponent(), new ContactItemAdapter.ContactItemListener() {
            @Override
            public void onItemClicked(ProfileModel profile) {
                // The cap check applies only to items not yet chosen, so at the cap a deselection
                // still works. Example: 9998 members plus 2 chosen items is 10000, so tapping an
                // unchosen item shows the error.
                if (!((GroupEditPresenter) viewModel).containsItem(profile) && ((GroupEditPresenter) viewModel).getMemberCount() + ((GroupEditPresenter) viewModel).getItemCount() >= 10000L) {
                    showErrorWithArgs(R.string.group_member_limit_error, 10000);
                    return;
                }
                // Past the cap check, a chosen contact is removed and any other is added.
                if (((GroupEditPresenter) viewModel).containsItem(profile)) {
                    ((GroupEditPresenter) viewModel).removeItem(profile);
                } else {
                    ((GroupEditPresenter) viewModel).addItem(profile);
                }


            }

            @Override
            public void onItemLongClicked(ProfileModel profile) {

            }

            @Override
            public void onItemAction(ProfileModel profile) {

            }
        });
        this.binding.getValue().setModel(this.viewModel);
        // updateAdapter reaches the adapter through this holder and does nothing when it yields
        // null.
        final FragmentScopedValue<ContactItemAdapter> adapterValue = new FragmentScopedValue<ContactItemAdapter>(this, adapter);

        this.binding.getValue().contactList.setItemAnimator(null);
        this.binding.getValue().contactList.setAdapter(adapter);
        // ignoreItem does nothing, so the avatar value is observed but not used on this screen.
        this.viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), (p) -> ignoreItem(p));
        ((GroupEditPresenter) this.viewModel).getConversations().observe(getViewLifecycleOwner(), (p) -> updateAdapter(adapterValue, p));
        // The group id is set only after both observers are attached.
        this.viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        this.binding.getValue().setContactPresenter(new ContactSelectListener() {

            @Override
            public void onSelect() {
                refreshMemberList();
            }

        });

        this.toolbarBinding.getValue().searchInput.addTextChangedListener((TextWatcher) new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                // Only text with a non-blank character is sent; null, empty or whitespace-only
                // input, such as two spaces, sends null.
                if (toolbarBinding.getValue().searchInput.getText() != null && StringUtils.isNotBlank(toolbarBinding.getValue().searchInput.getText().toString())) {
                    final String string = toolbarBinding.getValue().searchInput.getText().toString();
                    ((GroupEditPresenter) viewModel).setQuery(string);
                } else {
                    ((GroupEditPresenter) viewModel).setQuery((String) null);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                LOG.debug("afterTextChanged");
            }
        });
    }

    private static void ignoreItem(ProfileModel contact) {

    }

    private static void updateAdapter(FragmentScopedValue<ContactItemAdapter> adapter,
                                      List<ProfileModel> list) {
        if (adapter.getValue() == null) {
            return;
        }
        adapter.getValue().submitList(list);
    }

    /**
     * Nothing is sent while no contact is chosen; otherwise loadMembers receives the refresher,
     * which goes back when its reload runs.
     */
    private void refreshMemberList() {
        if (viewModel.getItemCount() == 0) {

            return;
        }
        viewModel.loadMembers(new GroupMemberFragmentRefresher(this));
    }

    /**
     * Runs on the main thread in posting order; the screen closes only when the presenter's
     * isTitleAllowed accepts the event key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(final KeyValue keyValue) {
        if (viewModel.isTitleAllowed(keyValue.getKey())) {
            navigator.close();
        }
    }
}
