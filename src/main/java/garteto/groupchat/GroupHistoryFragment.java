/*
 * Group-chat screen built on BaseConversationFragment with GroupConversationPresenter as its view
 * model. It adds a delete-history menu entry and asks for confirmation in a dialog, then calls the
 * presenter's getAvatarFile, which clears the conversation. It subscribes to EventBus events
 * delivered on the main thread in order. Each handler first uses viewModel.isCurrentUser to check
 * that the event concerns this chat and ignores it otherwise. Key and member events lead to
 * requestRefresh, and a TokenHolder event for this chat pops the back stack.
 */
package garteto.groupchat;

import android.view.Menu;
import android.view.MenuItem;

import im.bato.R;
import im.bato.common.ActionListener;

import garteto.value.ApiKeyHolder;
import garteto.value.GroupMemberChangedEvent;
import garteto.event.GroupReadOnlyMemberAddedEvent;
import garteto.event.GroupReadOnlyMemberRemovedEvent;
import garteto.value.TokenHolder;
import garteto.format.StringUtils;
import garteto.messages.BaseConversationFragment;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupHistoryFragment extends BaseConversationFragment<GroupConversationPresenter> {

    /**
     * The inherited newArguments packs the values into the fragment's arguments, which Android
     * keeps when it re-creates the fragment.
     */
    public static GroupHistoryFragment newInstance(String chatId, long timestamp, boolean sticky) {
        GroupHistoryFragment chatHistoryFragment = new GroupHistoryFragment();
        chatHistoryFragment.setArguments(newArguments(chatId, timestamp, sticky));
        return chatHistoryFragment;
    }

    @Override
    protected void buildMenu(ProfileModel profile) {
        // The delete entry is added only when the presenter has a latest message, but the click
        // listener is installed either way.
        if (viewModel.getLastMessage() != null) {
            toolbarHelper.getMenu().add(Menu.FIRST, R.id.menu_delete_history, Menu.FIRST, StringUtils.applyDefaultSpans((CharSequence) getString(R.string.delete_history)));
        }
        toolbarHelper.setOnMenuItemClickListener(this::onDeleteHistoryClicked);
    }

    /**
     * Returns true for any item, so every menu click counts as handled, even one that is not the
     * delete entry.
     */
    private boolean onDeleteHistoryClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_history) {
            showConfirmWithColor(getString(R.string.delete_group_history_dialog_content), R.color.red2, new ActionListener() {
                @Override
                public void onAccept() {
                    // On success a confirmation string is shown; on failure the error is only
                    // logged and the user sees nothing.
                    viewModel.getAvatarFile(new ViewHelper() {

                        @Override
                        protected void reload() {
                            showMessageWithArgs(R.string.request_done_successfully);
                        }

                        @Override
                        protected void showError() {
                            logger.error("Failed to clear history ");
                        }
                    });

                }

                // Dismissing the dialog leaves the history untouched.
                @Override
                public void onDismiss() {
                }
            });
        }
        return true;
    }

    @Override
    protected void launchPicker(boolean isCamera) {
        super.launchPicker(isCamera);
        // On the camera path the host is also refreshed and the content layout hidden, after the
        // base picker has been launched.
        if (isCamera) {
            refreshHost();
            hideContentLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ApiKeyHolder event) {
        // Events for other chats are dropped here, so each fragment refreshes only for its own
        // chat.
        if (!viewModel.isCurrentUser(event.getApiKey()))
            return;
        viewModel.requestRefresh();
    }

    @Override
    public Class<GroupConversationPresenter> getViewModelClass() {
        return GroupConversationPresenter.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberChangedEvent event) {
        if (viewModel.isCurrentUser(event.getMessage()))
            viewModel.requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupReadOnlyMemberAddedEvent event) {
        if (!viewModel.isCurrentUser(event.getMessage()))
            return;

        // A read-only change for another member is logged and ignored; only a change to the
        // logged-in user's own membership refreshes the screen.
        if (!event.getMemberId().equals(getEventTracker().getCurrentProfile().getUserId())) {
            LOG.warn("group read only member add event received{}, but associated member is not the logged in user", event.getMemberId());
            return;
        }

        viewModel.requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupReadOnlyMemberRemovedEvent event) {
        if (!viewModel.isCurrentUser(event.getMessage()))
            return;

        // Mirrors the add handler: the same chat check, then the same member check, then a
        // refresh.
        if (!event.getMemberId().equals(getEventTracker().getCurrentProfile().getUserId())) {
            LOG.warn("group read only member add event received{}, but associated member is not the logged in user", event.getMemberId());
            return;
        }

        viewModel.requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(TokenHolder event) {
        // The group was deleted or the user left it, so its screens are closed.
        if (viewModel.isCurrentUser(event.getToken()))
            navigator.popBackStack();
    }
}
