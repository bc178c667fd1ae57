/*
 * Abstract base holding a LinearLayout named list and a RecyclerView handed in by the subclass
 * constructor, plus the followers model and add listener fields that the abstract setters store.
 * FollowerListBinding implements the setters. It reads followers in executeBindings and reads
 * addListener only when a click arrives.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.channel.AddClickListener;
import garteto.channel.FollowerListViewModel;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {

    public final LinearLayout list;
    public final RecyclerView recyclerView;
    protected FollowerListViewModel followers;
    protected AddClickListener addListener;

    protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout list, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.recyclerView = recyclerView;
    }

    public abstract void setFollowers(FollowerListViewModel followers);

    public abstract void setAddListener(AddClickListener addListener);
}
