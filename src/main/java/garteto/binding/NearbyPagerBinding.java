/*
 * Abstract data-binding base for a nearby-request pager layout: it keeps the layout's sixteen
 * views as public final fields and three bound variables as protected fields. A concrete subclass
 * finds the views, hands them to the constructor in one call, and implements the setters that
 * store the user and pager model. Only nearbyUser and pagerModel have abstract setters declared
 * here, while viewModel is a protected field with none.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.VerticalViewPager;

import me.relex.circleindicator.CircleIndicator;

import garteto.nearby.NearbyRequestActions;
import garteto.nearby.NearbyRequestViewModel;

public abstract class NearbyPagerBinding extends ViewDataBinding {

    /**
     * Protected so that subclass setters can store into these fields and subclass binding code can
     * read them.
     */
    protected NearbyRequestViewModel viewModel;
    protected UserNearbyNotification.NearbyUser nearbyUser;
    protected NearbyRequestActions pagerModel;

    public final AppCompatImageView backButton;
    public final BatoTextView titleText;
    public final VerticalViewPager pager;
    public final CircleIndicator pageIndicator;
    public final AppCompatImageView coverImage;
    public final BatoTextView nameText;
    public final BatoTextView subtitleText;
    public final AppCompatImageView avatarImage;
    public final BatoTextView infoText;
    public final BatoTextView countText;
    public final BatoEditText messageInput;
    public final AppCompatImageView sendIcon;
    public final BatoTextView emptyText;
    public final AppCompatImageButton actionButton;
    public final RelativeLayout bottomBar;
    public final FrameLayout contentFrame;

    /**
     * There is no separate root-view parameter here: the layout root reaches ViewDataBinding as
     * _root, and every other view is stored in its own final field, so each view reference is
     * fixed once construction ends.
     */
    protected NearbyPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView backButton, BatoTextView titleText,
                                 VerticalViewPager pager, CircleIndicator pageIndicator,
                                 AppCompatImageView coverImage, BatoTextView nameText,
                                 BatoTextView subtitleText, AppCompatImageView avatarImage,
                                 BatoTextView infoText, BatoTextView countText, BatoEditText messageInput,
                                 AppCompatImageView sendIcon, BatoTextView emptyText,
                                 AppCompatImageButton actionButton, RelativeLayout bottomBar,
                                 FrameLayout contentFrame) {
        // _localFieldCount tells ViewDataBinding how many observable registration slots the
        // subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.infoText = infoText;
        this.countText = countText;
        this.messageInput = messageInput;
        this.sendIcon = sendIcon;
        this.emptyText = emptyText;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.contentFrame = contentFrame;
    }

    public abstract void setNearbyUser(UserNearbyNotification.NearbyUser nearbyUser);
    public abstract void setPagerModel(NearbyRequestActions pagerModel);
}
