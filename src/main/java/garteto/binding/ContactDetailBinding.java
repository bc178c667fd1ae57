/*
 * Abstract data-binding base for a contact detail layout. It keeps typed, final references to each
 * bound view, which a subclass constructor passes in, and it holds two binding variables: a
 * ProfileModel and a ProfileActionListener. The subclass implements setContact and setProfile;
 * setListener is just a second entry point to setContact. Two further fields give second names to
 * views already held, so code using either name reaches the same view instance.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import im.bato.contact.ProfileActionListener;
import garteto.model.ProfileModel;

public abstract class ContactDetailBinding extends ViewDataBinding {
    public final BatoTextView headerTitle;
    public final AppCompatImageView headerIcon;
    public final BatoTextView headerSubtitle;
    public final ProportionalImageView coverImage;
    public final AppCompatImageButton menuButton;
    public final AppCompatImageView shareIcon;
    public final BatoTextView shareText;
    public final AppCompatImageView followIcon;
    public final BatoTextView followText;
    public final LinearLayout statsRow;
    public final AppCompatImageView statsIcon;
    public final BatoTextView statsText;
    public final AppCompatImageView likeIcon;
    public final BatoTextView likeText;
    public final BatoTextView commentText;
    public final AppCompatImageView commentIcon;
    public final BatoTextView rankText;
    public final BatoTextView rankLabel;
    public final AppCompatImageView rankIcon;
    public final BatoTextView chapterText;
    public final BatoTextView chapterLabel;
    public final AppCompatImageView chapterIcon;
    public final BatoTextView dateText;
    public final AppCompatImageView dateIcon;
    public final BatoTextView descriptionText;
    public final FrameLayout bottomContainer;
    public final AppCompatImageView bottomIcon;
    public final BatoTextView bottomText;
    public final LinearLayout footerRow;
    public final AppCompatImageView footerIcon;
    public final BatoTextView footerText;
    public final BatoTextView footerLabel;
    public final AppCompatImageView footerArrow;
    public final BatoTextView footerHint;
    /**
     * Binding variable the subclass reads when it rebinds. Callers write it through setProfile,
     * not directly.
     */
    protected ProfileModel profile;
    /**
     * Listener variable for profile actions. It is set through setContact or setListener, and both
     * end in the same abstract setter.
     */
    protected ProfileActionListener contact;

    /**
     * The avatar header as the profile screen uses it: the sheet below the image, and the image.
     */
    public final FrameLayout imageContainer;

    /**
     * This is the same object as coverImage, assigned in the constructor, so there is no separate
     * image view to bind.
     */
    public final AppCompatImageView imageView;

    protected ContactDetailBinding(Object obj, View view, int i, BatoTextView headerTitle, AppCompatImageView headerIcon, BatoTextView headerSubtitle, ProportionalImageView coverImage, AppCompatImageButton menuButton, AppCompatImageView shareIcon, BatoTextView shareText, AppCompatImageView followIcon, BatoTextView followText, LinearLayout statsRow, AppCompatImageView statsIcon, BatoTextView statsText, AppCompatImageView likeIcon, BatoTextView likeText, BatoTextView commentText, AppCompatImageView commentIcon, BatoTextView rankText, BatoTextView rankLabel, AppCompatImageView rankIcon, BatoTextView chapterText, BatoTextView chapterLabel, AppCompatImageView chapterIcon, BatoTextView dateText, AppCompatImageView dateIcon, BatoTextView descriptionText, FrameLayout bottomContainer, AppCompatImageView bottomIcon, BatoTextView bottomText, LinearLayout footerRow, AppCompatImageView footerIcon, BatoTextView footerText, BatoTextView footerLabel, AppCompatImageView footerArrow, BatoTextView footerHint) {
        // The three leading arguments go straight to ViewDataBinding: the binding component, the
        // root view and the count of observed local fields.
        super(obj, view, i);
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.headerSubtitle = headerSubtitle;
        this.coverImage = coverImage;
        this.menuButton = menuButton;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.followIcon = followIcon;
        this.followText = followText;
        this.statsRow = statsRow;
        this.statsIcon = statsIcon;
        this.statsText = statsText;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
        this.commentText = commentText;
        this.commentIcon = commentIcon;
        this.rankText = rankText;
        this.rankLabel = rankLabel;
        this.rankIcon = rankIcon;
        this.chapterText = chapterText;
        this.chapterLabel = chapterLabel;
        this.chapterIcon = chapterIcon;
        this.dateText = dateText;
        this.dateIcon = dateIcon;
        this.descriptionText = descriptionText;
        this.bottomContainer = bottomContainer;
        this.bottomIcon = bottomIcon;
        this.bottomText = bottomText;
        this.footerRow = footerRow;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
        this.footerArrow = footerArrow;
        this.footerHint = footerHint;
        // The avatar header names are aliases: imageContainer is the bottomContainer instance and
        // imageView is the coverImage instance. Because both are final, they can only be set here,
        // from those parameters.
        this.imageContainer = bottomContainer;
        this.imageView = coverImage;
    }

    /**
     * Delegates to the abstract setContact, so callers that use the listener name get the same
     * dirty-flag and rebind handling that the subclass gives setContact.
     */
    public void setListener(ProfileActionListener listener) {
        setContact(listener);
    }

    public abstract void setContact(ProfileActionListener profileActionListener);

    public abstract void setProfile(ProfileModel profileModel);
}
