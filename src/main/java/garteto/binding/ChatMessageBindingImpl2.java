/*
 * Binds a chat message, its sender profile and a reply handler onto a message row. Each setter
 * stores its value, sets its own dirty bit (1 profile, 2 actions, 4 message) and requests a
 * rebind; invalidateAll sets bit 8 for a full redraw. executeBindings takes a snapshot of the
 * bits, derives texts and visibility flags from the message, and writes only the views whose mask
 * matches: 9 for the name, 12 for message views and 8 for the avatar click listener. A tap on the
 * avatar reaches onItemClick through an IndexedClickListener, which calls onReply on the current
 * actions object.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.joooonho.SelectableRoundedImageView;

import im.bato.R;
import im.bato.common.model.MessageType;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.format.AppUtils;
import garteto.listeners.IndexedClickListener;
import garteto.messages.ChatActions;
import garteto.model.ProfileModel;
import garteto.viewadapters.MessageBinder;
import garteto.viewadapters.ViewBindings;

public class ChatMessageBindingImpl2 extends ChatMessageBinding4 implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: the divider goes to slot 7, and the message
     * summary container to slot 8, which the constructor passes in as leftRow.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener replyClickListener;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.message_summary_container, 8);
    }

    public ChatMessageBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8, are filled, and the casts in the private constructor fix which view
        // each slot holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatMessageBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (View) bindings[7], (BatoEmojiTextView) bindings[2], (BatoTextView) bindings[1], (RelativeLayout) bindings[8], (RelativeLayout) bindings[0], (MapView) bindings[5], (SelectableRoundedImageView) bindings[4], (LinearLayout) bindings[3]);
        ensureBindingComponentIsNotNull(MessageBinder.class);
        this.avatarView.setTag((Object) null);
        this.messageSummary.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.rightRow.setTag((Object) null);
        this.mapView.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.container.setTag((Object) null);
        setRootTag(root);
        // The id 1 comes back as the position in onItemClick; this is the only listener the class
        // registers.
        this.replyClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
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
        if (18 == variableId) {
            setUserProfile((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setChatActions((ChatActions) variable);
        }
        else if (11 == variableId) {
            setChatMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserProfile(ProfileModel UserProfile) {
        this.userProfile = UserProfile;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setChatActions(ChatActions ChatActions) {
        this.chatActions = ChatActions;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setChatMessage(Message ChatMessage) {
        this.chatMessage = ChatMessage;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // The flags are read and cleared under the lock, so bits set by a setter during this pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileModel userProfile2 = this.userProfile;
        ChatActions chatActions2 = this.chatActions;
        Message chatMessage2 = this.chatMessage;
        MessageType chatMessageType = null;
        // Computed whenever the profile changes or a full redraw is due, even for a null profile;
        // the anonymous string from resources is passed as the second argument.
        String stringAnonymousText2 = (dirtyFlags2 & 9) != 0 ? AppUtils.getDisplayName(userProfile2, this.nameText.getResources().getString(R.string.anonymous)) : null;
        boolean viewContainerVisibility8 = false;
        boolean chatMessageHasMedia;
        boolean chatMessageIsLocation;
        boolean chatMessageIsNotNull;
        boolean chatMessageHasVisualPreview;
        String chatMessageGetStatusText;
        // Bit 4 or 8 means the message changed or a full redraw is due; otherwise every derived
        // value keeps a default, and no view is written with it.
        if ((dirtyFlags2 & 12) != 0) {
            chatMessageIsNotNull = chatMessage2 != null;
            if (chatMessage2 != null) {
                chatMessageType = chatMessage2.type;
                chatMessageHasMedia = chatMessage2.hasMedia();
                chatMessageHasVisualPreview = chatMessage2.hasVisualPreview();
                chatMessageGetStatusText = chatMessage2.getStatusText();
            } else {
                chatMessageGetStatusText = null;
                chatMessageHasMedia = false;
                chatMessageHasVisualPreview = false;
            }
            if ((dirtyFlags2 & 12) != 0) {
                if (chatMessageHasMedia) {
                    dirtyFlags2 |= 32;
                } else {
                    dirtyFlags2 |= 16;
                }
            }
            // A null message leaves the type null, so it never counts as a location.
            if (chatMessageType == MessageType.LOCATION) {
                chatMessageIsLocation = true;
            } else {
                chatMessageIsLocation = false;
            }
        } else {
            chatMessageGetStatusText = null;
            chatMessageIsLocation = false;
            chatMessageIsNotNull = false;
            chatMessageHasVisualPreview = false;
            chatMessageHasMedia = false;
        }
        if ((dirtyFlags2 & 12) != 0) {
            if (chatMessageHasMedia) {
                // The container is flagged for any message that has media or is a location.
                // Example: a location message without media gives hasMedia false, so the flag
                // comes from isLocation, which is true.
                viewContainerVisibility8 = true;
            } else {
                viewContainerVisibility8 = chatMessageIsLocation;
            }
        }
        if ((dirtyFlags2 & 8) != 0) {
            // Bit 8 is set only by invalidateAll, so the listener is attached on the first pass
            // and again after any later full invalidation.
            this.avatarView.setOnClickListener(this.replyClickListener);
        }
        if ((dirtyFlags2 & 12) != 0) {
            TextViewBindingAdapter.setText(this.messageSummary, chatMessageGetStatusText);
            // With a null message every flag here is false and the status text is null, while
            // setRoundedMessageImage still receives the null message.
            ViewBindings.setVisibleOrGone(this.rightRow, chatMessageIsNotNull);
            ViewBindings.setVisibleOrGone(this.mapView, chatMessageIsLocation);
            this.mBindingComponent.b().setRoundedMessageImage(this.imageView, chatMessage2);
            ViewBindings.setVisibleOrGone(this.imageView, chatMessageHasVisualPreview);
            ViewBindings.setVisibleOrGone(this.container, viewContainerVisibility8);
        }
        if ((dirtyFlags2 & 9) != 0) {
            TextViewBindingAdapter.setText(this.nameText, stringAnonymousText2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean z = false;
        ChatActions chatActions2 = this.chatActions;
        if (chatActions2 != null) {
            z = true;
        }
        if (z) {
            chatActions2.onReply();
        }
    }
}
