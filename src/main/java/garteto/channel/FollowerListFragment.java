/*
 * Lets the user pick contacts to add to a channel, with search and a cap on total size. The id
 * passed to newInstance goes to ChannelPresenter.forceTitle, and the presenter's conversations
 * LiveData fills a ContactItemAdapter. Clicking an item toggles it in the presenter's selection
 * unless the cap would be passed. The select action saves the selection and leaves the screen once
 * saving reports back. A KeyValueUpdateEvent whose key passes isTitleAllowed closes the screen.
 */
package garteto.channel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;
import im.bato.contact.ContactSelectListener;
import garteto.contact.ContactItemAdapter;
import garteto.binding.ContactListBaseBinding;
import garteto.binding.ContactSearchBaseBinding;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;
import garteto.event.KeyValueUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowerListFragment extends BaseEventBusFragment<ContactListBaseBinding, ContactSearchBaseBinding, ChannelPresenter> {


    /**
     * The id is kept under PROFILE_ID and read back in onViewCreated for forceTitle, so both
     * places must use the same key.
     */
    public static FollowerListFragment newInstance(String profileId) {
        FollowerListFragment fragment = new FollowerListFragment();

        final Bundle args = new Bundle();
        args.putString("PROFILE_ID", profileId);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.contact_chooser_fragment;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.channel_followers_toolbar;
    }

    /**
     * A null title shows the add-follower label; other titles are shown as given.
     */
    @Override
    public void setToolbarTitle(String title) {
        toolbarBinding.getValue()
                .setQuery(title == null ? getString(R.string.add_follower) : title);
    }

    /**
     * Opening search sets the presenter's loading flag and focuses the input; closing search
     * navigates back.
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
    public boolean isActivityScoped() {
        return true;
    }

    @Override
    public Class<ChannelPresenter> getViewModelClass() {
        return ChannelPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ContactItemAdapter adapter = new ContactItemAdapter(getDataBindingComponent(),
                new ContactItemAdapter.ContactItemListener() {

                    // Long clicks and item actions have no effect on this screen.
                    @Override
                    public void onItemLongClicked(ProfileModel t) {
                    }

                    @Override
                    public void onItemClicked(ProfileModel item) {
                        // Once the existing members plus the pending selection reach 1,000,000,
                        // a click on an unchosen item is refused; a deselection still works. For
                        // example, 999,999 members plus 1 selected item is 1,000,000.
                        if (!viewModel.containsItem(item) && viewModel.getMemberCount() + viewModel.getItemCount() >= 1000000) {
                            showErrorWithArgs(R.string.channel_follower_limit_error, 1000000);
                        } else {
                            // Below the cap the click toggles: a chosen item is removed, any other
                            // is added.
                            if (viewModel.containsItem(item)) {
                                viewModel.removeItem(item);
                            } else {
                                viewModel.addItem(item);
                            }
                        }
                    }

                    @Override
                    public void onItemAction(ProfileModel item) {
                    }
                });

        binding.getValue().setModel(viewModel);

        final FragmentScopedValue<ContactItemAdapter> scopedAdapter
                = new FragmentScopedValue<>(this, adapter);

        ContactListBaseBinding binding = this.binding.getValue();
        // With no item animator, submitted list changes appear without animation.
        binding.contactList.setItemAnimator(null);
        binding.contactList.setAdapter(adapter);

        // The avatar observer does nothing with each profile; the list observer forwards each
        // update to updateList, and both are attached before forceTitle.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), profile -> onMemberSelected(profile));
        viewModel.getConversations().observe(getViewLifecycleOwner(), profiles -> updateList(scopedAdapter, profiles));
        viewModel.forceTitle(
                getArguments().getString("PROFILE_ID")
        );

        // The select action goes through confirmIfNotEmpty, which ignores it while nothing is
        // chosen.
        this.binding.getValue().setContactPresenter(new ContactSelectListener() {
            @Override
            public void onSelect() {
                confirmIfNotEmpty();
            }
        });

        this.toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text clears the filter with setQuery(null); other text is sent as
                // is, so typing "a" filters and deleting it back to an empty field sends null.
                if (FollowerListFragment.this.toolbarBinding.getValue().searchInput.getText() != null
                        && StringUtils.isNotEmpty(FollowerListFragment.this.toolbarBinding.getValue().searchInput.getText().toString())) {

                    final String query = FollowerListFragment.this.toolbarBinding.getValue().searchInput.getText().toString();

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

    /**
     * Skips the update when the scoped adapter is null.
     */
    private static void updateList(FragmentScopedValue<ContactItemAdapter> scopedAdapter, List<ProfileModel> profiles) {
        if (scopedAdapter.getValue() != null) {
            scopedAdapter
                    .getValue()
                    .submitList(profiles);
        }
    }

    private static void onMemberSelected(ProfileModel model) {

    }

    /**
     * With zero chosen items this returns before saveSelection; otherwise the screen closes only
     * after the callback's reload runs, which posts goBack through the main-thread executor.
     */
    private void confirmIfNotEmpty() {
        if (0 == viewModel.getItemCount()) {

            return;
        }

        viewModel.saveSelection(new ViewHelper() {

            private void closeScreen() {
                goBack();
            }

            @Override
            protected void reload() {

                appManager.getMainThread().execute(this::closeScreen);
            }
        });
    }

    /**
     * Runs on the main thread in posting order; an event whose key isTitleAllowed accepts closes
     * the screen through the navigator, and other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueUpdateEvent event) {
        if (viewModel.isTitleAllowed(event.getKey())) {
            navigator.close();
        }
    }
}
