/*
 * Binds one conversation row to a ProfileModel. setUser, or setVariable with id 12, stores the
 * user and sets bit 0x1. executeBindings then reads the user once and pushes the title, avatar,
 * relative time, message preview, unread count, chat-type icon and typing text into the views. A
 * typing text, when present, replaces the message preview. The title is the display name, or the
 * personal-space string for the personal conversation.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.MessageBinder;
import garteto.viewadapters.ViewBindings;
import garteto.typing.TypingTracker;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;

public class ConversationItemBinding extends MessageHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in slot 8, which is passed to the parent constructor; slot 0
        // is the root, kept here as nameContainer.
        sViewsWithIds.put(R.id.name_container, 8);
    }
    private final RelativeLayout nameContainer;
    // 0x1: user, 0x2: invalidateAll, 0x4/0x8: user is not / is personal
    private long mDirtyFlags = -1L;
    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1]
            , (BatoRelativeTimeTextView) bindings[4]
            , (BatoEmojiTextView) bindings[6]
            , (BatoTextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (BatoTextView) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (BatoEmojiTextView) bindings[5]
            );
        // Throws early if the binding component is missing, because executeBindings calls through
        // it for the avatar, time, preview and chat-type icon.
        this.ensureBindingComponentIsNotNull(MessageBinder.class);
        this.avatar.setTag(null);
        this.timestamp.setTag(null);
        this.nameText.setTag(null);
        this.nameContainer = (RelativeLayout) bindings[0];
        this.nameContainer.setTag(null);
        this.titleText.setTag(null);
        this.label.setTag(null);
        this.statusIcon.setTag(null);
        this.contentText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces a full rebind: every branch in executeBindings tests mask
                // 0x3, so it behaves like a user change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setUser((ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(ProfileModel v) {
        // notifyPropertyChanged(12) reports the change to observers of this binding, and
        // requestRebind schedules executeBindings to apply it.
        this.mUser = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so a setUser arriving during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileModel user = this.mUser;
        long userChangedFlags = dirtyFlags & 0x3L;
        boolean userHasUnreads;
        long timeStamp;
        String typingText;
        String userGetUnreadCountJavaLangString;
        boolean typingVisible;
        Message messageFromUser;
        boolean userIsPersonal;
        boolean messageVisible;
        ChatType userProfileType;
        boolean userIsGroup;

        if (userChangedFlags != 0) {
            long userGetUnreadCount;
            TypingTracker userGetTyping;
            // A null user binds neutral values: no unreads, no typing, no message, not personal
            // and not a group. That hides the label, icon and typing line, keeps the preview
            // visible and binds the timestamp as 0.
            if (user != null) {
                userIsPersonal = user.isPersonal();
                userProfileType = user.type;
                userGetUnreadCount = user.getUnreadCount();
                userGetTyping = user.getTyping();
                userIsGroup = user.isGroup();
                messageFromUser = user.getMessage();
            } else {
                userGetUnreadCount = 0L;
                userGetTyping = null;
                messageFromUser = null;
                userIsPersonal = false;
                userProfileType = null;
                userIsGroup = false;
            }
            if (userChangedFlags != 0) {
                // Bits 0x8 and 0x4 record which title branch applies; only 0x4, meaning not
                // personal, lets the display-name lookup below run.
                if (userIsPersonal) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // For example, 3 unreads gives a visible label reading "3". A count of 0 hides the
            // label, though its text is still set to "0".
            userHasUnreads = (userGetUnreadCount) > (0);
            userGetUnreadCountJavaLangString = String.valueOf(userGetUnreadCount);
            if (userGetTyping != null) {
                typingText = userGetTyping.getTypingText(this.getRoot().getContext());
            } else {
                typingText = null;
            }
            // Without a last message, the relative time is bound with 0.
            timeStamp = ((messageFromUser) != (null)) ? (messageFromUser.sentTime) : (0L);
            // Exactly one of the typing text and the message preview is shown: a non-null typing
            // text shows the content line and hides the preview.
            typingVisible = typingText != null;
            messageVisible = typingText == null;
        } else {
            timeStamp = 0L;
            userGetUnreadCountJavaLangString = null;
            userHasUnreads = false;
            messageFromUser = null;
            userIsPersonal = false;
            messageVisible = false;
            userIsGroup = false;
            typingVisible = false;
            typingText = null;
            userProfileType = null;
        }
        // the profile name is only needed when the conversation is not the personal space
        String displayTitle = ((dirtyFlags & 0x4L) != 0) ? AppUtils.getDisplayName(user, this.titleText.getResources().getString(R.string.anonymous)) : null;
        // For the personal conversation, whose name lookup was skipped, this substitutes the
        // personal-space string. Without bit 0x1 or 0x2 the title is null.
        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0) {
            if (userIsPersonal) {
                displayTitle = this.titleText.getResources().getString(R.string.personal_space);
            }
        } else {
            displayTitle = null;
        }

        // Every view is written in this one block, only when the user or invalidate bit was set,
        // so the fallback values from the outer else branch are never applied to views.
        if (bindFlags != 0) {
            mBindingComponent.b().loadAvatarLazy(this.avatar, user);
            mBindingComponent.a().bindRelativeTime(this.timestamp, timeStamp);
            mBindingComponent.b().setMessagePreview(this.nameText, messageFromUser);
            ViewBindings.setVisibleOrGone(this.nameText, messageVisible);
            TextViewBindingAdapter.setText(this.titleText, displayTitle);
            ViewBindings.setVisibleOrGone(this.label, userHasUnreads);
            TextViewBindingAdapter.setText(this.label, userGetUnreadCountJavaLangString);
            ViewBindings.setVisibleOrGone(this.statusIcon, userIsGroup);
            mBindingComponent.a().setChatTypeIcon(this.statusIcon, userProfileType);
            TextViewBindingAdapter.setText(this.contentText, typingText);
            ViewBindings.setVisibleOrGone(this.contentText, typingVisible);
        }
    }
}
