/*
 * Declares the row layout and list views of a member list together with its GroupBlockViewModel
 * state and ListActions. Subclasses receive these through setMemberState and setListActions and
 * keep them in the protected fields for binding and click handling.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.groupmember.GroupBlockViewModel;
import garteto.groupmember.ListActions;

public abstract class MemberListBaseBinding extends ViewDataBinding {
    protected ListActions actions;
    public final LinearLayout rowLayout;
    /**
     * Filled by setMemberState; MemberListBinding reads its count to choose between the row layout
     * and the populated section.
     */
    protected GroupBlockViewModel state;
    public final RecyclerView recyclerView;

    protected MemberListBaseBinding(Object dataBindingComponent, View root, int localFieldCount,
                                    LinearLayout rowLayout, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setMemberState(GroupBlockViewModel memberState);

    public abstract void setListActions(ListActions listActions);
}
