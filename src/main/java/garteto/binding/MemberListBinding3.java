/*
 * Abstract base for the member-list layout binding. It holds the header container and recycler
 * passed in by the subclass constructor. It also holds the add-click listener and admin-list model
 * that setAddActions and setMemberList assign, which the subclass reads while rebinding and
 * handling clicks.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.channel.AddClickListener;
import garteto.channel.AdminListViewModel;

public abstract class MemberListBinding3 extends ViewDataBinding {

    protected AddClickListener addActions;
    public final LinearLayout headerContainer;
    public final RecyclerView memberRecycler;
    protected AdminListViewModel memberList;

    public abstract void setAddActions(AddClickListener addClickListener);

    public abstract void setMemberList(AdminListViewModel adminListViewModel);

    protected MemberListBinding3(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = linearLayout;
        this.memberRecycler = recyclerView;
    }
}
