/*
 * Abstract binding for a list row that holds one deletable item. A subclass implements setItem and
 * decides how the item reaches the row's views.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.groupmember.DeletableItem;

public abstract class ContactItemBinding2 extends ViewDataBinding {

  // variables
  protected DeletableItem item;

  protected ContactItemBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(DeletableItem item);

}
