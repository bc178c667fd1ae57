/*
 * Shows a group's profile in a bottom sheet built on ImageBottomSheetFragment, with the binding's
 * contentFrame and avatarView as the image container and view. The group id travels in the
 * PROFILE_ID argument set by newInstance. onViewCreated passes it to the presenter with
 * forceTitle, and the click handlers read the id back through viewModel.getTitle(). Those handlers
 * open other group screens through the navigator, or, after a confirmation dialog, ask the
 * presenter to leave the group or delete the conversation. EventBus subscribers on the main thread
 * pass ids from incoming events to updateTitle, and a TokenHolder event accepted by isTitleAllowed
 * closes the sheet.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.ImageBottomSheetFragment;

import garteto.binding.UserProfileBinding;
import garteto.group.GroupMemberRemovedEvent;
import garteto.metadata.MetadataUpdatedEvent;
import garteto.value.ApiKeyHolder;
import garteto.value.GroupAvatarChangedEvent;
import garteto.value.GroupMemberChangedEvent;
import garteto.value.GroupMessageDeletedEvent;
import garteto.value.KeyValue;
import garteto.value.TokenHolder;
import garteto.value.ValuePair;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The second type parameter must name the same presenter class that getViewModelClass returns,
 * since viewModel is used as a GroupProfilePresenter below.
 */
public class GroupProfileFragment extends ImageBottomSheetFragment<UserProfileBinding, GroupProfilePresenter> {

    @Override
    public Class<GroupProfilePresenter> getViewModelClass() {
        return GroupProfilePresenter.class;
    }

    @Override
    protected FrameLayout getImageContainer() {
        return binding.getValue().contentFrame;
    }

    @Override
    protected AppCompatImageView getImageView() {
        return binding.getValue().avatarView;
    }

    /**
     * The id is stored under the PROFILE_ID key that onViewCreated reads, so both places must use
     * the same key string. Fragment arguments are kept by the framework when it re-creates the
     * fragment.
     */
    public static GroupProfileFragment newInstance(String id) {
        final GroupProfileFragment fragment = new GroupProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindItem(ProfileModel item) {
        // Pushes the loaded ProfileModel into the layout binding as its settings variable.
        binding.getValue().setSettings(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated is called before viewModel and binding are used below, so the base
        // setup comes first.
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, null is passed to forceTitle. Every handler below reads the id
        // through viewModel.getTitle(), and the presenter sends that same value as the group id.
        viewModel.forceTitle(getArguments() != null ? getArguments().getString("PROFILE_ID") : null);
        // The screen each handler opens is fixed by this code, not by its name: onMute opens group
        // admins, onUnmute the blocked list, onPin the members, and onUnpin the edit-group screen.
        binding.getValue().setProfile(new GroupInfoClickHandler() {

            @Override
            public void onBack() {
                goBack();
            }

            @Override
            public void onMute() {
                navigator.showGroupAdmins(viewModel.getTitle());
            }

            @Override
            public void onUnmute() {
                navigator.showGroupBlocked(viewModel.getTitle());
            }

            @Override
            public void onPin() {
                navigator.showGroupMembers(viewModel.getTitle());
            }

            @Override
            public void onAddMembers() {
                navigator.showAddMembers(viewModel.getTitle());
            }

            @Override
            public void onUnpin() {
                navigator.showEditGroup(viewModel.getTitle());
            }

            @Override
            public void onExportLink() {
                // LiveData.getValue() returns null when no value has been posted yet, and in that
                // case null is handed to shareChannel.
                navigator.shareChannel(getHostActivity(), viewModel.getAvatarLiveData().getValue());
            }

            @Override
            public void onLeaveGroup() {
                // The leave request is sent only when the user accepts the red confirmation;
                // onDismiss does nothing. The ViewHelper passed as the callback shows
                // request_done_successfully from its reload hook.
                showConfirmWithColor(getString(R.string.leave_group_dialog_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.leaveGroup(new ViewHelper() {
                            @Override
                            protected void reload() {
                                showMessageWithArgs(R.string.request_done_successfully);
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }

            @Override
            public void onDeleteConversation() {
                // Same confirm-then-call pattern as leaving. The presenter sends a delete request
                // for the id from getTitle().
                showConfirmWithColor(getString(R.string.delete_conversation_group_dialog_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.deleteConversation(new ViewHelper() {
                            @Override
                            protected void reload() {
                                showMessageWithArgs(R.string.request_done_successfully);
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    /**
     * With MAIN_ORDERED, each subscriber runs on the main thread in posting order. Events arrive
     * only while this fragment is registered with EventBus. Most handlers just pass the id carried
     * by the event to updateTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ApiKeyHolder e) {
        viewModel.updateTitle(e.getApiKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(TokenHolder e) {
        // Instead of refreshing, a token accepted by isTitleAllowed closes this screen by popping
        // the back stack.
        if (viewModel.isTitleAllowed(e.getToken())) {
            navigator.popBackStack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberChangedEvent e) {
        viewModel.updateTitle(e.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberRemovedEvent e) {
        viewModel.updateTitle(e.getGroupId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(MetadataUpdatedEvent e) {
        viewModel.updateTitle(e.getConversationId());
    }

    /**
     * For the generic ValuePair and KeyValue events, the first element or the key is what goes to
     * updateTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ValuePair e) {
        viewModel.updateTitle(e.getFirst());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValue e) {
        viewModel.updateTitle(e.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMessageDeletedEvent e) {
        viewModel.updateTitle(e.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupAvatarChangedEvent e) {
        viewModel.updateTitle(e.getData());
    }

    @Override
    public int getLayoutId() {
        // The layout must provide contentFrame and avatarView, because the image getters read them
        // from the binding.
        return R.layout.group_profile_fragment;
    }
}
