/*
 * Shows the channel intro screen, a layout with no toolbar, and routes its two actions through a
 * LifecycleListener set on the binding: onStart returns to the previous screen and onStop opens
 * the create-channel screen. It names ChannelPresenter as its view model type but makes no calls
 * on it.
 */
package garteto.channel;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseFragment;

import garteto.binding.ActionBarBaseBinding;
import garteto.binding.SimpleTitleBinding;
import garteto.presenter.LifecycleListener;

public class ChannelIntroFragment extends BaseFragment<ActionBarBaseBinding, SimpleTitleBinding, ChannelPresenter> {

    public static ChannelIntroFragment newInstance() {
        return new ChannelIntroFragment();
    }

    @Override
    public Class<ChannelPresenter> getViewModelClass() {
        return ChannelPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getValue().setConversation(new LifecycleListener() {
            @Override
            public void onStart() {
                goBack();
            }

            @Override
            public void onStop() {
                navigator.showCreateChannel();
            }
        });
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.no_toolbar;
    }

    @Override
    public boolean isBackVisible() {
        return false;
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_intro_fragment;
    }

    /**
     * Left empty because the no_toolbar layout has no title to set.
     */
    @Override
    public void setToolbarTitle(String title) {

    }
}
