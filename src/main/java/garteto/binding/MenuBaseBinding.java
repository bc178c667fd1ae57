/*
 * Base for the member menu binding. It holds the GroupMember state and the MenuCallbacks, which
 * are set through the two abstract setters a subclass implements to store them.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.group.MenuCallbacks;
import garteto.groupmodel.GroupMember;

public abstract class MenuBaseBinding extends ViewDataBinding {
  protected GroupMember stateViewModel;

  protected MenuCallbacks callbacks;

  protected MenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(GroupMember stateViewModel);

  public abstract void setCallbacks(MenuCallbacks callbacks);
}
