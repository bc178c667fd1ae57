/*
 * A screen for picking one member of a group to block. The group id arrives as the PROFILE_ID
 * argument and reaches the view model through forceTitle. The search box feeds setQuery, and the
 * view model's listData fills a MemberListAdapter. Taps toggle the chosen member within
 * blockLimit. The select control sends the block request through applyBlockAction with a
 * GroupBlockFragmentRefresher, which goes back when its reload runs. An EventBus KeyValue whose
 * key the view model accepts closes the screen.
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
import garteto.format.StringUtils;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;
import garteto.value.KeyValue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBlockFragment2 extends BaseEventBusFragment<ContactListBaseBinding, SearchBaseBinding, GroupBlockViewModel2> {

    /**
     * The most members that may be chosen at once; applyBlockAction blocks only the first chosen
     * item.
     */
    private static int blockLimit = 1;

    /**
     * The id is stored under PROFILE_ID and read back in onViewCreated, so the fragment must be
     * created here to have arguments.
     */
    public static GroupBlockFragment2 newInstance(final String id) {
        final GroupBlockFragment2 groupBlockFragment = new GroupBlockFragment2();
        final Bundle arguments = new Bundle();
        arguments.putString("PROFILE_ID", id);
        groupBlockFragment.setArguments(arguments);
        return groupBlockFragment;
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

    /**
     * A null title shows the add_block string; any other value, including an empty one, is shown
     * as given.
     */
    @Override
    public void setToolbarTitle(final String s) {
        this.toolbarBinding.getValue().setQuery((s == null) ? this.getString(R.string.add_block) : s);
    }

    @Override
    public void onToolbarBound(final SearchBaseBinding searchBaseBinding) {
        searchBaseBinding.setSearchViewModel(this.viewModel);
        // Opening the search sets the loading flag and focuses the input; closing it leaves the
        // screen instead of clearing the filter.
        searchBaseBinding.setContactViewModel(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                ((GroupBlockViewModel2) viewModel).setLoading(true);
                searchBaseBinding.searchInput.requestFocus();
            }

            @Override
            public void onSearchClosed() {
                goBack();
            }
        });
    }

    @Override
    public Class<GroupBlockViewModel2> getViewModelClass() {
        return GroupBlockViewModel2.class;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        final MemberListAdapter adapter = new MemberListAdapter(this.getDataBindingComponent(), new MemberListAdapter.MemberActionListener() {
            @Override
            public void onMemberClick(GroupMember member) {
                // A chosen member is always removed; an unchosen one is added only while fewer
                // than blockLimit are chosen. With blockLimit 1 and one member chosen, tapping
                // another shows group_block_limit_error with 1, so the user must first deselect.
                if (((GroupBlockViewModel2) viewModel).containsItem(member)) {
                    ((GroupBlockViewModel2) viewModel).removeItem(member);
                } else if (((GroupBlockViewModel2) viewModel).getItemCount() < blockLimit) {
                    ((GroupBlockViewModel2) viewModel).addItem(member);
                } else {
                    showErrorWithArgs(R.string.group_block_limit_error, blockLimit);
                }


            }

            @Override
            public void onMemberLongClick(GroupMember member) {

            }
        });
        this.binding.getValue().setModel(this.viewModel);
        // updateAdapter reaches the adapter through this holder and does nothing when it yields
        // null.
        final FragmentScopedValue<MemberListAdapter> adapterValue = new FragmentScopedValue<MemberListAdapter>(this, adapter);

        this.binding.getValue().contactList.setItemAnimator(null);
        this.binding.getValue().contactList.setAdapter(adapter);
        this.viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), (p) -> ignoreItem(p));
        ((GroupBlockViewModel2) this.viewModel).getListData().observe(getViewLifecycleOwner(), (p) -> updateAdapter(adapterValue, p));
        // The group id is set after both observers are attached; in GroupBlockViewModel2 the title
        // change loads the unfiltered member list.
        this.viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        this.binding.getValue().setContactPresenter(new ContactSelectListener() {

            @Override
            public void onSelect() {
                refreshBlockList();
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
                    ((GroupBlockViewModel2) viewModel).setQuery(string);
                } else {
                    ((GroupBlockViewModel2) viewModel).setQuery(null);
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

    private static void updateAdapter(FragmentScopedValue<MemberListAdapter> adapter,
                                      List<GroupMember> list) {
        if (adapter.getValue() == null) {
            return;
        }
        adapter.getValue().submitList(list);
    }

    /**
     * Nothing is sent while no member is chosen. Otherwise the view model blocks the chosen member
     * and clears the selection, and the refresher goes back when its reload runs.
     */
    private void refreshBlockList() {
        if (viewModel.getItemCount() == 0) {
            return;
        }
        viewModel.applyBlockAction(new GroupBlockFragmentRefresher(this));
    }

    /**
     * Runs on the main thread in posting order; the screen closes only when the view model's
     * isTitleAllowed accepts the event key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(final KeyValue keyValue) {
        if (viewModel.isTitleAllowed(keyValue.getKey())) {
            navigator.close();
        }
    }
}
