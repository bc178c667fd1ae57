/*
 * Concrete binding for the contact list. It reads the view model's observable contact count, and
 * from that one number it sets the count text and decides whether the list or the empty state is
 * shown. The count is registered as observed local field 0, so when it changes, onFieldChange
 * marks dirty bit 0x1 and a rebind is requested. Bit 0x2 marks a new view model and bit 0x4 a full
 * rebind. Any of the three bits recomputes all three views.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ContactListBindingImpl extends ContactListBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final BatoTextView countText;
  private long mDirtyFlags = -1L;
  private final FrameLayout frameLayout;
  private final LinearLayout listLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor reads slots 0 to 3 as the frame, list layout, count text and empty-state
    // layout. The RecyclerView found by id fills slot 4.
    sViewsWithIds.put(R.id.contactList, 4);
  }

  public ContactListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ContactListBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    // The argument 1 tells the base class to track one observable local field, the contact count.
    super(bindingComponent, root, 1, (RecyclerView) bindings[4], (LinearLayout) bindings[3]);
    this.emptyStateLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.listLayout = (LinearLayout) bindings[1];
    this.listLayout.setTag(null);
    this.countText = (BatoTextView) bindings[2];
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onContactCountChanged(ObservableInt contactCount, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the whole value changed, so it sets bit 0x1 and returns true to request a
      // rebind. Other field ids return false and change nothing.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 1L;
          return true;
        }
      }
      default: {
        return false;
      }
    }
  }

  // methods
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    if (23 == variableId) {
      setViewModel((ContactListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the contact count registered in executeBindings; no other local field is
    // tracked.
    switch (localFieldId) {
      case 0: {
        return onContactCountChanged((ObservableInt) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ContactListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContactListViewModel viewModel = this.viewModel;

    ObservableInt contactCount = null;
    int contactListInt0 = 0;
    String countTextResourcesGetStringR_stringX_contactsContactListViewModelContactCountGetInt = null;
    boolean emptyStateLayoutBoolIsEmptyOrGone = false;
    boolean listVisibility = false;

    // Mask 7 covers bits 0x1, 0x2 and 0x4, so a count change, a new view model or a full rebind
    // all take this path.
    if ((dirtyFlags & 7L) != 0) {

        if(viewModel != null) {
          // read viewModel.contactCount
          contactCount = viewModel.getContactCount();
        }
        // This runs on every such pass, even with null, so observation follows whichever count the
        // current view model holds.
        updateRegistration(0, contactCount);
        if(contactCount != null) {
          // read viewModel.contactCount.get()
          contactListInt0 = contactCount.get();
        }


        // The count is passed as a format argument to the string resource. With no view model or
        // no count object it stays 0. Example: a count of 12 formats that resource with 12.
        countTextResourcesGetStringR_stringX_contactsContactListViewModelContactCountGetInt = this.countText.getResources().getString(R.string.x_contacts, contactListInt0);
    }
    if ((dirtyFlags & 7L) != 0) {
      // Example: count 0 shows the empty state and hides the list, and count 5 does the reverse. A
      // negative count hides both, since it is neither 0 nor positive.
      if((contactListInt0) == (0)) {
        emptyStateLayoutBoolIsEmptyOrGone = true;
      }
      if(contactListInt0 > 0) {
        listVisibility = true;
      }
    }
    if ((dirtyFlags & 7L) != 0) {
      ViewBindings.setVisibleOrGone(this.emptyStateLayout, emptyStateLayoutBoolIsEmptyOrGone);
      ViewBindings.setVisibleOrGone(this.listLayout, listVisibility);
      TextViewBindingAdapter.setText(this.countText, countTextResourcesGetStringR_stringX_contactsContactListViewModelContactCountGetInt);

    }

  }
}
