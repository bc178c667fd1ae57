/*
 * Renders the header of a replied-to message: its text, the sender name, an image preview and a
 * background chosen by whether the message is acked. setChatMessage marks bit 1, setAnonymous bit
 * 2 and invalidateAll bit 4. executeBindings redraws the message-driven views under mask 5 and the
 * container's visibility under mask 6. The text alignment follows whether the message body starts
 * with right-to-left text.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;

import im.bato.R;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class ReplyHeaderBindingImpl extends ReplyHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final BatoEmojiTextView contentText;
    private long dirtyFlags = -1;

    public ReplyHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the container, 1 the image, 2 the name text and 3 the content text,
        // which only this class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReplyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BatoTextView) bindings[2], (SelectableRoundedImageView) bindings[1], (LinearLayout) bindings[0]);
        this.contentText = (BatoEmojiTextView) bindings[3];
        this.contentText.setTag((Object) null);
        this.text.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setChatMessage((Message) variable);
        }
        else if (19 == variableId) {
            // Casting Object to boolean unboxes, so a null value for id 19 throws
            // NullPointerException and a value that is not a Boolean throws ClassCastException.
            setAnonymous((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatMessage(Message ChatMessage) {
        this.chatMessage = ChatMessage;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setAnonymous(boolean Anonymous) {
        this.anonymous = Anonymous;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass keeps its bit for the next one.
            this.dirtyFlags = 0;
        }
        Message chatMessage = this.chatMessage;
        boolean anonymous3 = this.anonymous;
        int gravity = 0;
        CharSequence chatMessageDisplayText = null;
        boolean chatMessageHasVisualPreview;
        String displayName;
        Drawable drawable;
        // Bits 1 or 4 mean everything derived from the message is recomputed; otherwise the
        // defaults below are never written to a view.
        if ((dirtyFlags2 & 5) != 0) {
            String chatMessageText = null;
            boolean chatMessageIsAcked = false;
            ProfileModel chatMessageDownloadInfo;
            if (chatMessage != null) {
                chatMessageDisplayText = chatMessage.getDisplayText();
                chatMessageHasVisualPreview = chatMessage.hasVisualPreview();
                chatMessageText = chatMessage.body;
                chatMessageIsAcked = chatMessage.isAcked();
                chatMessageDownloadInfo = chatMessage.getDownloadInfo();
            } else {
                // A null message gives no display text, no body, not acked and no profile, so the
                // unacked background is chosen and getDisplayName receives a null profile.
                chatMessageDownloadInfo = null;
                chatMessageHasVisualPreview = false;
            }
            if ((dirtyFlags2 & 5) != 0) {
                if (chatMessageIsAcked) {
                    dirtyFlags2 |= 16;
                } else {
                    dirtyFlags2 |= 8;
                }
            }
            // The alignment is decided by the body, not by the display text.
            boolean isStartsWithRtl = AppUtils.startsWithRtl(chatMessageText);
            // The acked state picks the drawable: true selects chat_reply_header_background and
            // false selects chat_reply_header_o_background.
            drawable = getDrawableFromResource(this.container, chatMessageIsAcked ? R.drawable.chat_reply_header_background : R.drawable.chat_reply_header_o_background);
            // The name comes from the profile returned by getDownloadInfo, with the anonymous
            // string from resources as the second argument.
            displayName = AppUtils.getDisplayName(chatMessageDownloadInfo, this.text.getResources().getString(R.string.anonymous));
            if ((dirtyFlags2 & 5) != 0) {
                if (isStartsWithRtl) {
                    dirtyFlags2 |= 64;
                } else {
                    dirtyFlags2 |= 32;
                }
            }
            // 5 = right, 3 = left
            if (isStartsWithRtl) {
                gravity = 5;
            } else {
                gravity = 3;
            }
        } else {
            drawable = null;
            displayName = null;
            chatMessageHasVisualPreview = false;
        }
        if ((dirtyFlags2 & 5) != 0) {
            TextViewBindingAdapter.setText(this.contentText, chatMessageDisplayText);
            this.contentText.setGravity(gravity);
            TextViewBindingAdapter.setText(this.text, displayName);
            ViewBindings.setVisibleOrGone(this.avatar, chatMessageHasVisualPreview);
            // The background is set here under mask 5, while the visibility is set below under
            // mask 6, so changing only the flag leaves the background untouched.
            ViewBindingAdapter.setBackground(this.container, drawable);
        }
        if ((dirtyFlags2 & 6) != 0) {
            // The flag is passed unchanged to setVisibleOrGone for the container. Example: calling
            // setAnonymous(false) with no other change runs only this line.
            ViewBindings.setVisibleOrGone(this.container, anonymous3);
        }
    }
}
