/*
 * Declares a base binding for a container with a single text view, both exposed as public fields.
 * It keeps a ProfileModel user and an anonymous flag for subclasses. Subclasses implement setUser
 * and setAnonymous to store them and refresh the views.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class UserFieldBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final BatoTextView fromText;
    protected ProfileModel user;
    protected boolean anonymous;

    protected UserFieldBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , im.bato.common.ui.BatoTextView fromText
    ) {
            super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.fromText = fromText;
    }
    public abstract void setUser(ProfileModel user);

    public abstract void setAnonymous(boolean anonymous);
}
