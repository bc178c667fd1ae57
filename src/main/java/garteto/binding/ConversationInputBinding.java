/*
 * Declares the abstract base for a data-bound conversation input layout. It holds the six views
 * that a concrete binding passes in, plus the four variables that binding's setters store.
 * ItemMessageBinding supplies the views from its mapped array and implements the setters.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.BaseConversationViewModel;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;

import garteto.model.ChannelEditModel;

public abstract class ConversationInputBinding extends ViewDataBinding {

    public final AppCompatImageButton attachButton;

    public final LinearLayout bottomContainer;

    public final RelativeLayout composerContainer;

    public final BatoEditText messageInput;

    public final AppCompatImageButton sendButton;

    public final BatoTextView titleView;

    /**
     * These variables are protected so the subclass can read them during binding and click
     * handling.
     */
    protected ChannelEditModel conversation;

    protected ContactSearchListener contact;

    protected String draftText;

    protected BaseConversationViewModel viewModel;

    /**
     * The first three arguments go straight to ViewDataBinding. n is the number of observable
     * slots the subclass tracks, and ItemMessageBinding passes 3.
     */
    protected ConversationInputBinding(final Object obj, final View view, final int n, final AppCompatImageButton attachButton, final RelativeLayout composerContainer, final AppCompatImageButton sendButton, final BatoEditText messageInput, final BatoTextView titleView, final LinearLayout bottomContainer) {
        super(obj, view, n);
        this.attachButton = attachButton;
        this.composerContainer = composerContainer;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.titleView = titleView;
        this.bottomContainer = bottomContainer;
    }

    public abstract void setConversation(final ChannelEditModel conversation);

    public abstract void setContact(final ContactSearchListener contact);

    public abstract void setDraftText(final String draftText);

    public abstract void setUser(final BaseConversationViewModel viewModel);
}
