/*
 * Abstract binding for one key and value row of a payment message. It exposes the key and value
 * text views and holds a PaymentMessage.Entry whose setter a subclass implements.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.ui.BatoTextView;

public abstract class PaymentEntryBinding extends ViewDataBinding {

  // views
  public final BatoTextView keyView;
  public final BatoTextView valueView;

  // variables
  protected PaymentMessage.Entry entry;

  protected PaymentEntryBinding(Object bindingComponent, View root, int localFieldCount,
                                BatoTextView keyView, BatoTextView valueView) {
    super(bindingComponent, root, localFieldCount);
    this.keyView = keyView;
    this.valueView = valueView;
  }

  public abstract void setEntry(PaymentMessage.Entry entry);

}
