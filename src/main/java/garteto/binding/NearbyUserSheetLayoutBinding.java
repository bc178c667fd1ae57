/*
 * Abstract base for the user sheet layout binding. It keeps thirteen views as public final fields
 * and declares two variables, request and viewModel, whose setters a subclass implements.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.VerticalViewPager;

import me.relex.circleindicator.CircleIndicator;

import garteto.nearby.NearbyResponseActions;

public abstract class NearbyUserSheetLayoutBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView ageIcon;
    public final BatoTextView ageLabel;
    public final VerticalViewPager avatarPager;
    public final CircleIndicator avatarIndicator;
    public final AppCompatImageView descriptionIcon;
    public final BatoTextView descriptionLabel;
    public final BatoTextView descriptionText;
    public final AppCompatImageView locationIcon;
    public final BatoTextView locationLabel;
    public final BatoTextView locationText;
    public final AppCompatImageView messageInput;
    public final BatoTextView nameIcon;
    public final FrameLayout bottomSheet;
    // variables
    protected UserConversationRequestNotification request;
    protected NearbyResponseActions viewModel;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and localFieldCount is how many
     * observable slots a subclass may register. Each view argument is stored in the field of the
     * same name, so a subclass must pass them in this parameter order.
     */
    protected NearbyUserSheetLayoutBinding(Object localizedKeys, View root, int localFieldCount,
            AppCompatImageView ageIcon, BatoTextView ageLabel, VerticalViewPager avatarPager,
            CircleIndicator avatarIndicator, AppCompatImageView descriptionIcon, BatoTextView descriptionLabel, BatoTextView descriptionText,
            AppCompatImageView locationIcon, BatoTextView locationLabel, BatoTextView locationText, AppCompatImageView messageInput,
            BatoTextView nameIcon, FrameLayout bottomSheet)
    {
        super(localizedKeys, root, localFieldCount);
        this.ageIcon = ageIcon;
        this.ageLabel = ageLabel;
        this.avatarPager = avatarPager;
        this.avatarIndicator = avatarIndicator;
        this.descriptionIcon = descriptionIcon;
        this.descriptionLabel = descriptionLabel;
        this.descriptionText = descriptionText;
        this.locationIcon = locationIcon;
        this.locationLabel = locationLabel;
        this.locationText = locationText;
        this.messageInput = messageInput;
        this.nameIcon = nameIcon;
        this.bottomSheet = bottomSheet;
    }

    /**
     * No getter is declared for request or viewModel, and both fields are protected, so only
     * subclasses and this package reach them.
     */
    public abstract void setRequest(UserConversationRequestNotification request);

    /**
     * Takes a NearbyResponseActions, not the NearbyRequestActions type used by the pager binding
     * in this package.
     */
    public abstract void setViewModel(NearbyResponseActions viewModel);
}
