/*
 * Concrete binding for the contact dialog. It maps three LinearLayouts from the root, attaches
 * click listeners to two of them on a full rebind, and routes their clicks to the current
 * listener. Dirty bit 0x1 marks a new listener and 0x2 a full rebind. Clicks read the contact
 * field at the moment they happen, so replacing the listener needs no view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.contact.ContactDialogListener;
import garteto.listeners.IndexedClickListener;

public class ContactBindingImpl extends ContactBinding implements IndexedClickListener.IndexedClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final LinearLayout firstLayout;
  private final LinearLayout secondLayout;
  private final LinearLayout thirdLayout;

  // listeners
  private final View.OnClickListener secondClickListener;
  private final View.OnClickListener firstClickListener;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 2L before the first
   * pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ContactBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContactBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
    super(bindingComponent, root, 0);
    this.firstLayout = (LinearLayout) bindings[0];
    this.firstLayout.setTag(null);
    this.secondLayout = (LinearLayout) bindings[1];
    this.secondLayout.setTag(null);
    this.thirdLayout = (LinearLayout) bindings[2];
    this.thirdLayout.setTag(null);
    setRootTag(root);
    // These ids pick the branch in onItemClick: 1 calls onAddClicked and 2 calls onRemoveClicked.
    this.secondClickListener = new IndexedClickListener(this, 2);
    this.firstClickListener = new IndexedClickListener(this, 1);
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
    // Only id 3 is accepted, the same id setContact reports through notifyPropertyChanged. Any
    // other id returns false so the caller knows it was not handled.
    if (3 == variableId) {
      setContact((ContactDialogListener) variable);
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
  public void setContact(ContactDialogListener contact) {
    this.contact = contact;
    synchronized(this) {
      // Bit 0x1 is recorded, but executeBindings acts only on bit 0x2, so a new listener changes
      // no view. onItemClick picks it up on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContactDialogListener contact = this.contact;

    // Listeners are attached only on a full rebind. Example: after the constructor's invalidateAll
    // the flags are 2, and 2 & 2 is nonzero, so both layouts get listeners. A later setContact
    // leaves the flags at 1, and nothing is reattached.
    if ((dirtyFlags & 2L) != 0) {
      // secondLayout takes listener id 1 (add) and thirdLayout takes id 2 (remove). firstLayout
      // gets no click listener.
      this.secondLayout.setOnClickListener(this.firstClickListener);
      this.thirdLayout.setOnClickListener(this.secondClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int viewId, View arg0) {
    switch(viewId) {
      case 1:
        boolean contactInfoJavaLangObjectNull1 = false;
        ContactDialogListener contactInfo = this.contact;

        // With no listener set, the click is a no-op rather than a NullPointerException.
        contactInfoJavaLangObjectNull1 = (contactInfo) != (null);
        if (contactInfoJavaLangObjectNull1) {
          contactInfo.onAddClicked();

        }
        break;
      case 2:
        boolean contactInfoJavaLangObjectNull = false;
        ContactDialogListener contactInfo1 = this.contact;

        contactInfoJavaLangObjectNull = (contactInfo1) != (null);
        if (contactInfoJavaLangObjectNull) {
          contactInfo1.onRemoveClicked();

        }
        break;
    }
  }
}
