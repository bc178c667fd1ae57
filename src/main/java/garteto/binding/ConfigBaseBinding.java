/*
 * Abstract base for a binding that holds a ColorScheme and an ActionListener, leaving subclasses
 * to implement how each setter stores its value and refreshes the views.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ActionListener;
import im.bato.common.ColorScheme;

public abstract class ConfigBaseBinding extends ViewDataBinding {
    protected ActionListener mSecondaryConfig;
    protected ColorScheme mPrimaryConfig;

    protected ConfigBaseBinding(Object component, View root,
                                int bindingFlags) {
        super(component, root, bindingFlags);
    }

    public abstract void setPrimaryConfig(@Nullable ColorScheme primaryConfig);

    public abstract void setSecondaryConfig(@Nullable ActionListener secondaryConfig);
}
