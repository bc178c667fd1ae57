/*
 * Builds one MessageBinder bound to the given fragment and one ViewBindings per component. Its two
 * data-binding overrides return those same two instances on every call.
 */
package garteto.viewadapters;

import androidx.databinding.DataBindingComponent;

import im.bato.common.BaseFragment;

public class BindingComponent implements DataBindingComponent {

  private final MessageBinder messageBinder;
  private final ViewBindings viewBindings;

  public BindingComponent(BaseFragment fragment) {
    messageBinder = new MessageBinder(fragment);
    viewBindings = new ViewBindings();
  }

  @Override
  public MessageBinder b() {
    return messageBinder;
  }

  @Override
  public ViewBindings a() {
    return viewBindings;
  }
}
