/*
 * Holds the views of a nearby-user row together with the bound user. Subclasses receive the
 * distance text, avatar and container through the constructor and implement setNearbyUser to store
 * the user and schedule a rebind. getNearbyUser returns whatever was last stored, or null before
 * any set.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.CircleImageView;

public abstract class NearbyUserBinding extends ViewDataBinding {
  public final BatoTextView distanceText;
  public final CircleImageView avatar;
  public final LinearLayout container;
  protected UserNearbyNotification.NearbyUser nearbyUser;

  protected NearbyUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatoTextView distanceText, CircleImageView avatar, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceText = distanceText;
    this.avatar = avatar;
    this.container = container;
  }

  public UserNearbyNotification.NearbyUser getNearbyUser() {
    return nearbyUser;
  }

  public abstract void setNearbyUser(UserNearbyNotification.NearbyUser nearbyUser);
}
