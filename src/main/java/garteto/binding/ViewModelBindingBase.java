/*
 * Base for bindings whose only variable is a LanguageDialogListener view model, kept in a
 * protected field that subclasses read when a click arrives.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.settings.LanguageDialogListener;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    protected LanguageDialogListener viewModel;

    public abstract void setViewModel(LanguageDialogListener languageDialogListener);

    protected ViewModelBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
