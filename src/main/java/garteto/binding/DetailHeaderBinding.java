/*
 * Holds a reference to every view of a detail header layout as a public final field, plus two
 * bindable variables: a channel actions listener and a header view model. A concrete subclass
 * supplies the setters and the binding logic; this class only stores what it is given.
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
import garteto.channel.ChannelActionsListener;
import garteto.viewmodel.HeaderViewModel;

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
  public final AppCompatImageButton backButton;
  public final AppCompatImageView flagIcon;
  public final BatoTextView flagText;
  public final AppCompatImageView followIcon;
  public final BatoTextView followLabel;
  public final BatoTextView linksCount;
  public final AppCompatImageView footerBadgeIcon;
  public final BatoTextView footerBadgeText;
  public final LinearLayout footerContainer;
  public final AppCompatImageView footerIcon;
  public final BatoTextView videosCount;
  public final BatoTextView usernameText;
  public final BatoTextView audiosCount;
  public final AppCompatImageView likesIcon;
  public final BatoTextView likesText;
  public final AppCompatImageView ratingIcon;
  public final BatoTextView imagesCount;
  public final BatoTextView ratingText;
  public final AppCompatImageView readIcon;
  public final AppCompatImageView shareIcon;
  public final BatoTextView shareText;
  public final LinearLayout statsContainer;
  public final AppCompatImageView summaryIcon;
  public final BatoTextView filesCount;
  public final BatoTextView tagIcon;
  public final BatoTextView tagText;
  public final ProportionalImageView thumbnail;
  public final BatoTextView adminsCount;
  public final BatoTextView followersCount;
  public final AppCompatImageView viewsIcon;
  public final BatoTextView descriptionText;
  /**
   * Both start as null, because this class never assigns them and leaves that to subclasses.
   */
  protected ChannelActionsListener mModel;
  protected HeaderViewModel mPresenter;
  
  /**
   * The 38 views arrive in a fixed order that differs from the field declaration order. Many
   * neighbouring parameters share a type, so a caller that swaps two of them still compiles but
   * binds the wrong view.
   */
  protected DetailHeaderBinding(Object bindingComponent, View root, int localFieldCount, BatoTextView adminsCount, AppCompatImageView coverImage, BatoTextView authorText, BatoTextView audiosCount, AppCompatImageView ratingIcon, BatoTextView ratingText, ProportionalImageView thumbnail, AppCompatImageButton backButton, AppCompatImageView shareIcon, BatoTextView shareText, AppCompatImageView commentIcon, AppCompatImageView readIcon, LinearLayout statsContainer, AppCompatImageView viewsIcon, BatoTextView descriptionText, AppCompatImageView likesIcon, BatoTextView likesText, BatoTextView filesCount, AppCompatImageView summaryIcon, BatoTextView chaptersText, BatoTextView followersCount, AppCompatImageView flagIcon, BatoTextView flagText, BatoTextView tagText, BatoTextView tagIcon, BatoTextView imagesCount, AppCompatImageView bookmarkIcon, BatoTextView bookmarkText, BatoTextView linksCount, AppCompatImageView followIcon, BatoTextView followLabel, FrameLayout bannerContainer, LinearLayout footerContainer, AppCompatImageView footerIcon, BatoTextView usernameText, BatoTextView videosCount, AppCompatImageView footerBadgeIcon, BatoTextView footerBadgeText)
  {
    // localFieldCount is passed straight to the base class, which sizes its table of observed
    // slots from it.
    super(bindingComponent, root, localFieldCount);
    this.adminsCount = adminsCount;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.audiosCount = audiosCount;
    this.ratingIcon = ratingIcon;
    this.ratingText = ratingText;
    this.thumbnail = thumbnail;
    this.backButton = backButton;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.commentIcon = commentIcon;
    this.readIcon = readIcon;
    this.statsContainer = statsContainer;
    this.viewsIcon = viewsIcon;
    this.descriptionText = descriptionText;
    this.likesIcon = likesIcon;
    this.likesText = likesText;
    this.filesCount = filesCount;
    this.summaryIcon = summaryIcon;
    this.chaptersText = chaptersText;
    this.followersCount = followersCount;
    this.flagIcon = flagIcon;
    this.flagText = flagText;
    this.tagText = tagText;
    this.tagIcon = tagIcon;
    this.imagesCount = imagesCount;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkText = bookmarkText;
    this.linksCount = linksCount;
    this.followIcon = followIcon;
    this.followLabel = followLabel;
    this.bannerContainer = bannerContainer;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.usernameText = usernameText;
    this.videosCount = videosCount;
    this.footerBadgeIcon = footerBadgeIcon;
    this.footerBadgeText = footerBadgeText;
  }
  
  /**
   * Both setters are abstract, so each concrete binding decides which dirty bits to mark and when
   * to rebind.
   */
  public abstract void setModel(ChannelActionsListener model);
  
  public abstract void setPresenter(HeaderViewModel presenter);
}
