/*
 * Declares the two views a chat list layout binding exposes: a RecyclerView for the list and a
 * LinearLayout for the empty state. The constructor assigns both once, and they stay fixed after
 * that.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class  AbstractChatListBinding extends ViewDataBinding {

    public final RecyclerView chatList;
    public final LinearLayout emptyView;

    protected AbstractChatListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView chatList, LinearLayout emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.chatList = chatList;
        this.emptyView = emptyView;
    }

}
