/*
 * Shows a bot chat and drives its bot-specific actions through the BotPresenter held as viewModel.
 * The toolbar menu offers stop, delete-history and delete-conversation entries depending on
 * presenter and member state. Each entry opens a MaterialDialog whose positive button calls into
 * the presenter, passing an anonymous ViewHelper whose reload override holds the follow-up step.
 * Stopping chains two presenter calls: onCancelBot, then, from its reload, onBotStarted, which
 * calls onRestartBot and reports the stop. onActivityResult splits off request code 1 into the
 * payment path, and two EventBus subscriptions act only when canHandle accepts the event's value.
 */
package garteto.bot;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import im.bato.R;
import im.bato.common.ui.FontManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import garteto.format.SessionStore;
import garteto.format.StringUtils;
import garteto.holder.LabelHolder;
import garteto.holder.NameHolder;
import garteto.messages.BaseConversationFragment;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BotFragment extends BaseConversationFragment<BotPresenter> {

    /**
     * Packs chatKey, date and centered with the base class's newArguments and attaches the bundle
     * before the fragment is returned.
     */
    public static BotFragment newInstance(String chatKey, long date, boolean centered) {
        BotFragment botFragment = new BotFragment();
        Bundle args = newArguments(chatKey, date, centered);
        botFragment.setArguments(args);
        return botFragment;
    }

    @Override
    public Class<BotPresenter> getViewModelClass() {
        return BotPresenter.class;
    }

    /**
     * Starts the bot; once the start call reports back, the refresh is posted to the main-thread
     * executor instead of being run inside the callback.
     */
    @Override
    protected void onEndAction() {
        viewModel.onStartBot(new ViewHelper() {
            @Override
            protected void reload() {
                logger.debug("bot start request done successfully");
                appManager.getMainThread().execute(() -> viewModel.requestRefresh());
            }
        });
    }

    /**
     * First step of the stop flow reached from onStopBotConfirmed: the presenter sends '/cancel',
     * and only from that call's reload does onBotStarted run, so the stop request always follows
     * the cancel message.
     */
    private void showSendButton() {
        viewModel.onCancelBot(new ViewHelper() {
            @Override
            protected void reload() {
                onBotStarted();
            }
        });
    }

    /**
     * Second step of the stop flow: onRestartBot builds a '/start' message and asks the bot
     * service to stop, and its reload logs, posts a refresh to the main thread and shows the
     * stopped notice. Within this class it is called only from showSendButton's reload.
     */
    protected void onBotStarted() {
        viewModel.onRestartBot(new ViewHelper() {
            @Override
            protected void reload() {
                logger.debug("bot stop request done successfully");
                appManager.getMainThread().execute(() -> viewModel.requestRefresh());
                showMessageWithArgs(R.string.bot_stopped_successfully);
            }
        });
    }

    @Override
    protected void buildMenu(ProfileModel member) {
        // Items join group 1 with orders 1 to 3, so they keep this order when some are left out;
        // the stop entry appears only while the member's started flag is set.
        if (viewModel.isBotRunning()) {
            toolbarHelper.getMenu().add(1, R.id.menu_bot_stop, 1,
                    StringUtils.applyDefaultSpans(getString(R.string.stop_bot)));
        }

        if (member.canDeleteHistory()) {
            toolbarHelper.getMenu().add(1, R.id.menu_delete_history, 2,
                    StringUtils.applyDefaultSpans(getString(R.string.delete_history)));
        }

        // The delete-conversation entry needs a message found by the presenter's getLastMessage
        // for this chat.
        if (viewModel.getLastMessage() != null) {
            toolbarHelper.getMenu().add(1, R.id.menu_delete_conversation, 3,
                    StringUtils.applyDefaultSpans(getString(R.string.delete_conversation)));
        }

        // The listener is set even when no item was added.
        toolbarHelper.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    /**
     * Every id, unknown ones included, returns true, so any click is reported as consumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_bot_stop:
                confirmDeleteSelected();
                return true;
            case R.id.menu_delete_history:
                showDeleteHistoryDialog();
                return true;
            case R.id.menu_delete_conversation:
                showContactDialog();
                return true;
            default:
                return true;
        }
    }

    /**
     * Asks before stopping; only the positive button continues, to onStopBotConfirmed. Both dialog
     * texts use the current app typeface.
     */
    private void confirmDeleteSelected() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.stop_bot_dialog_title)
                .content(R.string.stop_bot_dialog_content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .typeface(FontManager.getCurrentTypeface(), FontManager.getCurrentTypeface())
                .onPositive(this::onStopBotConfirmed)
                .show();
    }

    private void onStopBotConfirmed(MaterialDialog dialog, DialogAction which) {
        // The dialog is dismissed before the stop chain starts.
        dialog.dismiss();
        showSendButton();
    }

    private void showDeleteHistoryDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.delete_history_dialog_title)
                .content(R.string.delete_history_dialog_content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .typeface(FontManager.getCurrentTypeface(), FontManager.getCurrentTypeface())
                .onPositive(this::onDeleteHistoryConfirmed)
                .show();
    }

    /**
     * Runs as soon as the positive button is pressed; the presenter clears the history through
     * chatRepository.clearConversation.
     */
    private void onDeleteHistoryConfirmed(MaterialDialog dialog, DialogAction which) {
        viewModel.deleteHistory(new ViewHelper() {
            @Override
            protected void reload() {
                // nothing to do once the history is deleted
            }
        });
    }

    private void showContactDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.delete_conversation_dialog_title)
                .content(R.string.delete_conversation_dialog_content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .typeface(FontManager.getCurrentTypeface(), FontManager.getCurrentTypeface())
                .onPositive(this::onDeleteConversationConfirmed)
                .show();
    }

    private void onDeleteConversationConfirmed(MaterialDialog dialog, DialogAction which) {
        // Dismisses first, then asks the presenter to delete the whole conversation.
        dialog.dismiss();
        deleteConversation();
    }

    private void deleteConversation() {
        viewModel.deleteConversation(new ViewHelper() {
            @Override
            protected void reload() {
                // nothing to do once the conversation is deleted
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 1 is the payment flow; result 1 carries the payment data, anything else an error
        if (requestCode == 1) {
            if (resultCode == 1) {
                onPhotosPicked(data);
            } else {
                showPaymentError(data, resultCode);
            }
        } else {
            // Other request codes go to the base fragment unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPhotosPicked(Intent data) {
        // Payment data is sent only when both session tokens are present; if either is empty by
        // StringUtils.isEmpty2, the unknown-payment error is shown and the intent is never read.
        if (StringUtils.isEmpty2(SessionStore.getAccessToken()) || StringUtils.isEmpty2(SessionStore.getRefreshToken())) {
            showErrorWithArgs(R.string.payment_error_unknown);
            return;
        }
        // The 'enData' extra is passed on as is to sendPaymentData.
        String enData = data.getStringExtra("enData");
        viewModel.sendPaymentData(enData);
    }

    private void showPaymentError(Intent data, int resultCode) {
        // -1 means no error type was read: only result codes 2 and 5 read the 'errorType' extra,
        // which defaults to 0 when missing. Example: result 3 keeps -1 and shows the unknown
        // message; result 2 without the extra gives 0, which falls to default and shows the same
        // message.
        int errorNumber = -1;
        switch (resultCode) {
            case 2:
                errorNumber = data.getIntExtra("errorType", 0);
                break;
            case 5:
                errorNumber = data.getIntExtra("errorType", 0);
                break;
        }

        // Each listed error number maps to its own string; any other value, 0 included, shows the
        // unknown-payment message.
        switch (errorNumber) {
            case -1:
                showErrorWithArgs(R.string.payment_error_unknown);
                break;
            case 2:
                showErrorWithArgs(R.string.payment_error_time_out);
                break;
            case 1000:
                showErrorWithArgs(R.string.payment_error_no_connection);
                break;
            case 1001:
                showErrorWithArgs(R.string.payment_error_server_error);
                break;
            case 1002:
                showErrorWithArgs(R.string.payment_error_network_error);
                break;
            case 201:
                showErrorWithArgs(R.string.payment_error_canceled);
                break;
            case 2334:
                showErrorWithArgs(R.string.payment_error_device_is_rooted);
                break;
            default:
                showErrorWithArgs(R.string.payment_error_unknown);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NameHolder event) {
        // The input text is set to '/start' before getOldestMessage is called to build the message
        // that sendMessage sends.
        if (viewModel.canHandle(event.getValue())) {
            binding.getValue().messageInput.setText("/start");
            sendMessage(viewModel.getOldestMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(LabelHolder event) {
        // A matching event only triggers a presenter refresh.
        if (viewModel.canHandle(event.getValue())) {
            viewModel.requestRefresh();
        }
    }
}
