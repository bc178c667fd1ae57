/*
 * Abstract base for an action bar binding: it keeps the back button and bar layout handed in by a
 * subclass constructor, plus a conversation field that setConversation fills.
 * ConversationActionBarBinding implements that setter by storing the listener, setting a dirty bit
 * and requesting a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import garteto.presenter.LifecycleListener;

public abstract class ActionBarBaseBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final RelativeLayout actionBar;
    protected LifecycleListener conversation;

    protected ActionBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton backButton, RelativeLayout actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.actionBar = actionBar;
    }

    public abstract void setConversation(LifecycleListener conversation);
}
