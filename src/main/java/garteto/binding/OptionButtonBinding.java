/*
 * Abstract binding for a single option button that keeps the button view and an Option variable.
 * It has an abstract setter for a subclass and a getter that returns the stored field.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.bot.option.Option;
import im.bato.common.ui.BatoButton;

public abstract class OptionButtonBinding extends ViewDataBinding {

  // views
  public final BatoButton button;

  // variables
  protected Option option;

  protected OptionButtonBinding(Object bindingComponent, View root, int localFieldCount, BatoButton button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  public abstract void setOption(Option option);
  public Option getOption() {
    return option;
  }

}
