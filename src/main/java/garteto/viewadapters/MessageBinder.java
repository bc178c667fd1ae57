/*
 * Binds chat data to views for a fragment: message preview text, user status lines, avatars, and
 * message or circular images. Most avatar and image entry points hand work to the fragment's
 * disk-IO or network-IO executor. That work picks the id or path to show and asks the fragment's
 * loadData for the file. The view updates inside those paths are posted back to the main-thread
 * executor. Avatar binding funnels through bindAvatarWithName and loadAvatar. These set the border
 * colour first, then show one of three things: a placeholder, a fallback drawn by
 * AppUtils.setAvatar, or a Glide load of the downloaded file.
 */
package garteto.viewadapters;

import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.vanniktech.emoji.EmojiTextView;

import im.bato.BatoApplication;
import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.common.model.MessageType;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import im.bato.conversation.loader.ConversationLoadListener;

import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.NotificationMessages;
import garteto.format.StringUtils;
import garteto.settings.Language;
import garteto.locale.LocaleManager;
import garteto.model3.Message;

public class MessageBinder {

    /**
     * Fragment that supplies resources, strings, the executors in appManager, the event tracker,
     * and the loadData and displayImage calls; the binder holds no other state.
     */
    private final BaseFragment context;

    /**
     * Built with the owning fragment, either by injection or directly by BindingComponent.
     */
    @Inject
    public MessageBinder(BaseFragment context) {
        this.context = context;
    }

    // ----------- UPDATE MESSAGE PREVIEW -----------

    public void setMessagePreview(EmojiTextView target, Message message) {
        // A null message clears the text and also skips the gravity update at the end of the
        // method.
        if (message == null) {
            target.setText("");
            return;
        }

        String description = "";

        // Blank bodies count as no description, so media types fall through to the file-name form
        // below.
        if (StringUtils.isNotBlank(message.body)) {
            description = message.body;
        }

        // Only media types with no body get a name-and-size description. For example, a photo with
        // an empty body and fileName img.jpg becomes img.jpg, then a dash, then its size as
        // formatted by AppUtils for the fragment's context.
        if (StringUtils.isEmpty(description) &&
                (message.type == MessageType.FILE || message.type == MessageType.VIDEO || message.type == MessageType.AUDIO || message.type == MessageType.PHOTO || message.type == MessageType.GIF)) {
            description = message.fileName + " - " + AppUtils.formatFileSize(context.getContext(), message.size);
        }

        // Media types wrap the description in a type-specific format string, while text and
        // stickers show it unchanged.
        switch (message.type) {
            case AUDIO:
                target.setText(context.getString(R.string.audio_message, description));
                break;
            case FILE:
                target.setText(context.getString(R.string.file_message, description));
                break;
            case PHOTO:
                target.setText(context.getString(R.string.photo_message, description));
                break;
            case GIF:
                target.setText(context.getString(R.string.gif_message, description));
                break;
            case VIDEO:
                target.setText(context.getString(R.string.video_message, description));
                break;
            case TEXT:
            case STICKER:
                target.setText(description);
                break;
            case LOCATION:
                // LOCATION is not in the media list above, so its description is only the body;
                // with no body it uses the string that takes no argument.
                if (StringUtils.isEmpty(description))
                    target.setText(context.getString(R.string.location_message_without_des));
                else
                    target.setText(context.getString(R.string.location_message, description));
                break;
            case ACTION:
                // Action messages need notification-style text built off the main thread. The view
                // keeps its current text until setTextOnMain runs, while the gravity below is
                // applied at once.
                context.appManager.getDiskIO().execute(() -> loadMessagePreviewAsync(message, target));
                break;

            default:
                // Any type without its own case shows the generic message label.
                target.setText(context.getString(R.string.message));
        }

        // Left alignment only when the locale language equals Language.EN's name lower-cased;
        // every other language aligns right.
        target.setGravity(LocaleManager.getLocale().getLanguage().equals(Language.EN.name().toLowerCase()) ? Gravity.LEFT : Gravity.RIGHT);
    }

    private void loadMessagePreviewAsync(Message message, EmojiTextView target) {
        // Runs on the disk-IO executor and builds the text from resources, the message, and the
        // current user id read from the event tracker.
        String messageText = NotificationMessages.getNotificationMessage(context.getResources(), message, context.getEventTracker().getUserId());
        // The finished text is handed to the main thread, because Android views may only be
        // changed there.
        context.appManager.getMainThread().execute(() -> setTextOnMain(target, messageText));
    }

    private static void setTextOnMain(EmojiTextView target, String messageText) {
        target.setText(messageText);
    }



    // ----------- UPDATE USER STATUS -----------

    public void bindUserStatus(BatoRelativeTimeTextView target, ProfileModel model, boolean isTyping) {
        // A null model leaves the view unchanged.
        if (model == null)
            return;
        // Any type without a case here leaves the view unchanged.
        switch (model.type) {
            case USER:
                // Typing takes priority. After that, a positive lastSeen shows relative time and
                // -1 shows online; 0 or any other negative leaves the previous text in place.
                if (isTyping) {
                    target.setMainText(context.getResources().getString(R.string.is_typing));
                } else if (model.lastSeen > 0) {
                    target.setReferenceTime(model.lastSeen);
                } else if (model.lastSeen == -1) {
                    target.setMainText(context.getString(R.string.online));
                }
                break;
            case CHANNEL:
                // Channels show a follower count and groups a member count, both formatted from
                // memberCounts.
                target.setMainText(context.getString(R.string.x_follower, model.memberCounts));
                break;
            case GROUP:
                target.setMainText(context.getString(R.string.x_member, model.memberCounts));
                break;
            case BOT:
                target.setMainText(context.getString(R.string.bot));
                break;
        }

    }



    // ----------- UPDATE AVATAR VIEW -----------

    private void bindAvatar(AvatarImageView target, ProfileModel data, boolean excludeAvatarId) {
        // Uses the avatar URL and skips null profiles without doing anything.
        if (data != null)
            this.bindAvatarWithName(target, data, data.getAvatarUrl(), excludeAvatarId);
    }

    private void bindAvatarWithName(AvatarImageView target, ProfileModel data, String avatarId, boolean excludeAvatarId) {
        // The default text is the first character of the anonymous string, upper-cased in the
        // device locale. It is passed as the default to AppUtils.getDisplayName; data must be
        // non-null here, since its fields are read directly.
        String defaultAvatarText = target.getContext().getString(R.string.anonymous).substring(0, 1).toUpperCase(Locale.getDefault());
        String displayName = AppUtils.getDisplayName(data, defaultAvatarText);

        // The online border is requested when lastSeen is -1; loadAvatar then narrows it to users
        // only.
        loadAvatar(target, data.id, displayName, avatarId, data.type, data.lastSeen == -1, data.isDeleted(), excludeAvatarId);
    }

    private void loadAvatar(AvatarImageView target, String id, String displayName, String avatarId, ChatType type,
                                   boolean onlineBorder, boolean isDeleted, boolean excludeAvatarId) {

        // Groups, channels and bots never get the online border, even when their lastSeen is -1.
        onlineBorder = (type == ChatType.USER && onlineBorder);

        // This copy is needed because the parameter is reassigned above, and lambdas may only
        // capture effectively final locals.
        boolean finalOnlineBorder = onlineBorder;
        // The border is posted before any image work, so it is applied even when the method
        // returns early or the download fails.
        context.appManager.getMainThread().execute(() -> setAvatarBorder(isDeleted, excludeAvatarId, target, finalOnlineBorder));

        try {
            // Deleted profiles bound with excludeAvatarId show the static placeholder and never
            // fetch their avatar; setAvatarBorder gives them the offline colour.
            if (isDeleted && excludeAvatarId) {
                context.appManager.getMainThread().execute(() -> setPlaceholderAvatar(target));
                return;
            }

            // With no avatar id nothing is downloaded, and the fallback is drawn from type, id and
            // display name.
            if (StringUtils.isEmpty(avatarId)) {
                context.appManager.getMainThread().execute(() -> applyAvatarFallback(target, type, id, displayName));
                return;
            }

            // The fragment fetches the file, and each listener callback posts its view work to the
            // main-thread executor.
            context.loadData(avatarId, new ConversationLoadListener() {
                // Progress updates are ignored.
                @Override
                public void onLoadProgress(int i) {
                }

                @Override
                public void onFileLoaded(File imgFile) {
                    // The downloaded file is shown through loadAvatarFile on the main thread.
                    context.appManager.getMainThread().execute(() -> loadAvatarFile(target, imgFile, avatarId));
                }

                @Override
                public void onLoadComplete() {
                    // onLoadComplete is handled as the no-file outcome: the fallback avatar is
                    // drawn and a warning naming the avatar id is logged.
                    context.appManager.getMainThread().execute(() -> applyAvatarFallback(target, type, id, displayName));
                    BatoApplication.LOGGER.warn("error loading image {}", avatarId);
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while starting the load are logged and not rethrown; the border
            // posted earlier is still applied.
            BatoApplication.LOGGER.warn("error setting avatar [{}]", avatarId, e);
        }

    }

    /**
     * withSpaceState receives isDeleted from loadAvatar. The online colour is used only when the
     * online border is requested and the profile is not a deleted one bound with excludeAvatarId;
     * every other case gets the offline colour.
     */
    private static void setAvatarBorder(boolean withSpaceState, boolean excludeAvatarId, AvatarImageView target, boolean showOnlineBorder) {
        if (withSpaceState && excludeAvatarId) {
            target.setStrokeColor(ContextCompat.getColor(target.getContext(), R.color.avatar_border_color_offline));
        } else {
            if (showOnlineBorder) {
                target.setStrokeColor(ContextCompat.getColor(target.getContext(), R.color.online));
            } else {
                target.setStrokeColor(ContextCompat.getColor(target.getContext(), R.color.avatar_border_color_offline));
            }
        }
    }

    private static void setPlaceholderAvatar(AvatarImageView target) {
        target.setImageResource(R.drawable.ic_personal_space);
        // The same state value is also set after a Glide load in loadAvatarFile.
        target.setState(2);
    }

    private static void applyAvatarFallback(AvatarImageView target, ChatType type, String id, String displayName) {
        // Drawing is delegated to AppUtils; id and displayName are null when this is reached from
        // loadNearbyAvatar.
        AppUtils.setAvatar(target, type, id, displayName);
    }

    private void loadAvatarFile(AvatarImageView target, File imgFile, String avatarId) {
        try {
            // Glide first shows a thumbnail at 10% of full size, then the full file.
            Glide.with(target.getContext())
                    .load(imgFile)
                    .thumbnail(0.1f)
                    .into(target);
            // The state is set right after the Glide request is queued, not when the image
            // finishes decoding.
            target.setState(2);
        } catch (Exception exp) {
            // Glide exceptions thrown here are logged with the avatar id and not rethrown.
            BatoApplication.LOGGER.error("error loading image {}", avatarId, exp);
        }
    }

    private void loadRoundedImage(SelectableRoundedImageView imageView, String imagePath) {
        // Delegates straight to loadImage; nothing here is specific to the rounded view.
        loadImage(imageView, imagePath);
    }


    public void loadRoundedImageAsync(SelectableRoundedImageView imageView, String imagePath) {
        // The fetch starts on the disk-IO executor, and the image itself is set later on the main
        // thread.
        context.appManager.getDiskIO().execute(() -> loadRoundedImage(imageView, imagePath));
    }




    public void setRoundedMessageImage(SelectableRoundedImageView imageView, Message data) {
        // A null message leaves the view unchanged.
        if (data == null)
            return;

        // Locations get a static icon, and every other type is drawn by the fragment's
        // displayImage.
        if (data.type == MessageType.LOCATION) {
            imageView.setImageResource(R.drawable.ic_location);
        } else {
            context.displayImage(data, imageView);
        }
    }

    public void loadAvatarAsync(AvatarImageView target, ProfileModel data) {
        // Uses the avatar path rather than the URL and does not exclude deleted profiles; data
        // must be non-null, since bindAvatarWithName reads its fields.
        context.appManager.getDiskIO().execute(() -> loadAvatarForUser(data, target));
    }

    private void loadAvatarForUser(ProfileModel data, AvatarImageView target) {
        bindAvatarWithName(target, data, data.getAvatarPath(), false);
    }

    public void loadNearbyAvatarAsync(AvatarImageView target, UserNearbyNotification.NearbyUser user) {
        context.appManager.getDiskIO().execute(() -> loadNearbyAvatar(user, target));
    }

    private void loadNearbyAvatar(UserNearbyNotification.NearbyUser user, AvatarImageView target) {
        // Nearby users pass no id or display name, and only the first avatar in the list is used.
        // With no avatars the id is null, so the fallback runs; the user is always treated as not
        // deleted.
        this.loadAvatar(target, null, null,
                CollectionUtils.isNotEmpty(user.getAvatars()) ? user.getAvatars().get(0).getAvatarId() : null,
                ChatType.USER, user.getLastSeen() == -1, false, false);
    }

    public void loadAvatarLazy(AvatarImageView target, ProfileModel data) {
        // Runs on the network-IO executor. The avatar id is looked up from the event tracker by
        // profile id, not read from the profile.
        context.appManager.getNetworkIO().execute(() -> loadAvatarByName(data, target));
    }

    private void loadAvatarByName(ProfileModel data, AvatarImageView target) {
        bindAvatarWithName(target, data, context.getEventTracker().getLatestAvatarId(data.id), false);
    }

    public void loadAvatarWhenVisible(AvatarImageView target, ProfileModel data) {
        // Passes excludeAvatarId as true, so deleted profiles get the placeholder;
        // loadAvatarSecondary differs only in passing false.
        context.appManager.getNetworkIO().execute(() -> bindAvatarPrimary(target, data));
    }

    private void bindAvatarPrimary(AvatarImageView target, ProfileModel data) {
        bindAvatar(target, data, true);
    }

    public void loadAvatarSecondary(AvatarImageView target, ProfileModel data) {
        // With excludeAvatarId false, a deleted profile still goes through the normal avatar
        // lookup and border.
        context.appManager.getNetworkIO().execute(() -> bindAvatarTertiary(target, data));
    }

    private void bindAvatarTertiary(AvatarImageView target, ProfileModel data) {
        bindAvatar(target, data, false);
    }


    // ---------- LOAD IMAGE ----------

    private void loadImage(ImageView imageView, String imagePath) {
        // A null path is ignored without logging.
        if (imagePath == null) {
            return;
        }

        // Unlike avatars, a failed image load has no fallback: onLoadComplete only logs a warning.
        context.loadData(imagePath, new ConversationLoadListener() {

            @Override
            public void onLoadProgress(int i) {

            }

            @Override
            public void onFileLoaded(File imgFile) {
                // The file is applied on the main thread through loadImageFile.
                context.appManager.getMainThread().execute(() -> loadImageFile(imageView, imgFile, imagePath));
            }

            @Override
            public void onLoadComplete() {
                BatoApplication.LOGGER.warn("error loading image {}", imagePath);
            }
        });
    }

    private void loadImageFile(ImageView imageView, File imgFile, String imagePath) {
        try {
            // Glide loads the image with a thumbnail at 10% of full size first.
            Glide.with(imageView.getContext())
                    .load(imgFile)
                    .thumbnail(0.1f)
                    .into(imageView);
        } catch (Exception exp) {
            // Glide exceptions thrown here are logged with the image path.
            BatoApplication.LOGGER.error("error loading image {}", imagePath, exp);
        }
    }

}
