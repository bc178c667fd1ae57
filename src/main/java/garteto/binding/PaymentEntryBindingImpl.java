/*
 * Concrete binding that writes an entry's key and value into two text views inside a LinearLayout
 * container. It maps three views: slot 0 is the container and slots 1 and 2 are the key and value
 * views. Dirty bit 0x1 marks a new entry and 0x2 a full rebind, and either one rewrites both
 * texts.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentEntryBindingImpl extends PaymentEntryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final LinearLayout container;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PaymentEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PaymentEntryBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    // Slot order matters here: slot 1 becomes keyView and slot 2 becomes valueView, so swapping
    // them would swap what the row shows.
    super(bindingComponent, root, 0, (BatoTextView) bindings[1], (BatoTextView) bindings[2]);

    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);

    this.keyView.setTag(null);
    this.valueView.setTag(null);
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
    // Id 12 is the only one accepted and is the id setEntry notifies; anything else returns false.
    if (12 == variableId) {
      setEntry((PaymentMessage.Entry) variable);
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
  public void setEntry(PaymentMessage.Entry entry) {
    this.entry = entry;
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
    PaymentMessage.Entry entry = this.entry;

    String entryKey = null;
    String entryValue = null;

    // Key and value are read together, so both texts always come from the same entry. With a null
    // entry both are set to null and the row shows no text.
    if ((dirtyFlags & 3L) != 0) {
      if(entry != null) {
        entryKey = entry.getKey();
        entryValue = entry.getValue();
      }
    }

    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.keyView, entryKey);
      TextViewBindingAdapter.setText(this.valueView, entryValue);
    }

  }

}
