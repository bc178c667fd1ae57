/*
 * Abstract base holding the CalendarTypeListener that subclasses assign in setListActions and read
 * in their click handlers when a row is tapped.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.settings.CalendarTypeListener;

public abstract class ViewModelBinding extends ViewDataBinding {

    protected CalendarTypeListener viewModel;

    public abstract void setListActions(CalendarTypeListener listViewModel);

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
