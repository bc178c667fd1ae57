/*
 * Concrete binding for the contact search bar. It maps seven views, wires the search, clear and
 * back buttons to indexed click listeners, shows or hides a layout from the view model's
 * observable searching flag, and displays the title string. The dirty bits are 0x1 for a change of
 * the searching flag, 0x2 for the view model, 0x4 for the title, 0x8 for the actions and 0x10 for
 * a full rebind. executeBindings masks them so each view is touched only when one of its inputs
 * changed. The actions listener is read at click time, so setting it updates no view.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactListener;
import im.bato.contact.ContactListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ContactSearchBindingImpl extends ContactSearchBinding implements IndexedClickListener.IndexedClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout rootLayout;
  private final BatoTextView titleView;
  private final RelativeLayout visibilityLayout;
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x10 before the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  // listeners
  private final View.OnClickListener backClickListener;
  private final View.OnClickListener searchClickListener;
  private final View.OnClickListener clearClickListener;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the search input is mapped by id, into slot 6. The constructor casts slots 1, 6, 5 and
    // 3 to search, input, clear and back.
    sViewsWithIds.put(R.id.contact_action_bar_search_input, 6);
  }

  public ContactSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ContactSearchBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
    // The argument 1 makes the base class track one observable local field, the searching flag
    // registered in executeBindings.
    super(bindingComponent, root, 1, (AppCompatImageButton) bindings[1], (BatoEditText) bindings[6], (AppCompatImageButton) bindings[5], (AppCompatImageButton) bindings[3]);
    this.searchButton.setTag(null);
    this.clearButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // This private titleView is slot 2 of the mapped views; the base class declares no title view
    // field.
    this.titleView = (BatoTextView) bindings[2];
    this.titleView.setTag(null);
    this.visibilityLayout = (RelativeLayout) bindings[4];
    this.visibilityLayout.setTag(null);
    this.backButton.setTag(null);
    setRootTag(root);
    // These ids must match onItemClick: 1 for search, 2 for the back button, 3 for clear.
    this.backClickListener = new IndexedClickListener(this, 2);
    this.searchClickListener = new IndexedClickListener(this, 1);
    this.clearClickListener = new IndexedClickListener(this, 3);
    invalidateAll();
  }

  private boolean onSearchEnabledChanged(ObservableBoolean searchEnabled, int fieldId) {
    switch (fieldId) {
      // Only field id 0, a change to the whole ObservableBoolean, marks bit 0x1 and asks for a
      // rebind.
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
      mDirtyFlags = 16L;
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
    // Three ids are accepted: 23 for the view model, 21 for the title and 3 for the actions. Each
    // matches the id its setter notifies, and any other id returns false.
    if (23 == variableId) {
      setViewModel((ContactListViewModel) variable);
    }
    else if (21 == variableId) {
      setTitle((String) variable);
    }
    else if (3 == variableId) {
      setActions((ContactListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onSearchEnabledChanged((ObservableBoolean) object, fieldId);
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
  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setActions(ContactListener actions) {
    this.actions = actions;
    synchronized(this) {
      // Bit 0x8 has no branch in executeBindings, so only the stored field changes; the next click
      // uses it.
      mDirtyFlags |= 0x8L;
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
    ContactListViewModel viewModel = this.viewModel;
    String title = this.title;
    ContactListener actions = this.actions;

    ObservableBoolean visibilityLayoutGetBoolean = null;
    boolean visibilityLayoutGetBooleanBool = false;

    // Mask 0x13 is bits 0x1, 0x2 and 0x10: a change of the searching flag, a new view model or a
    // full rebind. Example: setTitle alone leaves the flags at 0x4, and 0x4 & 0x13 is 0, so
    // visibility is not recomputed.
    if ((dirtyFlags & 0x13L) != 0) {

      if(viewModel != null) {
        visibilityLayoutGetBoolean = viewModel.isSearching();
      }
      // Registering on every such pass, null included, keeps observation on the current view
      // model's flag.
      updateRegistration(0, visibilityLayoutGetBoolean);
      if(visibilityLayoutGetBoolean != null) {
        visibilityLayoutGetBooleanBool = visibilityLayoutGetBoolean.get();
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // The layout shows only while isSearching holds true. A null view model or a null flag
      // leaves it gone.
      ViewBindings.setVisibleOrGone(this.visibilityLayout, visibilityLayoutGetBooleanBool);
    }
    // Mask 0x14 is the title bit plus a full rebind, so the title is rewritten when it is set or
    // on invalidateAll.
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    // Click listeners are attached only on a full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      this.searchButton.setOnClickListener(this.searchClickListener);
      this.clearButton.setOnClickListener(this.clearClickListener);
      this.backButton.setOnClickListener(this.backClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int viewId, View arg0) {
    // Search (1) and clear (3) both call onRefresh, and back (2) calls onCancel. With no actions
    // listener, any click is a no-op.
    switch(viewId) {
      case 1:
        boolean actionsJavaLangObjectNull1 = false;
        ContactListener actions = this.actions;

        actionsJavaLangObjectNull1 = (actions) != (null);
        if (actionsJavaLangObjectNull1) {
          actions.onRefresh();

        }
        break;
      case 3:
        boolean actionsJavaLangObjectNull2 = false;
        ContactListener actions1 = this.actions;

        actionsJavaLangObjectNull2 = (actions1) != (null);
        if (actionsJavaLangObjectNull2) {
          actions1.onRefresh();

        }
        break;
      case 2:
        boolean actionsJavaLangObjectNull = false;
        ContactListener actions2 = this.actions;

        actionsJavaLangObjectNull = (actions2) != (null);
        if (actionsJavaLangObjectNull) {
          actions2.onCancel();

        }
        break;
    }
  }
}
