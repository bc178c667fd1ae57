/*
 * Holds a message row's text view and its enclosing layout, plus the bound Message. Subclasses
 * implement setTextItem to store the message and rebind; getTextItem returns whatever was last
 * stored, or null before any call.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.model3.Message;

public abstract class TextRowBaseBinding extends ViewDataBinding {

    public final BatoTextView textView;
    public final RelativeLayout rootLayout;

    protected Message textItem;

    protected TextRowBaseBinding(Object obj, View view, int bindingIndex,
                                 BatoTextView textView, RelativeLayout rootLayout) {
        super(obj, view, bindingIndex);
        this.textView = textView;
        this.rootLayout = rootLayout;
    }

    public Message getTextItem() {
        return textItem;
    }

    public abstract void setTextItem(Message textItem);
}
