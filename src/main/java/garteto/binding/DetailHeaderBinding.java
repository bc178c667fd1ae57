package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import garteto.channel.ChannelActionsListener;
import garteto.model.ProfileModel;

/**
 * Holds the detail header's views and two variables, model and presenter. Subclasses bind them
 * through the abstract setters.
 */
public abstract class DetailHeaderBinding
  extends ViewDataBinding
{
  public final BatoTextView authorText;
  public final FrameLayout bannerContainer;
  public final AppCompatImageView bookmarkIcon;
  public final BatoTextView bookmarkText;
  public final BatoTextView chaptersText;
  public final AppCompatImageView commentIcon;
  public final AppCompatImageView coverImage;
  public final AppCompatImageButton favoriteButton;
  public final AppCompatImageView flagIcon;
  public final BatoTextView flagText;
  public final AppCompatImageView followIcon;
  public final BatoTextView followLabel;
  public final BatoTextView followText;
  public final AppCompatImageView footerBadgeIcon;
  public final BatoTextView footerBadgeText;
  public final LinearLayout footerContainer;
  public final AppCompatImageView footerIcon;
  public final BatoTextView footerLabel;
  public final BatoTextView footerText;
  public final BatoTextView genreText;
  public final AppCompatImageView likesIcon;
  public final BatoTextView likesText;
  public final AppCompatImageView ratingIcon;
  public final BatoTextView ratingLabel;
  public final BatoTextView ratingText;
  public final AppCompatImageView readIcon;
  public final AppCompatImageView shareIcon;
  public final BatoTextView shareText;
  public final LinearLayout statsContainer;
  public final AppCompatImageView summaryIcon;
  public final BatoTextView summaryText;
  /**
   * tagIcon is typed BatoTextView, so it has text methods, not image methods.
   */
  public final BatoTextView tagIcon;
  public final BatoTextView tagText;
  public final ProportionalImageView thumbnail;
  public final BatoTextView titleText;
  public final BatoTextView updatedText;
  public final AppCompatImageView viewsIcon;
  public final BatoTextView viewsText;
  /**
   * Subclasses assign these only through the setters, so the change can mark the binding dirty.
   */
  protected ChannelActionsListener model;
  protected ProfileModel presenter;
  
  /**
   * The parameter order differs from the field order, and many parameters share a type. Swapping
   * two BatoTextView or AppCompatImageView arguments still compiles but stores the wrong view in a
   * field.
   */
  protected DetailHeaderBinding(Object bindingComponent, View root, int localFieldCount, BatoTextView titleText, AppCompatImageView coverImage, BatoTextView authorText, BatoTextView genreText, AppCompatImageView ratingIcon, BatoTextView ratingText, ProportionalImageView thumbnail, AppCompatImageButton favoriteButton, AppCompatImageView shareIcon, BatoTextView shareText, AppCompatImageView commentIcon, AppCompatImageView readIcon, LinearLayout statsContainer, AppCompatImageView viewsIcon, BatoTextView viewsText, AppCompatImageView likesIcon, BatoTextView likesText, BatoTextView summaryText, AppCompatImageView summaryIcon, BatoTextView chaptersText, BatoTextView updatedText, AppCompatImageView flagIcon, BatoTextView flagText, BatoTextView tagText, BatoTextView tagIcon, BatoTextView ratingLabel, AppCompatImageView bookmarkIcon, BatoTextView bookmarkText, BatoTextView followText, AppCompatImageView followIcon, BatoTextView followLabel, FrameLayout bannerContainer, LinearLayout footerContainer, AppCompatImageView footerIcon, BatoTextView footerText, BatoTextView footerLabel, AppCompatImageView footerBadgeIcon, BatoTextView footerBadgeText)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.genreText = genreText;
    this.ratingIcon = ratingIcon;
    this.ratingText = ratingText;
    this.thumbnail = thumbnail;
    this.favoriteButton = favoriteButton;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.commentIcon = commentIcon;
    this.readIcon = readIcon;
    this.statsContainer = statsContainer;
    this.viewsIcon = viewsIcon;
    this.viewsText = viewsText;
    this.likesIcon = likesIcon;
    this.likesText = likesText;
    this.summaryText = summaryText;
    this.summaryIcon = summaryIcon;
    this.chaptersText = chaptersText;
    this.updatedText = updatedText;
    this.flagIcon = flagIcon;
    this.flagText = flagText;
    this.tagText = tagText;
    this.tagIcon = tagIcon;
    this.ratingLabel = ratingLabel;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkText = bookmarkText;
    this.followText = followText;
    this.followIcon = followIcon;
    this.followLabel = followLabel;
    this.bannerContainer = bannerContainer;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
    this.footerBadgeIcon = footerBadgeIcon;
    this.footerBadgeText = footerBadgeText;
  }
  
  /**
   * The subclass decides which dirty bit a new value sets and when the rebind runs.
   */
  public abstract void setModel(ChannelActionsListener model);
  
  public abstract void setPresenter(ProfileModel presenter);
}
