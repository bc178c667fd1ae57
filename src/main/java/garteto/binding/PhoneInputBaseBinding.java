package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextInputEditText;

/**
 * Holds the phone entry form views: the country picker, the phone, name and message inputs, their
 * container and the submit button. The presenter variable changes only through setPresenter, which
 * subclasses implement.
 */
public abstract class PhoneInputBaseBinding extends ViewDataBinding {
  public final CountryCodePicker countryCodePicker;

  public final BatoTextInputEditText phoneInput;

  public final BatoTextInputEditText nameInput;

  public final BatoEditText messageInput;

  public final LinearLayout container;

  public final BatoButton submitButton;

  protected NextClickListener presenter;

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
  }

  public abstract void setPresenter(NextClickListener presenter);
}
