/*
 * Handles the reply and mark-as-read buttons of message notifications. Each broadcast first gets
 * its services injected, then reads the profile id, message id, notification id and any typed
 * reply from the extras that NotificationHelper.createActionIntent puts on the intent. A reply is
 * sent as a text message and the conversation marked viewed; mark-as-read picks the message, group
 * or channel service by chat type and cancels the notification only once that request reports
 * success.
 */
package im.bato.common;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import garteto.presenter.BasePresenter;
import garteto.channel.ChannelService;
import garteto.di.FragmentInjectable;
import garteto.format.StringUtils;
import garteto.groupmember.GroupService;
import garteto.manager.MessageManager;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.profile.ProfileService;

public class NotificationActionBroadcastReceiver extends BroadcastReceiver implements FragmentInjectable {

    @Inject
    ProfileService profileManager;

    @Inject
    MessageManager messageSender;

    @Inject
    GroupService groupService;

    @Inject
    ChannelService channelService;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fields are filled here on every broadcast, so this must stay before the first use of any
        // injected service below.
        dagger.android.AndroidInjection.inject(this, context);

        String message = readReply(intent);
        String profileId = intent.getStringExtra("PROFILE_ID");
        String messageId = intent.getStringExtra("MESSAGE_ID");
        // -1 when the extra is absent; that value is then passed on to cancelNotification.
        int notificationId = intent.getIntExtra("KEY_NOTIFICATION_ID", -1);

        // Reply path: a null reply (no RemoteInput results, or no KEY_REPLY text) does nothing,
        // and the notification stays shown.
        if ("ACTION_MESSAGE_REPLY".equals(intent.getAction())) {      /* Message Reply */
            if (message != null) {
                // An empty MESSAGE_ID is sent as null.
                messageSender.createOwnTextMessage(message, profileId, StringUtils.isEmpty(messageId) ? null : messageId);
                messageSender.markAsViewed(profileId, new BasePresenter() {
                    @Override
                    protected void reload() {
                        logger.debug("message view request done successfully");
                    }

                    @Override
                    protected void showError() {
                        logger.error("message view request execution failed");
                    }
                });
                // Cancelled at once, without waiting for the markAsViewed result, unlike the
                // mark-as-read path where cancelling happens in reload.
                cancelNotification(context, notificationId);
            }
        } else if ("ACTION_MESSAGE_MARK_AS_READ".equals(intent.getAction())) {    /* Message Mark As Read */
            // The profile type picks the service; a type matched by none of the branches sends no
            // request and leaves the notification shown.
            ProfileModel profile = profileManager.getProfile(profileId);

            // Users and bots share the one-to-one markAsViewed call.
            if (profile.type == ChatType.USER ||
                    profile.type == ChatType.BOT) {          /* Conversation */

                messageSender.markAsViewed(profileId, new BasePresenter() {
                    @Override
                    protected void reload() {
                        cancelNotification(context, notificationId);
                    }

                    @Override
                    protected void showError() {
                        logger.error("Failed to set as read in one to one message");
                    }
                });
            } else if (profile.type == ChatType.GROUP) {        /* Group Message */

                // Groups also need the current user's id from the profile service.
                groupService.markMessagesViewed(profileId, profileManager.getUserId(),
                        new BasePresenter() {
                            @Override
                            protected void reload() {
                                cancelNotification(context, notificationId);
                            }

                            @Override
                            protected void showError() {
                                logger.error("Failed to set as read in group message");
                            }
                        });
            } else if (profile.type == ChatType.CHANNEL) {  /* CHANNEL */
                channelService.markMessagesViewed(profileId, new BasePresenter() {
                    @Override
                    protected void reload() {
                        cancelNotification(context, notificationId);
                    }

                    @Override
                    protected void showError() {
                        logger.error("Failed to set as read in channel message");
                    }
                });
            }
        }
    }

    /**
     * Does nothing when the notification service is unavailable.
     */
    private void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Reads the text typed into the KEY_REPLY remote input; returns null when the intent carries
     * no remote input results or that key has no text.
     */
    private String readReply(Intent intent) {
        String reply = null;
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            CharSequence text = remoteInput.getCharSequence("KEY_REPLY");
            if (text != null) {
                reply = text.toString();
            }
        }
        return reply;
    }
}
