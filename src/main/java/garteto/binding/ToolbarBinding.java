/*
 * Abstract toolbar binding that exposes the back button and root layout and holds two variables, a
 * title and a back-click listener. The setters are abstract. ToolbarBindingImpl implements them to
 * store the value, set that variable's dirty bit and request a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.OnBackClickedListener;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final RelativeLayout rootLayout;
    protected String title;
    /**
     * ToolbarBindingImpl reads this at click time through onItemClick. It is never attached to the
     * button directly.
     */
    protected OnBackClickedListener listener;

    protected ToolbarBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatImageButton backButton
        , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
    }
    public abstract void setTitle(@Nullable String title);

    public abstract void setListener(@Nullable OnBackClickedListener Listener);

}
