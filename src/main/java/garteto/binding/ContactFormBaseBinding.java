/*
 * Holds the name and phone inputs and the submit button of a contact form, plus the three
 * variables the concrete binding reads. ContactFormBinding passes its mapped views to the
 * constructor and implements the setters.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.contact.ContactDraftModel;
import im.bato.contact.ProfileViewModel;

public abstract class ContactFormBaseBinding extends ViewDataBinding {
    public final BatoTextInputEditText nameInput;
    public final BatoTextInputEditText phoneInput;
    public final BatoButton submitButton;
    /**
     * Null until the setters run; ContactFormBinding checks each one for null before use.
     */
    protected ContactDraftModel contactModel;
    protected ProfileViewModel submitState;
    protected NextClickListener navigator;

    protected ContactFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BatoTextInputEditText nameInput, BatoTextInputEditText phoneInput, BatoButton submitButton) {
        // _localFieldCount sizes the observable slots for updateRegistration; ContactFormBinding
        // passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
    }

    public abstract void setContactModel(ContactDraftModel contactModel);

    public abstract void setSubmitState(ProfileViewModel submitState);

    public abstract void setNavigator(NextClickListener navigator);
}
