package im.bato.common;

import android.os.Bundle;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragment for screens that describe themselves through getLayout, getToolbarLayout, bindView
 * and hasToolbar. Each of these stands in for the BaseFragment hook of the same role, so the
 * host, the navigator and the toolbar handling treat these screens like any other BaseFragment.
 * Registration on the event bus is optional here, chosen by registersEvents.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> extends BaseFragment<T, B, V> {

    public abstract int getLayout();

    public abstract int getToolbarLayout();

    /**
     * Whether the host shows its toolbar area while this screen is on top.
     */
    public abstract boolean hasToolbar();

    /**
     * Receives the toolbar binding once it is inflated, before the view is returned.
     */
    public void bindView(B binding) {
    }

    /**
     * When true the fragment is on the default EventBus from onCreate to onDestroy, so it must then
     * declare at least one @Subscribe method.
     */
    public boolean registersEvents() {
        return false;
    }

    /**
     * Tells whether the given conversation id belongs to another screen than this one. Every id
     * does unless a subclass shows a conversation.
     */
    public boolean isOtherConversation(String id) {
        return true;
    }

    /**
     * Receives the picked or taken image, after cropping.
     */
    protected void onPictureTaken(File file) {
    }

    @Override
    public final int getLayoutId() {
        return getLayout();
    }

    @Override
    public final int getToolbarLayoutId() {
        return getToolbarLayout();
    }

    @Override
    public final void onToolbarBound(B binding) {
        bindView(binding);
    }

    @Override
    public boolean isBackVisible() {
        return hasToolbar();
    }

    @Override
    protected final void onFileLoaded(File file) {
        onPictureTaken(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registersEvents()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the bus itself rather than registersEvents, so a subclass whose answer changed
        // meanwhile is still removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public DataBindingComponent getBindingComponent() {
        return getDataBindingComponent();
    }

    /**
     * The host's dialog width in pixels, which list adapters use as the widest a bubble may get.
     * Only valid while attached.
     */
    protected int getViewModelBindingContext() {
        return getHostLayoutId();
    }

    /**
     * Hides the host's content layout, the way refreshUi does for a screen without a toolbar.
     * Does nothing while detached.
     */
    protected void hideContentLayout() {
        if (getHostActivity() != null) {
            getHostActivity().hideLoadingView();
        }
    }
}
