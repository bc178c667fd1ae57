/*
 * Concrete binding for a deletable contact row. It maps two LinearLayouts, attaches one click
 * listener to the delete button on a full rebind, and forwards each click to the current item's
 * onDeleteClicked. Dirty bit 0x2 marks a new item and 0x4 a full rebind.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.groupmember.DeletableItem;
import garteto.listeners.IndexedClickListener;

public class ContactItemBindingImpl extends ContactItemBinding2 implements IndexedClickListener.IndexedClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final LinearLayout contentLayout;
  private final LinearLayout deleteButton;
  private long mDirtyFlags = -1L;

  // listeners
  private final View.OnClickListener deleteClickListener;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.deleteButton = (LinearLayout) bindings[1];
    this.deleteButton.setTag(null);
    setRootTag(root);
    // With only one listener, its id 1 is never checked: onItemClick handles every id the same
    // way.
    this.deleteClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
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
    // Id 3 is the only variable this row accepts, matching the id setItem notifies.
    if (3 == variableId) {
      setItem((DeletableItem) variable);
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
  public void setItem(DeletableItem item) {
    this.item = item;
    synchronized(this) {
      // No view shows item data, so this bit triggers a pass that changes nothing on screen. The
      // new item takes effect at the next delete click.
      mDirtyFlags |= 0x2L;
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
    DeletableItem item = this.item;

    // Only a full rebind (bit 0x4) attaches the listener. mDirtyFlags starts at -1 and the
    // constructor's invalidateAll sets it to 4, so the first pass always does.
    if ((dirtyFlags & 4L) != 0) {
      this.deleteButton.setOnClickListener(this.deleteClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int viewId, View arg0) {
    boolean itemJavaLangObjectNull = false;
    DeletableItem item = this.item;

    itemJavaLangObjectNull = (item) != (null);
    // A click with no item set is ignored.
    if (itemJavaLangObjectNull) {
      item.onDeleteClicked();

    }
  }
}
