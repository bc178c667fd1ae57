/*
 * Welcome screen with no toolbar, where the next button keeps sliding up and down and a tap moves
 * on to phone login. The two animations start each other from onAnimationEnd, so after the first
 * slide-up the button alternates slide-down and slide-up with no end condition. A tap calls
 * onNext, which asks the navigator for the phone login screen.
 */
package im.bato.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import im.bato.R;
import im.bato.common.BaseFragment;

import garteto.binding.NextStepBinding;
import garteto.binding.SimpleTitleBinding;

public class SplashFragment extends BaseFragment<NextStepBinding, SimpleTitleBinding,
        ContentPresenter> {

    /**
     * No arguments are stored, so a recreated fragment needs none.
     */
    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.no_toolbar;
    }

    /**
     * Left empty, so no title is set on this screen.
     */
    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return false;
    }

    @Override
    public Class<ContentPresenter> getViewModelClass() {
        return ContentPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Animation slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        // The listeners hold the button itself: the last animation ends after the binding is cleared.
        final View nextButton = binding.get().nextButton;

        // The listeners are attached before the first startAnimation, so the first end event is
        // already handled.
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LOG.debug("onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When slide-down ends, slide-up starts; with the listener below, the two form an
                // endless loop.
                nextButton.startAnimation(slideUpAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LOG.debug("onAnimationRepeat");
            }
        });

        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LOG.debug("onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nextButton.startAnimation(slideDownAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LOG.debug("onAnimationRepeat");
            }
        });


        // Starts with slide-up; from here the two listeners hand the button back and forth.
        binding.get().nextButton.startAnimation(slideUpAnimation);

        binding.get().setListener(this::onNext);
    }

    /**
     * Hands the step to the inherited navigator, with no checks here.
     */
    private void onNext(){
        navigator.showPhoneLogin();
    }
}
