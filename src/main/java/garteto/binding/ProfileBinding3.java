package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoTextView;

import garteto.messages.ConversationViewModel;
import garteto.messages.ItemActions;
import garteto.model.ProfileModel;

/**
 * An abstract data-binding for a profile item.
 */
public abstract class ProfileBinding3 extends ViewDataBinding {
    public final AvatarImageView avatarView;
    public final AppCompatImageButton followButton;
    public final AppCompatImageButton messageButton;
    public final AppCompatImageButton moreButton;
    public final AppCompatImageButton muteButton;
    public final AppCompatImageButton reportButton;
    public final AppCompatImageButton sendButton;
    public final BatoTextView countText;
    public final BatoTextView nameText;
    public final LinearLayout actionsLayout;
    public final LinearLayout statsLayout;
    /**
     * This is a RelativeLayout, not a button. It is shown or hidden as a whole.
     */
    public final RelativeLayout menuButton;

    /**
     * Write these only through the setters so that each change sets its dirty bit. A direct
     * assignment is not shown until some other change triggers a pass.
     */
    protected String name;
    protected ItemActions actions;
    protected ConversationViewModel viewModel;
    protected ProfileModel item;

    /**
     * The index is the number of observable fields the subclass tracks; ProfileBindingImpl passes
     * 7 for ids 0 to 6. The parameter order must match the binding slots the subclass casts, which
     * are not in field order.
     */
    protected ProfileBinding3(Object component, View view, int index, AvatarImageView avatarView,
                              AppCompatImageButton messageButton,
                              AppCompatImageButton moreButton,
                              AppCompatImageButton reportButton,
                              BatoTextView nameText,
                              AppCompatImageButton sendButton,
                              AppCompatImageButton followButton,
                              RelativeLayout menuButton,
                              AppCompatImageButton muteButton,
                              BatoTextView countText,
                              LinearLayout actionsLayout,
                              LinearLayout statsLayout) {
        super(component, view, index);

        this.avatarView = avatarView;
        this.messageButton = messageButton;
        this.moreButton = moreButton;
        this.reportButton = reportButton;
        this.nameText = nameText;
        this.sendButton = sendButton;
        this.followButton = followButton;
        this.menuButton = menuButton;
        this.muteButton = muteButton;
        this.countText = countText;
        this.actionsLayout = actionsLayout;
        this.statsLayout = statsLayout;
    }

    /**
     * Sets the name to be displayed. {@code null} value is allowed.
     *
     * @param name a valid string value representing the name or {@code null}.
     */
    public abstract void setName(String name);

    /**
     * Sets the handler of the clickable buttons within this item. {@code null} value is allowed.
     *
     * @param actions a reference to {@link ItemActions} or {@code null}
     */
    public abstract void setActions(ItemActions actions);

    /**
     * Sets the view model whose observable state is displayed by this item. {@code null} value
     * is allowed
     *
     * @param viewModel a reference to {@link ConversationViewModel} or {@code null}
     */
    public abstract void setViewModel(ConversationViewModel viewModel);

    /**
     * Sets the {@link ProfileModel} to be displayed within this item.
     * {@code null} value is allowed.
     *
     * @param item a reference to instance of {@link ProfileModel} or {@code null}
     */
    public abstract void setItem(ProfileModel item);
}
