/*
 * Concrete binding that shows an Option's label as the button text. The layout has one mapped
 * view, the button itself at slot 0. Dirty bit 0x1 marks a new option and 0x2 a full rebind, and
 * either one rewrites the text.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.bot.option.Option;
import im.bato.common.ui.BatoButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OptionButtonBindingImpl extends OptionButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces this with 2L.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public OptionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private OptionButtonBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    super(bindingComponent, root, 0, (BatoButton) bindings[0]);
    this.button.setTag(null);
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
    // Only id 12 is accepted, the same id setOption notifies; other ids return false.
    if (12 == variableId) {
      setOption((Option) variable);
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
  public void setOption(Option option) {
    this.option = option;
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
    Option option = this.option;

    String optionLabel = null;

    // Mask 3 covers both bits. A null option passes a null label, so the previous label is not
    // kept.
    if ((dirtyFlags & 3L) != 0) {
      if(option != null) {
        optionLabel = option.getLabel();
      }
    }

    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.button, optionLabel);
    }

  }
}
