/*
 * Abstract data binding that only gives callers the RecyclerView of a service list layout; it has
 * no variables to bind.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServiceListBinding extends ViewDataBinding {
    public final RecyclerView serviceList;

    protected ServiceListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView serviceList) {
        super(bindingComponent, root, localFieldCount);
        this.serviceList = serviceList;
    }
}
