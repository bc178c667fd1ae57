/*
 * Declares a base binding for a form with two text inputs, a terms checkbox and a terms text view,
 * all exposed as public fields. It holds a ProfileModel user and a NextClickListener handler in
 * protected fields. Subclasses implement setUser and setHandler to store them and refresh the
 * form; TermsFormBindingImpl also writes edited text back into the user.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class TermsFormBinding extends ViewDataBinding {
    public final BatoTextInputEditText firstInput;
    public final BatoTextInputEditText secondInput;
    public final AppCompatCheckBox termsCheckBox;
    public final BatoTextView termsText;
    protected ProfileModel user;
    protected NextClickListener handler;

    protected TermsFormBinding(Object bindingComponent, View root, int localFieldCount
        , im.bato.common.ui.BatoTextInputEditText firstInput
        , im.bato.common.ui.BatoTextInputEditText secondInput
        , androidx.appcompat.widget.AppCompatCheckBox termsCheckBox
        , im.bato.common.ui.BatoTextView termsText
    ) {
            super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
    }
    public abstract void setUser(ProfileModel user);

    public abstract void setHandler(NextClickListener handler);
}
