/*
 * Declares the views and variables shared by a group/channel row binding. The two icons and two
 * clickable rows are handed in by a subclass constructor. The item view model and action listener
 * are set through abstract setters that the subclass implements to store the value and schedule a
 * rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import garteto.typing.ContactListStateListener;
import garteto.typing.NewConversationViewModel;

public abstract class GroupChannelBinding extends ViewDataBinding {
  public final AppCompatImageView channelIcon;
  public final AppCompatImageView groupIcon;
  public final RelativeLayout secondaryRow;
  public final RelativeLayout primaryRow;
  protected NewConversationViewModel itemViewModel;
  protected ContactListStateListener itemActions;

  protected GroupChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView channelIcon, AppCompatImageView groupIcon, RelativeLayout secondaryRow,
      RelativeLayout primaryRow) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelIcon = channelIcon;
    this.groupIcon = groupIcon;
    this.secondaryRow = secondaryRow;
    this.primaryRow = primaryRow;
  }

  public abstract void setItemViewModel(NewConversationViewModel itemViewModel);

  public abstract void setItemActions(ContactListStateListener itemActions);
}
