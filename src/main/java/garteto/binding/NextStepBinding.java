/*
 * Abstract binding for a screen with an app-name text, a version text and a next button. It
 * exposes those views as public fields and holds the NextClickListener variable. The constructor
 * only stores the views that NextStepBindingImpl takes from its mapped view array.
 * NextStepBindingImpl also implements setListener, which stores the listener and marks the binding
 * dirty.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoTextView;

public abstract class NextStepBinding extends ViewDataBinding {

    @NonNull
    public final BatoTextView appNameText;
    @NonNull
    public final AppCompatImageView nextButton;
    @NonNull
    public final BatoTextView versionText;
    /**
     * NextStepBindingImpl reads this field when the button is clicked, so setting a new listener
     * does not require reattaching anything to the button.
     */
    protected NextClickListener listener;

    protected NextStepBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , BatoTextView appNameText
        , AppCompatImageView nextButton
        , BatoTextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appNameText = appNameText;
        this.nextButton = nextButton;
        this.versionText = versionText;
    }
    public abstract void setListener(@Nullable NextClickListener Listener);

}
