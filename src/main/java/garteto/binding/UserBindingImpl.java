/*
 * Concrete binding that fills a user row from a ProfileModel with an uppercase initial, a display
 * name and the mobile number. Dirty bit 0x1 marks a new user and 0x2 a full rebind. Inside
 * executeBindings, the local copy of the flags also gets bit 0x8 when a user is present or 0x4
 * when not, and that choice decides what the name view shows.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

import java.util.Locale;

public class UserBindingImpl extends UserBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public UserBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UserBindingImpl(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
    super(bindingComponent, root, 0, (BatoTextView) bindings[1], (BatoTextView) bindings[2], (BatoTextView) bindings[3]);
    this.initialView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    this.usernameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // methods
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
      setUser((ProfileModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setUser(ProfileModel user) {
    this.user = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProfileModel user = this.user;

    String displayName = null;
    boolean nameEmpty = false;
    String profileName = null;
    String nameFirst = null;
    String nameFirstCAPS = null;
    boolean nameEmptyName = false;
    String profileNameEmptyNameAnonymous = null;

    if ((dirtyFlags & 3L) != 0) {

      // The anonymous string is the fallback handed to AppUtils.getDisplayName. This call runs
      // whether or not user is null.
      displayName = AppUtils.getDisplayName(user, this.initialView.getResources().getString(R.string.anonymous));
      // nameEmpty is true when a user is set, not when the name is empty.
      nameEmpty = (user) != (null);
      if((dirtyFlags & 3L) != 0) {
        if(nameEmpty) {
          // Bits 0x8 and 0x4 exist only in the local dirtyFlags and are never stored back into
          // mDirtyFlags; they only pick the branch below.
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if(user != null) {
        // read user.mobileNumber
        profileName = user.mobileNumber;
      }

      nameFirst = null;
      if(displayName != null) {
        // The display name must have at least one character here, since substring(0, 1) throws on
        // an empty string.
        nameFirst = displayName.substring(0, 1);
      }

      nameFirstCAPS = null;
      if(nameFirst != null) {
        // Uppercasing uses the device locale. Example: "iris" gives "i" and then "I", but under a
        // Turkish locale the result is "İ".
        nameFirstCAPS = nameFirst.toUpperCase(Locale.getDefault());
      }
    }

    if ((dirtyFlags & 0x8L) != 0) {
      // Only when a user is set: the name view gets the same display name the initial was taken
      // from, computed again with the name view's resources.
      profileNameEmptyNameAnonymous = AppUtils.getDisplayName(user, this.nameView.getResources().getString(R.string.anonymous));
    }

    if ((dirtyFlags & 3L) != 0) {
      // With no user, the name view is set to an empty string, while the initial still comes from
      // getDisplayName called with null.
      if((!nameEmpty)) {
        profileNameEmptyNameAnonymous = "";
      }
    }

    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.initialView, nameFirstCAPS);
      TextViewBindingAdapter.setText(this.nameView, profileNameEmptyNameAnonymous);
      // usernameView shows user.mobileNumber directly; it gets null when there is no user.
      TextViewBindingAdapter.setText(this.usernameView, profileName);

    }

  }
}
