/*
 * Abstract base for a binding that holds a row's root layout, name text and avatar view together
 * with one request variable. A subclass supplies setRequest and the code that pushes the request
 * into those views.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoTextView;

public abstract class ConversationRequestBinding extends ViewDataBinding {

    // views
    public final LinearLayout rootLayout;
    public final BatoTextView nameText;
    public final AvatarImageView avatarView;
    // variables
    protected UserConversationRequestNotification request;

    protected ConversationRequestBinding(Object localizedKeys, View root, int localFieldCount,
            LinearLayout rootLayout, BatoTextView nameText, AvatarImageView avatarView)
    {
        super(localizedKeys, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.avatarView = avatarView;
    }

    public UserConversationRequestNotification getRequest()
    {
        return request;
    }

    /**
     * Subclasses store the value in the protected request field, which getRequest returns, and
     * schedule the rebind themselves.
     */
    public abstract void setRequest(UserConversationRequestNotification request);
}
