/*
 * Holds the views and included bindings of a form message layout as public final references fixed
 * at construction, plus four bound variables (action listener, conversation, form field and
 * message). Subclasses store those variables through the abstract setters. A concrete binding maps
 * the inflated views and passes them to the constructor in its parameter order. It then implements
 * the setters to record each variable and schedule a rebind. The three included bindings are
 * registered as contained bindings, so they are driven together with this one.
 */
package garteto.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import im.bato.bot.adapter.view.FormFieldViewModel;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final BatoButton primaryButton;
    public final BatoButton quaternaryButton;
    public final BatoButton secondaryButton;
    public final BatoButton tertiaryButton;
    public final LinearLayout buttonContainer;
    public final BatoTextView hintText;
    public final RecyclerView listView;
    public final TimePicker timePicker;

    /**
     * These bound variables are written by subclass setters and are protected so the subclass's
     * bind step can read them; getMessage exposes the message to callers.
     */
    protected FormFieldViewModel.FormActionListener mActionListener;

    protected ConversationViewModel mChannel;

    protected FormFieldViewModel mField;

    protected Message mMessage;
    public final UserFieldBinding forwardHeaderBinding;
    public final ChannelMessageBinding messageContainerBinding;
    public final ReplyHeaderBinding replyHeaderBinding;
    public final BatoEmojiTextView messageText;
    public final BatoTextView labelText;
    public final MaskEditText maskedInput;
    public final BatoTextView errorText;
    public final BatoTextView fileNameText;
    public final RecyclerView filesList;
    public final ImageButton fileButton;
    public final DilatingDotsProgressBar progressBar1;
    public final DilatingDotsProgressBar progressBar2;
    public final DilatingDotsProgressBar progressBar3;
    public final BatoTextView requiredText;
    public final BatoTextView inactiveText;
    public final DatePicker datePicker;
    public final LinearLayout fieldsContainer;

    /**
     * Views arrive in parameter order, which differs from field order, so callers must match
     * positions: the first RecyclerView becomes filesList and the second listView, and the first
     * LinearLayout becomes buttonContainer and the second fieldsContainer. By type, the
     * UserFieldBinding goes to forwardHeaderBinding, the ChannelMessageBinding to
     * messageContainerBinding and the ReplyHeaderBinding to replyHeaderBinding.
     */
    protected FormBaseBinding(Object obj, View view, int i2, BatoEmojiTextView batoEmojiTextView, BatoButton batoButton, BatoButton batoButton2, BatoButton batoButton3, BatoButton batoButton4, LinearLayout linearLayout, DatePicker datePicker2, BatoTextView batoTextView, MaskEditText maskedEditText, BatoTextView batoTextView2, ImageButton imageButton, BatoTextView batoTextView3, RecyclerView recyclerView, BatoTextView batoTextView4, DilatingDotsProgressBar dilatingDotsProgressBar, DilatingDotsProgressBar dilatingDotsProgressBar2, DilatingDotsProgressBar dilatingDotsProgressBar3, BatoTextView batoTextView5, RecyclerView recyclerView2, TimePicker timePicker2, LinearLayout linearLayout2, BatoTextView batoTextView6, UserFieldBinding headerItemBinding, ChannelMessageBinding replyHeaderBinding2, ReplyHeaderBinding messageContainerBottomBinding) {
        // i2 is passed to ViewDataBinding as its local field count, the number of observable slots
        // the subclass may register.
        super(obj, view, i2);
        this.messageText = batoEmojiTextView;
        this.primaryButton = batoButton;
        this.secondaryButton = batoButton2;
        this.tertiaryButton = batoButton3;
        this.quaternaryButton = batoButton4;
        this.buttonContainer = linearLayout;
        this.datePicker = datePicker2;
        this.labelText = batoTextView;
        this.maskedInput = maskedEditText;
        this.errorText = batoTextView2;
        this.fileButton = imageButton;
        this.fileNameText = batoTextView3;
        this.filesList = recyclerView;
        this.hintText = batoTextView4;
        this.progressBar1 = dilatingDotsProgressBar;
        this.progressBar2 = dilatingDotsProgressBar2;
        this.progressBar3 = dilatingDotsProgressBar3;
        this.requiredText = batoTextView5;
        this.listView = recyclerView2;
        this.timePicker = timePicker2;
        this.fieldsContainer = linearLayout2;
        this.inactiveText = batoTextView6;
        this.forwardHeaderBinding = headerItemBinding;
        // Each included binding is attached with setContainedBinding right after it is stored,
        // making this binding its container so that its rebind requests go through the parent.
        setContainedBinding(headerItemBinding);
        this.messageContainerBinding = replyHeaderBinding2;
        setContainedBinding(replyHeaderBinding2);
        this.replyHeaderBinding = messageContainerBottomBinding;
        setContainedBinding(messageContainerBottomBinding);
    }

    public abstract void setActionListener(FormFieldViewModel.FormActionListener formActionListener);

    public abstract void setChannel(ConversationViewModel conversationViewModel);

    public abstract void setField(FormFieldViewModel formFieldViewModel);

    public abstract void setMessage(Message message);

    /**
     * Returns the message last stored by a subclass's setMessage, or null before any call.
     */
    public Message getMessage() {
        return this.mMessage;
    }
}
