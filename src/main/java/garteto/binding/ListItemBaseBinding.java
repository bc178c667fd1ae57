/*
 * Declares the three variables a conversation list item layout binds: a ConversationViewModel, a
 * MessageListener and a Message, each with an abstract setter. It holds no views of its own.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.model3.Message;
import garteto.messages.ConversationViewModel;
import garteto.messages.MessageListener;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    protected ConversationViewModel listItem;
    protected MessageListener settingItem;
    protected Message textItem;

    protected ListItemBaseBinding(Object obj, View view, int bindingIndex) {
        super(obj, view, bindingIndex);
    }

    public abstract void setTextItem(Message textItem);
    public abstract void setListItem(ConversationViewModel listItem);
    public abstract void setSettingItem(MessageListener settingItem);
}
