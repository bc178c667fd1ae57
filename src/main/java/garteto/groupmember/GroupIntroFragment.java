/*
 * Shows an intro screen for group creation with a button model whose two actions either leave the
 * screen or open the create-group flow through the navigator. It declares the same presenter class
 * as GroupEditFragment and, like that fragment, returns true from isActivityScoped.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseActivationFragment;

import garteto.binding.ButtonBaseBinding;
import garteto.presenter.LifecycleListener;

public class GroupIntroFragment extends BaseActivationFragment<ButtonBaseBinding, GroupEditPresenter> {

    /**
     * Needs no arguments, unlike GroupEditFragment.newInstance.
     */
    public static GroupIntroFragment newInstance() {
        return new GroupIntroFragment();
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }

    @Override
    public Class<GroupEditPresenter> getViewModelClass() {
        return GroupEditPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStart leaves the screen; onStop moves on to the first step of group creation, as the
        // channel intro does.
        binding.get().setButtonModel(new LifecycleListener() {
            @Override
            public void onStart() {
                goBack();
            }

            @Override
            public void onStop() {
                navigator.showCreateGroup();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_intro_fragment;
    }
}
