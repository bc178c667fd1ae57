/*
 * Two observed slots drive the updates: slot 0 holds the user model, and slot 1 holds the follower
 * counter taken from the follow model. Property changes and setters only mark dirty bits and
 * request a rebind. executeBindings takes and clears the bits under one lock and touches only the
 * views tied to the bits it finds. The three views that depend on the description and the counter
 * are hidden when the description is null or the count is not positive.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.groupmember.RefreshListener;
import garteto.channel.ChannelPresenter;
import garteto.listeners.IndexedClickListener;
import garteto.model.ChannelEditModel;
import garteto.viewadapters.ViewBindings;

/**
 * Binds the user model's title and description, the follow model's follower count, and a click on
 * actionButton that calls profileModel.onRefresh().
 */
public class FollowBinding
  extends AvatarListBaseBinding
  implements IndexedClickListener.IndexedClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views located by id instead of by binding tag: avatar lands at index 6 and list at index 7 of
   * the mapped array.
   */
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout container;
  private final View.OnClickListener followClickListener;
  /**
   * All bits are set at first. The constructor's invalidateAll then narrows this to 0x40, the
   * full-refresh bit.
   */
  private long mDirtyFlags = -1L;
  private final BatoTextView mboundView1;
  private final View mboundView2;
  private final BatoTextView mboundView3;
  private final BatoTextView mboundView4;
  
  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 6);
    sViewsWithIds.put(R.id.list, 7);
  }
  
  public FollowBinding(DataBindingComponent bindingComponent, View view)
  {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }
  
  private FollowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Two observable slots are reserved: 0 for the user model, 1 for the follower counter. Indices
    // 6, 7 and 5 of the mapped array go to the base class.
    super(bindingComponent, view, 2, (AvatarImageView)bindings[6], (RecyclerView)bindings[7], (BatoButton)bindings[5]);
    this.container = (LinearLayout)bindings[0];
    this.container.setTag(null);
    this.mboundView1 = (BatoTextView)bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (View)bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (BatoTextView)bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (BatoTextView)bindings[4];
    this.mboundView4.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(view);
    // Index 1 is never read, because onItemClick ignores sourceId.
    this.followClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 64L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids other than these three return false and change nothing.
    if (23 == variableId) {
      setFollowModel((ChannelPresenter) variable);
    }
    else if (3 == variableId) {
      setProfileModel((RefreshListener) variable);
    }
    else if (12 == variableId) {
      setUserModel((ChannelEditModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setFollowModel(ChannelPresenter FollowModel)
  {
    this.followModel = FollowModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public void setProfileModel(RefreshListener ProfileModel)
  {
    this.profileModel = ProfileModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  
  @Override
  public void setUserModel(ChannelEditModel UserModel)
  {
    // Registering before storing moves the slot-0 observer from the old user model to the new one,
    // so later property changes reach onChangeItem.
    updateRegistration(0, UserModel);
    this.userModel = UserModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldID, Object object, int fieldID)
  {
    switch (localFieldID)
    {
    case 0: 
      return onChangeItem((ChannelEditModel)object, fieldID);
    case 1: 
      return onChangeCount((ObservableInt)object, fieldID);
    default: 
      return false;
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    // Every click source ends here. With no profile model, the click does nothing.
    RefreshListener profileModel = this.profileModel;
    if (profileModel != null) {
      profileModel.onRefresh();
    }
  }
  
  @Override
  protected void executeBindings()
  {
    // Dirty bits: 0x1 user model, 0x2 follower count, 0x4 follow model, 0x8 profile model,
    // 0x10 title, 0x20 description, 0x40 everything.
    long dirtyFlags;
    synchronized (this)
    {
      // Taking and clearing the flags together lets changes made during this pass queue bits for
      // the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ChannelEditModel userModel = this.userModel;
    ChannelPresenter followModel = this.followModel;
    RefreshListener profileModel = this.profileModel;
    ObservableInt followers = null;
    String followerText = null;
    boolean hasFollowers = false;
    String title;
    String description;
    boolean hasDescription;
    // 0x71 groups the user model, title, description and full-refresh bits. The title uses the
    // 0x51 subset and the description 0x61, so a title-only change leaves the description
    // untouched.
    if ((dirtyFlags & 0x71L) != 0L)
    {
      title = (dirtyFlags & 0x51L) != 0L && userModel != null ? userModel.getTitle() : null;
      if ((dirtyFlags & 0x61L) != 0L)
      {
        if (userModel != null) {
          description = userModel.getDescription();
        } else {
          description = null;
        }
        // A null description hides it, while an empty string still counts as present.
        hasDescription = description != null;
      }
      else
      {
        description = null;
        hasDescription = false;
      }
    }
    else
    {
      description = null;
      title = null;
      hasDescription = false;
    }
    // 0x46 covers a counter change, a new follow model, or a full refresh.
    long followersDirty = dirtyFlags & 0x46L;
    if (followersDirty != 0L)
    {
      if (followModel != null) {
        followers = followModel.getFollowers();
      }
      // Moves the slot-1 observer to the current follow model's counter, so a change to the
      // counter marks bit 0x2.
      updateRegistration(1, followers);
      int count;
      if (followers != null) {
        count = followers.get();
      } else {
        count = 0;
      }
      // A missing counter counts as 0. Example: count 3 formats the x_follower text with 3 and
      // shows the view, while count 0 still sets the text but hides the view.
      hasFollowers = count > 0;
      followerText = this.mboundView4.getResources().getString(R.string.x_follower, Integer.valueOf(count));
    }
    if ((dirtyFlags & 0x51L) != 0L)
    {
      TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    if ((0x61L & dirtyFlags) != 0L)
    {
      // mboundView2 follows the description's visibility, so it disappears along with it.
      ViewBindings.setVisibleOrGone(this.mboundView2, hasDescription);
      TextViewBindingAdapter.setText(this.mboundView3, description);
      ViewBindings.setVisibleOrGone(this.mboundView3, hasDescription);
    }
    if (followersDirty != 0L)
    {
      TextViewBindingAdapter.setText(this.mboundView4, followerText);
      ViewBindings.setVisibleOrGone(this.mboundView4, hasFollowers);
    }
    if ((dirtyFlags & 0x40L) != 0L) {
      // The listener is final, so it is attached only on a full refresh.
      this.actionButton.setOnClickListener(this.followClickListener);
    }
  }
  
  private boolean onChangeCount(ObservableInt count, int fieldId)
  {
    // Only field id 0 on the counter marks 0x2. Returning true asks the base class for a rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
      return true;
    }
  }
  
  private boolean onChangeItem(ChannelEditModel item, int fieldId)
  {
    // Field id 0 marks the whole user model dirty (0x1), which re-reads both title and
    // description. Ids 5 and 4 re-read only the title or only the description.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    if (fieldId == 5)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
    if (fieldId == 4)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 32L;
        return true;
      }
    }
    // Other field ids need no view update, so no rebind is requested.
    return false;
  }
}
