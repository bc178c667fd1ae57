/*
 * Holds the app bar, back button, list and toolbar views shared by layouts with a back-navigable
 * app bar, plus the back handler that subclasses consult from their click callbacks; each subclass
 * passes in the concrete views from its mapped bindings array.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.OnBackClickedListener;

public abstract class AppBarBaseBinding extends ViewDataBinding {
    /**
     * BlockedUsersBinding reads this only at click time and skips the call when it is null.
     */
    protected OnBackClickedListener backHandler;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected AppBarBaseBinding(Object dataBindingComponent, View root, int localFieldCount,
                                com.google.android.material.appbar.AppBarLayout appBar, androidx.appcompat.widget.AppCompatImageButton backButton, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
