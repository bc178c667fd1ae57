/*
 * Holds references to the views of a layout bound to one Message and its ConversationViewModel,
 * and declares the setters that concrete subclasses implement to bind them. The views include
 * text, avatar, voice playback and action controls, plus three nested bindings. The constructor
 * only stores what it is given and registers the nested bindings; all binding logic lives in
 * subclasses.
 */
package garteto.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProgressButton;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class MessageBinding extends ViewDataBinding {
    public final BatoTextView timeText;
    public final LinearLayout actionsContainer;
    public final AvatarImageView avatar;
    public final ImageButton moreButton;
    public final ProgressButton sendButton;
    protected ConversationViewModel conversation;
    protected Message message;
    public final BatoEmojiTextView messageText;
    public final BatoTextView nameText;
    public final ImageButton playButton;
    public final ChannelMessageBinding quoteLayout;
    public final UserFieldBinding replyLayout;
    public final ReplyHeaderBinding statusLayout;
    public final AppCompatSeekBar voiceSeekBar;

    /**
     * Fields are assigned from the arguments in the order the caller passes them. Each of the
     * three included layouts is registered with setContainedBinding right after assignment, so
     * this binding manages it as a child.
     */
    protected MessageBinding(Object bindingComponent, View root, int localFieldCount, BatoTextView timeText2, BatoTextView nameText2, AppCompatSeekBar voiceSeekBar2, BatoEmojiTextView messageText2, ImageButton playButton2, UserFieldBinding replyLayout2, ChannelMessageBinding quoteLayout2, ImageButton moreButton2, LinearLayout actionsContainer2, AvatarImageView avatar2, ProgressButton sendButton2, ReplyHeaderBinding statusLayout2) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText2;
        this.nameText = nameText2;
        this.voiceSeekBar = voiceSeekBar2;
        this.messageText = messageText2;
        this.playButton = playButton2;
        this.replyLayout = replyLayout2;
        setContainedBinding(this.replyLayout);
        this.quoteLayout = quoteLayout2;
        setContainedBinding(this.quoteLayout);
        this.moreButton = moreButton2;
        this.actionsContainer = actionsContainer2;
        this.avatar = avatar2;
        this.sendButton = sendButton2;
        this.statusLayout = statusLayout2;
        setContainedBinding(this.statusLayout);
    }

    /**
     * Both setters are abstract, so each subclass decides how a new view model or message is
     * stored and rebound.
     */
    public abstract void setConversation(ConversationViewModel conversationViewModel);

    public abstract void setMessage(Message message2);

    /**
     * Returns the protected message field, which stays null until a subclass stores a value there.
     */
    public Message getMessage() {
        return this.message;
    }
}
