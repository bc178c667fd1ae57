/*
 * Base fragment that shows a nearby user's avatars in a vertical pager above a bottom sheet.
 * Subclasses supply the sheet container, the pager, the page indicator and the user through
 * abstract methods. applyLayoutDirection fills the pager with the user's avatars, makes the pager
 * as tall as the screen is wide, and attaches a non-hideable bottom-sheet behaviour to the
 * container. That behaviour's peek height fills the rest of the screen. While the sheet is
 * expanded, pager swiping is turned off; collapsing the sheet turns it back on.
 */
package garteto.nearby;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import im.bato.common.BaseActivationFragment;
import im.bato.common.ConversationViewModel2;
import im.bato.common.model.notification.nearby.UserNearbyNotification.NearbyUser;
import im.bato.common.ui.VerticalViewPager;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import garteto.format.AppUtils;
import garteto.format.CollectionUtils;

public abstract class NearbyBottomSheetFragment<T extends ViewDataBinding, V extends ConversationViewModel2> extends BaseActivationFragment<T, V> {
    @Inject
    NearbyInteractor presenter;
    @Inject
    MediaLoader loader;

    protected abstract FrameLayout refreshToolbar();

    protected abstract VerticalViewPager applyHostOptions();

    protected abstract CircleIndicator showContentLayout();

    protected abstract NearbyUser hideContentLayout();

    /**
     * Delegates to the subclass's hideContentLayout, so every use of the user below reads whatever
     * the subclass currently returns.
     */
    protected NearbyUser getNearbyUser() { return hideContentLayout(); }

    void applyLayoutDirection() {
        int screenHeight = AppUtils.getScreenHeight(getContext());
        int screenWidth = AppUtils.getScreenWidth(getContext());
        // setup vp
        if (CollectionUtils.isNotEmpty(getNearbyUser().getAvatars())) {
            // The adapter and indicator are set only when the user has avatars; the sizing and
            // sheet setup below run either way.
            AvatarPagerAdapter adapter = new AvatarPagerAdapter(getHostActivity(), getNearbyUser().getAvatars(), loader, appManager);
            applyHostOptions().setAdapter(adapter);
            showContentLayout().setViewPager(applyHostOptions());
        }
        CoordinatorLayout.LayoutParams vpLp = (CoordinatorLayout.LayoutParams) applyHostOptions().getLayoutParams();
        // A square pager: on a 1080-pixel-wide screen the pager is 1080 pixels tall.
        vpLp.height = screenWidth;
        applyHostOptions().setLayoutParams(vpLp);
        // setup bg
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) refreshToolbar().getLayoutParams();
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        // With a 1920-pixel-tall and 1080-pixel-wide screen, the collapsed sheet peeks 840 pixels,
        // exactly the space left under the square pager.
        behavior.setPeekHeight(screenHeight - screenWidth);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // An expanded sheet covers the pager, so paging is stopped to keep swipes on the
                // sheet from also turning avatar pages.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    applyHostOptions().setPagingEnabled(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    applyHostOptions().setPagingEnabled(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // Starting collapsed matches the initial paging state set by the collapsed branch above.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        lp.setBehavior(behavior);
        // Gives the container the same height as the peek height, so collapsed, the whole sheet is
        // visible below the pager.
        lp.height = AppUtils.getScreenHeight(getContext()) - AppUtils.getScreenWidth(getHostActivity());
        refreshToolbar().setLayoutParams(lp);
    }

    @Override
    public boolean shouldShowToolbar() {
        // refreshHost runs before the base class decides whether the toolbar is shown.
        refreshHost();
        return super.shouldShowToolbar();
    }
}
