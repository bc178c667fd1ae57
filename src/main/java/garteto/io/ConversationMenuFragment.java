/*
 * Fragment for a user conversation that adds delete-history and delete-conversation entries to the
 * toolbar menu, each run after a red confirmation dialog. Both actions call
 * ConversationInfoPresenter and handle the result in a ViewHelper. Clearing history empties the
 * adapter, shows a message and calls applyHostLock. Deleting the conversation shows a message and
 * leaves the screen via the main thread.
 */
package garteto.io;

import android.view.MenuItem;

import im.bato.R;
import im.bato.common.ActionListener;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;
import garteto.format.StringUtils;
import garteto.messages.BaseConversationFragment;
import garteto.messages.ConversationAdapter;

public class ConversationMenuFragment extends BaseConversationFragment<ConversationInfoPresenter> {

    /**
     * Arguments are packed by the base class's newArguments and set on the fragment, so it can be
     * recreated from them.
     */
    public static ConversationMenuFragment newInstance(String userId, long messageIndex, boolean autoMode) {
        ConversationMenuFragment fragment = new ConversationMenuFragment();
        fragment.setArguments(newArguments(userId, messageIndex, autoMode));
        return fragment;
    }

    @Override
    protected void buildMenu(ProfileModel channelInfo) {
        // Delete history appears only when a last message exists, and delete conversation only for
        // deletable chats. Both sit in group 1, with orders 1 and 2.
        if (this.viewModel.getLastMessage() != null) {
            this.toolbarHelper.getMenu().add(1, R.id.menu_delete_history, 1, StringUtils.applyDefaultSpans((CharSequence) getString(R.string.delete_history)));
        }
        if (channelInfo.isDeletable()) {
            this.toolbarHelper.getMenu().add(1, R.id.menu_delete_conversation, 2, StringUtils.applyDefaultSpans((CharSequence) getString(R.string.delete_conversation)));
        }
        this.toolbarHelper.setOnMenuItemClickListener(item -> this.onMenuItemClick(item));
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_delete_conversation:
                this.confirmDeleteSelected();
                break;
            case R.id.menu_delete_history:
                this.showSendButton();
                break;
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    private void showSendButton() {
        this.showConfirmWithColor(this.getString(R.string.delete_history_dialog_content), R.color.red2, new ActionListener() {
            @Override
            public void onAccept() {
                ((ConversationInfoPresenter)ConversationMenuFragment.this.viewModel).getAvatarFile((ResultCallback)new ViewHelper() {
                    @Override
                    protected void reload() {
                        ((ConversationAdapter)ConversationMenuFragment.this.adapterHolder.getValue()).clearMessages();
                        ConversationMenuFragment.this.showMessageWithArgs(R.string.request_done_successfully, new Object[0]);
                        ConversationMenuFragment.this.applyHostLock();
                    }
                    
                    @Override
                    protected void showError() {}
                });
            }
            
            @Override
            public void onDismiss() {
            }
        });
    }

    private void confirmDeleteSelected() {
        this.showConfirmWithColor(this.getString(R.string.delete_conversation_dialog_content), R.color.red2, new ActionListener() {
            @Override
            public void onAccept() {
                ((ConversationInfoPresenter)ConversationMenuFragment.this.viewModel).deleteConversation(new ViewHelper() {
                    @Override
                    protected void reload() {
                        ConversationMenuFragment.this.showMessageWithArgs(R.string.request_done_successfully, new Object[0]);
                        // goBack is posted to the main thread executor, so the fragment closes
                        // there whatever thread delivered the callback.
                        ConversationMenuFragment.this.appManager.getMainThread().execute(() -> finish());
                    }

                    private void finish() {
                        ConversationMenuFragment.this.goBack();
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
    }
    
    @Override
    public Class<ConversationInfoPresenter> getViewModelClass() {
        // Tells the base fragment which view model class to obtain for viewModel.
        return ConversationInfoPresenter.class;
    }
}
