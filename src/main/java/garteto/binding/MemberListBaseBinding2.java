/*
 * Base for the member-list binding. It keeps the container and list views passed by a subclass and
 * declares setters for the presenter and listener variables, which a subclass stores and uses to
 * update its views.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.groupmember.ListActions;
import garteto.groupmember.ContactListViewModel;

public abstract class MemberListBaseBinding2 extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView memberList;

  protected ContactListViewModel presenter;

  protected ListActions listener;

  protected MemberListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView memberList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.memberList = memberList;
  }

  public abstract void setPresenter(ContactListViewModel presenter);

  public abstract void setListener(ListActions listener);
}
