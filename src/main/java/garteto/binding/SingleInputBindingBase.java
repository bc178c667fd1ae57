/*
 * Abstract data-binding base that holds one input field and three bound variables for a concrete
 * binding such as SingleInputBinding, which maps the field and implements the setters.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextInputEditText;
import garteto.settings.ProfileCallback;
import garteto.settings.ProfileViewModel;
import garteto.model.ProfileModel;

public abstract class SingleInputBindingBase extends ViewDataBinding {

    public final BatoTextInputEditText inputField;
    /**
     * Stored by the subclass setters. The presenter is read at click time, and info and state are
     * read during executeBindings.
     */
    protected ProfileCallback presenter;
    protected ProfileModel info;
    protected ProfileViewModel state;

    protected SingleInputBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     BatoTextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);

        this.inputField = inputField;
    }

    public abstract void setPresenter(ProfileCallback pickerListener);

    public abstract void setInfo(ProfileModel model);

    public abstract void setState(ProfileViewModel state);
}
