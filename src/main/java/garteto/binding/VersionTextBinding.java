/*
 * Abstract binding that exposes a title text and a version text as public fields, stored from the
 * views its subclass maps. It declares no variables.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;

public abstract class VersionTextBinding extends ViewDataBinding {

    @NonNull
    public final BatoTextView titleText;
    @NonNull
    public final BatoTextView versionText;

    protected VersionTextBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , BatoTextView titleText
        , BatoTextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
