/*
 * Abstract binding for a contact chooser screen with a header, a search box, a list and a send
 * button. It holds those views plus two variables: a ConversationViewModel state and a
 * ContactSendListener. The implementing subclass stores them in setState and setListener, and uses
 * them when it rebinds or handles a send click.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSendListener;
import garteto.messages.ConversationViewModel;

public abstract class ProfileChooserBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    public final BatoEditText searchBox;
    /**
     * Source of the selected-member count shown in titleText. It is written only through setState.
     */
    protected ConversationViewModel state;
    public final BatoTextView titleText;
    public final BatoTextView sendButton;
    public final LinearLayout sendButtonContainer;
    protected ContactSendListener listener;

    protected ProfileChooserBinding(Object obj, View view, int i, LinearLayout headerLayout, RecyclerView recyclerView, BatoEditText searchBox, BatoTextView titleText, BatoTextView sendButton, LinearLayout sendButtonContainer) {
        super(obj, view, i);
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.titleText = titleText;
        this.sendButton = sendButton;
        this.sendButtonContainer = sendButtonContainer;
    }

    public abstract void setListener(ContactSendListener contactSendListener);

    public abstract void setState(ConversationViewModel conversationViewModel);
}
