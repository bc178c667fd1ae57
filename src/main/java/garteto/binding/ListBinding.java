/*
 * Declares a base binding for a LinearLayout container holding a RecyclerView, with both views
 * exposed as public fields. It keeps a GroupAdminViewModel header and a ListActions footer in
 * protected fields. Subclasses implement setHeader and setFooter, which decide how these values
 * reach the views.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.groupmember.GroupAdminViewModel;
import garteto.groupmember.ListActions;

public abstract class ListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    protected GroupAdminViewModel header;
    protected ListActions footer;

    protected ListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
            super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public abstract void setHeader(GroupAdminViewModel header);

    public abstract void setFooter(ListActions footer);
}
