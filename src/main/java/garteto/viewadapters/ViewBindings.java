/*
 * Binding adapters that push single values onto views: visibility, enabled state, drawables, tint,
 * padding and backgrounds. A few rules map data to what a view shows. The relative-time binder
 * turns a timestamp or the -1 online marker into text, or hides the view. The nearby-status and
 * chat-type binders pick an icon per enum value and hide the view for the rest. Every method acts
 * at once on the view it is given and the class keeps no state, so calls belong on the main thread
 * like any Android view change.
 */
package garteto.viewadapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.R;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;

import garteto.model.ChatType;
import garteto.nearby.NearbyState;

public class ViewBindings {

  /**
   * GONE frees the view's layout space, unlike setVisibleOrInvisible, which keeps it.
   */
  public static void setVisibleOrGone(View target, boolean value) {
    target.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  public static void setEnabledState(View target, boolean value) {
    target.setEnabled(value);
  }

  public static void setVisibleOrInvisible(View target, boolean value) {
    target.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
  }

  public void setGravityAndPadding(LinearLayout target, int gravity, float paddingLeft, float paddingRight) {
    target.setGravity(gravity);
    // Only left and right padding change, while top and bottom are read back and kept. Float
    // values are truncated, so 12.9 becomes 12.
    target.setPadding((int) paddingLeft, target.getPaddingTop(), (int) paddingRight, target.getPaddingBottom());
  }

  public void setLayoutBackground(LinearLayout target, Drawable background) {
    target.setBackground(background);
  }

  public void setBackgroundColor(View target, int color) {
    target.setBackgroundColor(color);
  }

  public static void setImageDrawable(AppCompatImageView target, Drawable drawable) {
    target.setImageDrawable(drawable);
  }

  public static void setButtonImageDrawable(AppCompatImageButton target, Drawable drawable) {
    target.setImageDrawable(drawable);
  }

  public static void setFabImageDrawable(FloatingActionButton target, Drawable drawable) {
    target.setImageDrawable(drawable);
  }

  public static void setTintColor(AppCompatImageView target, int tint) {
    // A single-colour ColorStateList tints the image the same way in every view state.
    ImageViewCompat.setImageTintList(target, ColorStateList.valueOf(tint));
  }

  public void bindRelativeTime(BatoRelativeTimeTextView target, long referenceTime) {
    // Positive times show relative text; 0 and negatives other than -1 hide the view but keep its
    // layout space.
    if (referenceTime > 0) {
      target.setVisibility(View.VISIBLE);
      target.setReferenceTime(referenceTime);
    } else if (referenceTime == -1) {
      // -1 marks a user who is online now
      target.setVisibility(View.VISIBLE);
      target.setMainText(target.getContext().getString(R.string.online));
    } else {
      target.setVisibility(View.INVISIBLE);
    }
  }

  public void setTextValue(BatoTextView target, String text) {
    target.setText(text);
  }

  public void setNearbyStatusIcon(AppCompatImageView target, NearbyState status) {
    // A null status leaves both visibility and icon untouched.
    if (status == null) return;

    // Shown first so that the four listed states end up visible; the default branch hides the view
    // for any other state.
    target.setVisibility(View.VISIBLE);

    switch (status) {
      case NOT_CONNECTED:
        target.setImageResource(R.drawable.nearby_disconnected);
        break;
      case NEARBY_DISABLE:
        target.setImageResource(R.drawable.ic_nearby_disable);
        break;
      case HAS_NOT_PERMISSION:
        target.setImageResource(R.drawable.ic_nearby_location_permission_disable);
        break;
      case LOCATION_SERVICE_OFF:
        target.setImageResource(R.drawable.ic_nearby_no_location);
        break;
      default:
        target.setVisibility(View.GONE);
    }
  }

  public void setChatTypeIcon(AppCompatImageView target, ChatType chatType) {
    // chatType must be non-null, because switching on a null enum throws NullPointerException.
    // Users and any type not listed are hidden.
    switch (chatType) {
      case GROUP:
        target.setVisibility(View.VISIBLE);
        target.setImageResource(R.drawable.ic_account_multiple);
        break;
      case CHANNEL:
        target.setVisibility(View.VISIBLE);
        target.setImageResource(R.drawable.ic_bullhorn);
        break;
      case BOT:
        target.setVisibility(View.VISIBLE);
        target.setImageResource(R.drawable.ic_puzzle);
        break;
      default:
        target.setVisibility(View.GONE);
        break;
    }
  }

  public void loadCircleImage(CircleImageView target, String imagePath) {
    // Loads from the path string with a thumbnail at 10% of full size first; no placeholder or
    // error image is set.
    Glide.with(target.getContext())
        .load(imagePath)
        .thumbnail(0.1f)
        .into(target);
  }
}
