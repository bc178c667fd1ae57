/*
 * Abstract ViewDataBinding base that exposes a RecyclerView field and holds a SessionListViewModel
 * and an InviteClickListener, which subclasses set through the two abstract setters.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.contact.InviteClickListener;
import garteto.session.SessionListViewModel;

public abstract class ListBinding2 extends ViewDataBinding {

    public final RecyclerView sessionList;
    protected SessionListViewModel viewModel;
    protected InviteClickListener contact;

    /**
     * The int parameter named root reaches ViewDataBinding as the local observable field count;
     * SessionListBinding passes 1.
     */
    protected ListBinding2(Object localFieldId,
                           View object, int root,
                           RecyclerView RecyclerView) {
        super(localFieldId, object, root);
        this.sessionList = RecyclerView;
    }

    public abstract void setViewModel(SessionListViewModel View);

    public abstract void setContact(InviteClickListener View);
}
