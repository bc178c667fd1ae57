/*
 * Lists a channel's followers, whose id arrives in the PROFILE_ID argument, with a search box in
 * the toolbar and an add button that opens the add-followers screen. FollowerListViewModel
 * supplies the member list, which is pushed into a FollowerAdapter, and every text change in the
 * search box becomes its query. A long press lets a manager or admin open a sheet to change a
 * follower's admin role or remove them after confirmation. Channel follower and key-value events
 * from the event bus are passed to updateTitle with the event's key.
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
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;

import java.util.List;

import garteto.binding.ContactSearchBaseBinding;
import garteto.binding.ItemUserInfoBinding;
import garteto.binding.RecyclerListBaseBinding;
import garteto.model.ProfileModel;
import garteto.channelevent.ChannelFollowerAddEvent;
import garteto.event.KeyValueEvent;
import garteto.event.KeyValueUpdateEvent;
import garteto.channelevent.ChannelFollowerDeleteEvent;
import garteto.model.MemberWithRole;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowersFragment extends BaseEventBusFragment<RecyclerListBaseBinding, ContactSearchBaseBinding, FollowerListViewModel> {

    /**
     * The id goes under PROFILE_ID and is read back in onViewCreated.
     */
    public static FollowersFragment newInstance(String id) {
        Bundle b = new Bundle();
        b.putString("PROFILE_ID", id);
        FollowersFragment fragment = new FollowersFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public boolean shouldShowToolbar() {
        refreshHost();
        // When the search is open (the loading flag, set in onSearchOpened), it is closed and its
        // text cleared, and true is returned without asking the base class.
        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);
            toolbarBinding.getValue().searchInput.setText("");
            return true;
        }
        return super.shouldShowToolbar();
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the followers string.
        toolbarBinding.getValue().setQuery(title == null ? getString(R.string.followers) : title);
    }

    @Override
    public void onToolbarBound(ContactSearchBaseBinding binding) {
        binding.setSearchModel(viewModel);
        binding.setContactListener(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                // The loading flag doubles as the search-open flag that shouldShowToolbar checks.
                viewModel.setLoading(true);
                binding.searchInput.requestFocus();
            }

            @Override
            public void onSearchClosed() {
                // Closing the search leaves the screen rather than only hiding the box.
                goBack();
            }
        });
    }

    @Override
    public Class<FollowerListViewModel> getViewModelClass() {
        return FollowerListViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getValue().setAddListener(() -> openAddFollowers());
        binding.getValue().setFollowers(viewModel);
        FollowerAdapter adapter = new FollowerAdapter(getDataBindingComponent(), new FollowerAdapter.FollowerLongClickListener() {
            @Override
            public void onFollowerLongClick(MemberWithRole follower) {
                // The sheet opens only for viewers who can manage or are admins, and never for the
                // owner or oneself; otherwise the long press shows nothing.
                if (viewModel.canManage() || viewModel.isAdmin()) {
                    if ((!follower.isOwner()) && (!follower.isSelf())) {
                        ItemUserInfoBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.channel_follower_dialog, null, false,
                                getDataBindingComponent());
                        dialogBinding.setUserInfo(follower);
                        BottomSheetDialog sheet = createBottomSheet(dialogBinding, true);
                        dialogBinding.setProfile(new FollowerActions() {
                            @Override
                            public void makeAdmin() {
                                // makeAdmin sends removeMember for the follower's user id; on
                                // reload only a debug line is logged and the list is left as it
                                // is.
                                viewModel.removeMember(follower.getUserId(), new ViewHelper() {
                                    @Override
                                    protected void reload() {
                                        logger.debug("channel make follower admin request done successfully");
                                    }
                                });
                                // The sheet closes as soon as the request starts, not when it
                                // finishes.
                                sheet.dismiss();
                            }


                            @Override
                            public void removeAdmin() {
                                // removeAdmin sends addMember for the same user id and likewise
                                // only logs.
                                viewModel.addMember(follower.getUserId(), new ViewHelper() {
                                    @Override
                                    protected void reload() {
                                        logger.debug("channel make follower not admin request done successfully");
                                    }
                                });
                                sheet.dismiss();
                            }

                            @Override
                            public void deleteFollower() {
                                // Deletion asks for confirmation in red; on accept banMember runs
                                // with empty reload and error callbacks.
                                showConfirmWithColor(getString(R.string.delete_follower_confirmation_content),
                                        R.color.red2, new ActionListener() {
                                            @Override
                                            public void onAccept() {
                                                viewModel.banMember(follower.getUserId(), new ViewHelper() {
                                                    @Override
                                                    protected void reload() {
                                                    }

                                                    @Override
                                                    protected void showError() {
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                // The sheet closes right away while the confirmation stays open.
                                sheet.dismiss();
                            }
                        });
                        sheet.show();
                    }
                }
            }
        });
        // The adapter is held in a FragmentScopedValue; updateList returns early when its value is
        // null.
        FragmentScopedValue adapterHolder = new FragmentScopedValue<>(this, adapter);
        // With no item animator, list updates show without change animations.
        binding.getValue().recyclerView.setItemAnimator(null);
        binding.getValue().recyclerView.setAdapter(adapter);
        viewModel.getMembers().observe(getViewLifecycleOwner(), list -> updateList(adapterHolder, list));
        // Sets the channel id that openAddFollowers later reads through getTitle.
        viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        // The avatar observer's handler, onMemberSelected, is empty.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), b -> onMemberSelected(b));
        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change sends the whole input text as the query.
                viewModel.setQuery(toolbarBinding.getValue().searchInput.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LOG.debug("afterTextChanged");
            }
        });
    }

    private void openAddFollowers() {
        navigator.showAddFollowers(viewModel.getTitle());
    }

    /**
     * Raw types: the list is handed to the adapter unchecked.
     */
    private static void updateList(FragmentScopedValue holder, List list) {
        if (holder.getValue() == null) {
            return;
        }
        ((FollowerAdapter) holder.getValue()).submitList(list);
    }

    private static void onMemberSelected(ProfileModel model) {
    }

    /**
     * All four handlers run on the main thread in posting order and pass the event key to
     * updateTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelFollowerAddEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelFollowerDeleteEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueUpdateEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.channel_followers_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_follower_list_fragment;
    }

}
