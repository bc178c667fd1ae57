package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.group.MemberListListener;
import garteto.group.MemberListPresenter;

/**
 * Holds the member list container and RecyclerView. presenter and listener are bound variables
 * whose setters subclasses implement to store the value and schedule a rebind.
 */
public abstract class MemberListBaseBinding2 extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView memberList;

  protected MemberListPresenter presenter;

  protected MemberListListener listener;

  protected MemberListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView memberList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.memberList = memberList;
  }

  public abstract void setPresenter(MemberListPresenter presenter);

  public abstract void setListener(MemberListListener listener);
}
