/*
 * Turns incoming messages into system notifications, one per chat profile. notifyMessages walks
 * the messages and, for each one that qualifies, schedules work on the main thread executor; that
 * work reloads the profile, its latest thumbnail id and the chat's stored messages, builds reply
 * and mark-as-read actions aimed at NotificationActionBroadcastReceiver, loads the avatar when
 * there is one, and posts. The notification id is the profile id's hash, so each new post replaces
 * that chat's earlier notification instead of adding another. The notification channel is created
 * again before every post.
 */
package im.bato.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import im.bato.AppExecutors;
import im.bato.BatoApplication;
import im.bato.R;
import im.bato.common.model.MessageType;
import im.bato.common.model.notification.NotificationType;
import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.NotificationMessages;
import garteto.format.StringUtils;
import garteto.groupmember.GroupService;
import garteto.model3.Message;
import garteto.manager.MessageManager;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.profile.ProfileService;

public class NotificationHelper {

    private ProfileService profileManager;
    private MessageManager messageRepository;
    private GroupService groupMessageRepository;
    /**
     * Downloads avatar thumbnails by id and answers through a ConversationLoadListener.
     */
    private MediaLoader conversationFileLoader;
    private AppExecutors appExecutors;
    /**
     * Used both by the builder and by createNotificationChannel; on API 26+ the two must match or
     * posts land in a channel that does not exist.
     */
    private static final String BATO_NOTIFICATION_CHANNEL_ID = "BATO_NOTIFICATION_CHANNEL";

    @Inject
    public NotificationHelper(ProfileService profileManager,
                              MessageManager messageRepository,
                              GroupService groupMessageRepository,
                              AppExecutors appExecutors,
                              MediaLoader conversationFileLoader) {
        this.profileManager = profileManager;
        this.messageRepository = messageRepository;
        this.groupMessageRepository = groupMessageRepository;
        this.conversationFileLoader = conversationFileLoader;
        this.appExecutors = appExecutors;
    }

    /**
     * A null context or empty list does nothing. Every qualifying message schedules its own
     * rebuild, so a list of three posts the same chat notification three times, each built from
     * the stored messages.
     */
    public void notifyMessages(Context context, String profileId, List<Message> messages) {
        if (context == null || CollectionUtils.isEmpty(messages)) return;
        for (Message message : messages) {
            notifyMessage(context, profileId, message);
        }
    }

    /**
     * Non-action messages always notify; ACTION messages notify only when their body parses to
     * GROUP_ADD or GROUP_MEMBER_ADD, and all other action types are dropped.
     */
    private void notifyMessage(Context context, String profileId, Message message) {
        if (message.type != MessageType.ACTION) {
            scheduleNotification(context, profileId);
        } else {
            NotificationType notificationType = NotificationType.getNotificationType(message.body);

            if (notificationType == NotificationType.GROUP_ADD) {      /* ACTION GROUP ADD */
                scheduleNotification(context, profileId);
            } else if (notificationType == NotificationType.GROUP_MEMBER_ADD) {      /* GROUP MEMBER ADD */
                String profileTargetId = AppUtils.getSecondField(message.body);
                String addTargetId = message.senderId;

                scheduleNotification(context, profileId);
            }
        }
    }

    /**
     * loadAndNotify runs later on the main thread executor, so the notification shows the stored
     * data at that moment rather than the message passed in.
     */
    private void scheduleNotification(Context context, String profileId) {
        appExecutors
                .getMainThread()
                .execute(() -> loadAndNotify(context, profileId));
    }

    private void loadAndNotify(Context context, String profileId) {
        ProfileModel profile = profileManager.getProfile(profileId);
        String thumbnailId = profileManager.getLatestThumbnailId(profileId);
        showProfileNotification(context, profileId, profile, thumbnailId);
    }

    private void showProfileNotification(Context context, String profileId,
                                         ProfileModel profile, String thumbnailId) {
        List<Message> messages = null;

        // Messages are fetched with Integer.MAX_VALUE as the limit; for other chat types the list
        // stays null and the check below returns.
        if (profile.type == ChatType.GROUP) {        /* GROUP */
            messages = groupMessageRepository.getPersistedMessages(profileId, Integer.MAX_VALUE);
        } else if (profile.type == ChatType.USER ||
                profile.type == ChatType.BOT) {    /* CONVERSATION OR BOT */
            messages = messageRepository.getMessages(profileId, Integer.MAX_VALUE);
        }

        // Stops when there is nothing to show; element 0 supplies the message id for the actions
        // and, in buildNotification, the content text.
        if (CollectionUtils.isEmpty(messages) || messages.get(0) == null) return;
        String messageId = messages.get(0).messageId;
        // This hash is also the request code of every PendingIntent built below, so a later
        // notification for the same profile updates those intents through FLAG_UPDATE_CURRENT
        // rather than creating new ones.
        int notificationId = profileId.hashCode();
        // The key KEY_REPLY must match the one readReply looks up in
        // NotificationActionBroadcastReceiver.
        RemoteInput remoteInput = new RemoteInput.Builder("KEY_REPLY")
                .setLabel(context.getString(R.string.notification_action_reply)).build();

        NotificationCompat.Action replyAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_reply, context.getString(R.string.reply),
                        createReplyIntent(context, profileId, messageId, notificationId))
                        .addRemoteInput(remoteInput)
                        .setAllowGeneratedReplies(true)
                        .build();

        NotificationCompat.Action markAsReadAction = new NotificationCompat.Action.Builder(
                R.drawable.ic_eye,
                context.getString(R.string.mark_as_read),
                createMarkAsReadIntent(context, profileId, messageId, notificationId))
                .build();
        // The callback runs either at once or after the avatar download; actions are attached only
        // on API 24+, and CHANNEL profiles get mark-as-read without reply.
        attachAvatarAndShow(context, thumbnailId, AppUtils.getDisplayName(context, profile), messages, new NotificationCallback() {
            @Override
            public void onNotificationBuilt(NotificationCompat.Builder build) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (profile.type != ChatType.CHANNEL) build.addAction(replyAction);
                    build.addAction(markAsReadAction);
                }

                // Tapping the notification body opens the chat through createViewIntent.
                build.setContentIntent(createViewIntent(context, profileId, notificationId));

                postNotification(context, build.build(), notificationId);
            }
        });
    }

    /**
     * Request code notificationId keeps one view intent per profile, and FLAG_IMMUTABLE stops
     * whoever fires it from filling in further extras.
     */
    private PendingIntent createViewIntent(Context context, String profileId, int notificationId) {
        ProfileModel profile = profileManager.getProfile(profileId);
        Intent viewIntent = new Intent();
        viewIntent.putExtra("PROFILE_ID", profile.id);
        viewIntent.putExtra("PROFILE_TYPE", profile.type.ordinal());
        viewIntent.setAction("im.bato.notification.VIEW");
        viewIntent.setPackage(context.getPackageName());
        // Limited to this package, so this app's activity handling "im.bato.notification.VIEW" receives it.
        // PROFILE_TYPE is the ChatType ordinal, so reordering ChatType changes what arrives.
        return PendingIntent.getActivity(context,
                notificationId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createMarkAsReadIntent(Context context,
                                                 String profileId, String messageId, int notificationId) {
        return createActionIntent(context, profileId, messageId, notificationId,
                "ACTION_MESSAGE_MARK_AS_READ");
    }

    private PendingIntent createReplyIntent(Context context,
                                            String profileId, String messageId, int notificationId) {
        return createActionIntent(context, profileId, messageId, notificationId,
                "ACTION_MESSAGE_REPLY");
    }

    /**
     * On API 24+ builds an explicit broadcast to NotificationActionBroadcastReceiver carrying the
     * given action and the three extras that receiver reads; below 24 it returns an intent equal
     * to createViewIntent's, though showProfileNotification attaches actions only on 24+.
     */
    private PendingIntent createActionIntent(Context context,
                                             String profileId, String messageId, int notificationId,
                                             String messageReply) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
            intent.setAction(messageReply);
            intent.putExtra("PROFILE_ID", profileId);
            intent.putExtra("MESSAGE_ID", messageId);
            intent.putExtra("KEY_NOTIFICATION_ID", notificationId);
            // The differing actions keep reply and mark-as-read intents apart even though both use
            // notificationId as request code.
            return PendingIntent.getBroadcast(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            ProfileModel profile = profileManager.getProfile(profileId);
            Intent viewIntent = new Intent();
            viewIntent.putExtra("PROFILE_ID", profile.id);
            viewIntent.putExtra("PROFILE_TYPE", profile.type.ordinal());
            viewIntent.setAction("im.bato.notification.VIEW");
            viewIntent.setPackage(context.getPackageName());
            return PendingIntent.getActivity(context,
                    notificationId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * The channel is created before every notify, because on API 26+ a notification posted to a
     * missing channel is not shown.
     */
    private void postNotification(Context context, Notification notification, int notificationId) {
        createNotificationChannel(context);
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    private void createNotificationChannel(Context context) {
        // Channels exist only from API 26; below that nothing is created and the builder's channel
        // id has no effect. Re-creating an existing channel only updates its name and description,
        // so changing sound, lights or vibration here does not reach an already installed channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "CH IM Notification Channel";
            String notificationChannelDescription = "This channel is for showing message notifications.";
            // Resource URI of the bundled notify_msg sound in this package.
            String auxSound = "android.resource://" + context.getPackageName() + "/" + R.raw.notify_msg;
            Uri sound = Uri.parse(auxSound);
            AudioAttributes attribs = new AudioAttributes.Builder().
                    setUsage(AudioAttributes.USAGE_NOTIFICATION).
                    setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).
                    build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel(BATO_NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(notificationChannelDescription);
            notificationChannel.setSound(sound, attribs);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Off and on durations in milliseconds: wait 200, vibrate 100, wait 200, vibrate 100.
            notificationChannel.setVibrationPattern(new long[]{200, 100, 200, 100});
            notificationChannel.setShowBadge(true);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * A null thumbnailId builds without a large icon and calls back at once, on the calling
     * thread.
     */
    private void attachAvatarAndShow(Context context, String thumbnailId,
                                     String senderName, List<Message> messages, NotificationCallback callback) {

        if (thumbnailId == null) {
            callback.onNotificationBuilt(buildNotification(context, senderName, messages, null));
        } else {
            // With a thumbnail, onFileLoaded posts the notification with it; a failed download
            // (onLoadComplete) posts it without a large icon.
            conversationFileLoader.loadFile(thumbnailId, new ConversationLoadListener() {
                @Override
                public void onLoadProgress(int percentage) {

                }

                @Override
                public void onFileLoaded(File file) {
                    // decodeFile returns null for a file it cannot decode, and buildNotification
                    // then leaves out the large icon.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    callback.onNotificationBuilt(buildNotification(context, senderName, messages, bitmap));
                }

                @Override
                public void onLoadComplete() {
                    BatoApplication.LOGGER.error("request execution failed on get or download");
                    callback.onNotificationBuilt(buildNotification(context, senderName, messages, null));
                }
            });
        }
    }

    /**
     * The title combines the sender name with the total message count, the content text describes
     * messages.get(0), and the inbox style lists up to five lines. Auto-cancel removes it on tap;
     * on API 24+ it is the summary of one shared group key.
     */
    private NotificationCompat.Builder buildNotification(Context context,
                                                         String senderName, List<Message> messages, Bitmap avatar) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, BATO_NOTIFICATION_CHANNEL_ID).setSmallIcon(R.drawable.ic_app_icon)
                .setContentTitle((CharSequence) context.getString(R.string.x_new_message_from_y, senderName, messages.size()))
                .setContentText((CharSequence) describeMessage(context.getResources(), messages.get(0)))
                .setStyle(buildInboxStyle(context, messages)).setColor(ContextCompat.getColor(context, R.color.colorPrimary)).setAutoCancel(true).setGroupSummary(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroup("NOTIFICATION_GROUP_TAG");
        }
        if (avatar != null) {
            builder.setLargeIcon(avatar);
        }

        return builder;
    }

    private NotificationCompat.InboxStyle buildInboxStyle(Context context, List<Message> messages) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // With more than five messages only the last five are listed; for 8 messages that is
        // subList(3, 8), and the summary reads with "3" as the remaining count.
        for (Message message : messages.size() > 5 ? CollectionUtils.nonNullList(messages).subList(messages.size() - 5, messages.size()) : CollectionUtils.nonNullList(messages)) {
            inboxStyle.addLine(describeMessage(context.getResources(), message));
        }
        if (messages.size() > 5) {
            inboxStyle.setSummaryText(context.getString(R.string.and_x_more, Integer.toString(messages.size() - 5)));
        }
        return inboxStyle;
    }

    /**
     * One line per message: text returns its body, stickers and bots a fixed string, action
     * messages a phrase from NotificationMessages, and the other media types a label filled with
     * extraInfo. extraInfo is the body or, when the body is empty and the type is neither TEXT nor
     * STICKER, the file name, " - " and the size from AppUtils.formatFileSize.
     */
    private String describeMessage(Resources resources, Message message) {
        String extraInfo = StringUtils.isNotEmpty(message.body) ? message.body : "";
        if (StringUtils.isEmpty(extraInfo) &&
                message.type != MessageType.TEXT &&
                message.type != MessageType.STICKER) {

            extraInfo = message.fileName + " - " + AppUtils.formatFileSize(resources, message.size);
        }
        switch (message.type) {
            case TEXT:
                return message.body;
            case AUDIO:
                return resources.getString(R.string.audio_message, extraInfo);
            case FILE:
                return resources.getString(R.string.file_message, extraInfo);
            case GIF:
                return resources.getString(R.string.gif_message, extraInfo);
            case PHOTO:
                return resources.getString(R.string.photo_message, extraInfo);
            case STICKER:
                return resources.getString(R.string.sticker_message);
            case VIDEO:
                return resources.getString(R.string.video_message, extraInfo);
            case ACTION:
                return NotificationMessages.getNotificationMessage(resources, message,
                        profileManager.getUserId());
            case LOCATION:
                if (StringUtils.isEmpty(extraInfo)) {
                    return resources.getString(R.string.location_message_without_des);
                } else {
                    return resources.getString(R.string.location_message, extraInfo);
                }
            case BOT:
                return resources.getString(R.string.bot_message);
            default:
                return message.body;
        }
    }

    /**
     * Receives the finished builder, either directly from attachAvatarAndShow or from the file
     * loader's callback.
     */
    interface NotificationCallback {
        void onNotificationBuilt(NotificationCompat.Builder builder);
    }
}
