/*
 * Holds the phone number layout's views and the listener for its submit action, for a subclass to
 * bind.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEditText;

public abstract class PhoneNumberBindingBase extends ViewDataBinding {
    public final CountryCodePicker countryCodePicker;
    /**
     * PhoneNumberBinding's setListener stores the listener here and schedules a rebind;
     * onItemClick then reads it on each click.
     */
    protected NextClickListener listener;
    public final LinearLayout numberContainer;
    public final BatoEditText phoneNumber;
    /**
     * The same edit text as phoneNumber, under the name the login screen uses.
     */
    public final BatoEditText phoneNumberInput;
    public final BatoButton submitButton;

    public abstract void setListener(NextClickListener nextClickListener);

    /**
     * The same edit text argument fills both phoneNumber and phoneNumberInput, so the two fields
     * always refer to one view.
     */
    protected PhoneNumberBindingBase(Object obj, View view, int i, CountryCodePicker countryCodePicker, BatoButton batoButton, LinearLayout linearLayout, BatoEditText batoEditText) {
        super(obj, view, i);
        this.countryCodePicker = countryCodePicker;
        this.submitButton = batoButton;
        this.numberContainer = linearLayout;
        this.phoneNumber = batoEditText;
        this.phoneNumberInput = batoEditText;
    }
}
