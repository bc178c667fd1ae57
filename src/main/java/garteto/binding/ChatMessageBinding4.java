/*
 * Abstract data binding for a chat message row. It gives callers the row's views: avatar, divider,
 * name, summary text, map, image preview and the layout containers. It declares setters for three
 * variables: the sender profile, the chat action handler and the message. The subclass stores each
 * value in the protected fields here and redraws the views from them.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.joooonho.SelectableRoundedImageView;

import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model3.Message;
import garteto.messages.ChatActions;
import garteto.model.ProfileModel;

public abstract class ChatMessageBinding4 extends ViewDataBinding {
    public final AppCompatImageView avatarView;
    public final View divider;
    public final BatoEmojiTextView messageSummary;
    public final BatoTextView nameText;
    public final RelativeLayout leftRow;
    public final RelativeLayout rightRow;
    public final MapView mapView;
    public final SelectableRoundedImageView imageView;
    public final LinearLayout container;
    protected ProfileModel userProfile;
    /**
     * Used for click handling: the subclass reads it when the avatar is tapped, not during
     * binding.
     */
    protected ChatActions chatActions;
    protected Message chatMessage;

    protected ChatMessageBinding4(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatarView, View divider, BatoEmojiTextView messageSummary, BatoTextView nameText, RelativeLayout leftRow, RelativeLayout rightRow, MapView mapView, SelectableRoundedImageView imageView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.divider = divider;
        this.messageSummary = messageSummary;
        this.nameText = nameText;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.mapView = mapView;
        this.imageView = imageView;
        this.container = container;
    }

    public abstract void setUserProfile(ProfileModel userProfile);

    public abstract void setChatActions(ChatActions chatActions);

    public abstract void setChatMessage(Message chatMessage);
}
