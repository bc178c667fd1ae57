/*
 * Shows a searchable list of channel members and lets the user pick admins, up to the maxAdmins
 * limit. Typing in the toolbar's search input sets the view model's query, and the view model's
 * member list is pushed into a ContactItemBinder. Tapping a member adds it to or removes it from
 * the view model's selection. When the layout's select listener fires, refreshToolbar confirms a
 * non-empty selection, and the ViewHelper callback then goes back on the main thread. A
 * KeyValueEvent whose key the view model accepts closes the screen through the navigator, and
 * closing the search box also leaves the screen.
 */
package garteto.channel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactItemBinder;
import im.bato.contact.ContactSearchListener;
import im.bato.contact.ContactSelectListener;

import java.util.List;

import garteto.format.StringUtils;
import garteto.event.KeyValueEvent;
import garteto.model.MemberWithRole;
import garteto.contact.ItemBindingAdapter;
import garteto.binding.ContactListBaseBinding;
import garteto.binding.ContactSearchBaseBinding;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelAdminFragment extends BaseEventBusFragment<ContactListBaseBinding, ContactSearchBaseBinding, ContactSelectionViewModel> {

    /**
     * Cap on how many members toggleAdmin lets into the selection; it is also the format argument
     * of the limit error, so with 1 the error text is built with 1.
     */
    private static int maxAdmins = 1;

    /**
     * Stores the profile id under "PROFILE_ID". onViewCreated reads it back with getArguments()
     * and passes it to viewModel.forceTitle, so it relies on the bundle set here.
     */
    public static ChannelAdminFragment newInstance(String profileId) {

        ChannelAdminFragment fragment = new ChannelAdminFragment();

        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", profileId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Fragment-scoped handle on the list adapter; showAdmins reads it and skips the update while
     * its value is null.
     */
    private FragmentScopedValue<ContactItemBinder> adminAdapter;
    /**
     * Puts the title into the toolbar's query field, using the add_admin string when forceTitle is
     * null.
     */
    @Override
    public void setToolbarTitle(final String forceTitle) {
        toolbarBinding.getValue().setQuery(forceTitle == null ? this.getString(R.string.add_admin) : forceTitle);
    }

    @Override
    public void onToolbarBound(final ContactSearchBaseBinding binding) {
        binding.setSearchModel(viewModel);
        binding.setContactListener(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                viewModel.setLoading(true);
                binding.searchInput.requestFocus();
            }

            @Override
            public void onSearchClosed() {
                ChannelAdminFragment.this.goBack();
            }
        });
    }

    @Override
    public Class<ContactSelectionViewModel> getViewModelClass() {

        return ContactSelectionViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks on a row toggle that member in the selection; long clicks and item actions go to
        // the handlers below. Each bindable is cast to MemberWithRole, so the adapter must only
        // hold that type.
        ContactItemBinder adapter = new ContactItemBinder(getDataBindingComponent(), new ItemBindingAdapter.ItemActionListener() {
            @Override
            public void onItemLongClicked(Object bindable) {
                handleLongClick((MemberWithRole)bindable);
            }

            @Override
            public void onItemClicked(Object bindable) {
                toggleAdmin((MemberWithRole)bindable);
            }

            @Override
            public void onItemAction(Object bindable) {
                handleAction((MemberWithRole)bindable);
            }

            // Chooses one of three cases. A member already selected is removed. Otherwise it is
            // added only while the count is below maxAdmins. Example: with maxAdmins 1 and one
            // member selected, tapping a second member shows the limit error and leaves the
            // selection unchanged.
            private void toggleAdmin(MemberWithRole member) {
                if (viewModel.containsItem(member)){
                    viewModel.removeItem(member);
                }
                else if (viewModel.getItemCount() < maxAdmins) {
                    viewModel.addItem(member);
                }
                else {
                    ChannelAdminFragment.this.showErrorWithArgs(R.string.channel_admin_limit_error, maxAdmins);
                }
            }

            private void handleLongClick(MemberWithRole member) {
            }

            private void handleAction(MemberWithRole member) {
            }
        });

        binding.getValue().setModel(viewModel);
        this.adminAdapter = new FragmentScopedValue<>(this, adapter);
        // With no item animator, lists passed to submitList show without RecyclerView change
        // animations.
        binding.getValue().contactList.setItemAnimator(null);
        binding.getValue().contactList.setAdapter(adapter);
        // Both observers use the view's lifecycle owner, so they stop when the view is destroyed
        // and are not stacked if the view is created again.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), p -> ChannelAdminFragment.onProfileChanged(p));
        viewModel.getMembers().observe(getViewLifecycleOwner(), data -> this.showAdmins(data));
        viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        // The layout's select action is routed to refreshToolbar, which confirms the current
        // selection.
        binding.getValue().setContactPresenter(new ContactSelectListener() {
            @Override
            public void onSelect() {
                refreshToolbar();
            }

        });
        // Keeps the view model's query in step with the search input on every change.
        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than the CharSequence argument. Null,
                // empty or whitespace-only text, for example "   ", sets the query to null, and
                // any other text is passed on unchanged.
                if (toolbarBinding.getValue().searchInput.getText() != null && StringUtils.isNotBlank(toolbarBinding.getValue().searchInput.getText().toString())) {
                    final String query = toolbarBinding.getValue().searchInput.getText().toString();
                    viewModel.setQuery(query);
                }
                else {
                    viewModel.setQuery(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });
    }

    private static void onProfileChanged(final ProfileModel profile) {
    }

    /**
     * Hands the observed list to the adapter; nothing happens while the scoped adapter value is
     * null.
     */
    private void showAdmins(List<MemberWithRole> admins) {
        if(adminAdapter.getValue() == null){
            return;
        }
        adminAdapter.getValue().submitList(admins);
    }

    private void refreshToolbar() {
        // With nothing selected there is nothing to confirm, so the screen stays open.
        if (viewModel.getItemCount() == 0) {
            return;
        }
        // navigates back on the main thread once the selection has been saved
        viewModel.confirmSelection(new ViewHelper() {

            @Override
            protected void reload() {

                // reload posts the navigation through appManager's main-thread executor, so goBack
                // runs on the main thread whichever thread calls reload.
                ChannelAdminFragment.this.appManager.getMainThread().execute(() -> {
                    navigateBack();
                });
            }

            private void navigateBack() {

                ChannelAdminFragment.this.goBack();
            }
        });
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, always queued behind the post rather
     * than run inside it. The screen is closed only when viewModel.isTitleAllowed accepts the
     * event's key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueEvent event) {

        if (viewModel.isTitleAllowed(event.getKey())) {
            navigator.close();
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.channel_followers_toolbar;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_chooser_fragment;
    }
}
