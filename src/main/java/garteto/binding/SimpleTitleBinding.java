/*
 * Base binding for a layout with one container view and a title string; subclasses implement
 * setTitle to store the title and schedule a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTitleBinding extends ViewDataBinding {
  public final RelativeLayout container;
  protected String title;

  protected SimpleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setTitle(String title);
}
