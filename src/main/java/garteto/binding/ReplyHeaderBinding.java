/*
 * Abstract data binding for a reply header that gives callers a name text, an image and their
 * container. It holds the replied-to message and a boolean flag that the subclass uses to redraw
 * them.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;

import im.bato.common.ui.BatoTextView;
import garteto.model3.Message;

public abstract class ReplyHeaderBinding extends ViewDataBinding {
    public final BatoTextView text;
    public final SelectableRoundedImageView avatar;
    public final LinearLayout container;
    /**
     * A primitive, so it is false until setAnonymous is called.
     */
    protected boolean anonymous;
    protected Message chatMessage;

    protected ReplyHeaderBinding(Object bindingComponent, View root, int localFieldCount, BatoTextView text, SelectableRoundedImageView avatar, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.avatar = avatar;
        this.container = container;
    }

    public abstract void setChatMessage(Message chatMessage);

    public abstract void setAnonymous(boolean anonymous);
}
