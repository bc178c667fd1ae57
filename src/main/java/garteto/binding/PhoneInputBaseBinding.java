/*
 * Base for a form binding that holds a country picker, two text inputs, an edit text, a container
 * and a submit button, plus a NextClickListener presenter set through an abstract setter. The
 * second group of public fields holds the same view objects under the add-contact names, so code
 * using either name reaches the same views. setOnAddClick is the add-contact entry point to
 * setPresenter.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextInputEditText;

public abstract class PhoneInputBaseBinding extends ViewDataBinding {
  public final CountryCodePicker countryCodePicker;

  public final BatoTextInputEditText phoneInput;

  public final BatoTextInputEditText nameInput;

  public final BatoEditText messageInput;

  public final LinearLayout container;

  public final BatoButton submitButton;

  protected NextClickListener presenter;

  /**
   * The same views under the names of the add-contact form (add_contact_fragment): first name,
   * last name, the number after the country code, the country picker and the add button.
   */
  public final BatoTextInputEditText firstNameInput;

  public final BatoTextInputEditText lastNameInput;

  public final BatoEditText phoneNumberInput;

  public final CountryCodePicker countryPicker;

  public final BatoButton addButton;

  protected PhoneInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker countryCodePicker, BatoTextInputEditText phoneInput,
      BatoTextInputEditText nameInput, BatoEditText messageInput, LinearLayout container,
      BatoButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.messageInput = messageInput;
    this.container = container;
    this.submitButton = submitButton;
    // Each alias is assigned from the same constructor argument as its source field:
    // firstNameInput is phoneInput, lastNameInput is nameInput, phoneNumberInput is messageInput,
    // countryPicker is countryCodePicker and addButton is submitButton.
    this.firstNameInput = phoneInput;
    this.lastNameInput = nameInput;
    this.phoneNumberInput = messageInput;
    this.countryPicker = countryCodePicker;
    this.addButton = submitButton;
  }

  public abstract void setPresenter(NextClickListener presenter);

  /**
   * The add button's click, as the add-contact form sets it.
   */
  public void setOnAddClick(NextClickListener listener) {
    setPresenter(listener);
  }
}
