/*
 * Base for activation screens: fixes the content layout to activation_fragment and the toolbar
 * layout to no_toolbar, hides the back control and ignores title changes, so subclasses only
 * choose the binding and view model types.
 */
package im.bato.common;

import androidx.databinding.ViewDataBinding;

import im.bato.R;

import garteto.binding.SimpleTitleBinding;

public abstract class BaseActivationFragment<T2 extends ViewDataBinding, T4 extends ConversationViewModel2>
        extends BaseEventBusFragment<T2, SimpleTitleBinding, T4> {

    @Override
    public int getToolbarLayoutId() {
        return R.layout.no_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activation_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return false;
    }

    @Override
    public void setToolbarTitle(String title) {

    }
}
