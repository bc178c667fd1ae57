/*
 * Declares the view references and variables for a channel message row: an included footer
 * binding, a content container, name and time text views, and a status icon, plus the view model
 * and message bound into them. A subclass fills these fields from the inflated layout and
 * implements the two setters, which store the value and schedule a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class ChannelMessageBinding extends ViewDataBinding {
    public final MessageLikeBaseBinding footer;
    public final LinearLayout contentContainer;
    public final BatoTextView nameView;
    public final AppCompatImageView statusIcon;
    public final BatoTextView timeView;
    protected ConversationViewModel mChannelMessage;
    protected Message mChannelMessageItem;

    protected ChannelMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, MessageLikeBaseBinding footer, BatoTextView nameView, BatoTextView timeView, LinearLayout contentContainer, AppCompatImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        // Registers the footer as a contained binding of this one, so the footer is rebound along
        // with it.
        setContainedBinding(this.footer);
        this.nameView = nameView;
        this.timeView = timeView;
        this.contentContainer = contentContainer;
        this.statusIcon = statusIcon;
    }

    public abstract void setChannelMessage(ConversationViewModel conversationViewModel);

    public abstract void setChannelMessageItem(Message message);
}
