/*
 * Keeps a search-style chat input bar in step with a contact listener, a query string and a view
 * model's observable visibility flag. Setters record a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits in one locked step, then updates only the views
 * whose inputs changed. The visibility flag sits in observed slot 0, so flipping it sets bit 0x1
 * through onFieldChange. Button clicks come back through onItemClick with an index that picks the
 * contact callback.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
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
import im.bato.contact.ContactSearchListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.channel.ChannelPresenter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ChatInputBindingImpl
  extends ChatInputBinding
  implements IndexedClickListener.IndexedClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final View.OnClickListener actionClickListener;
  private final View.OnClickListener clearClickListener;
  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10, the
   * full-refresh bit that also wires the click listeners.
   */
  private long mDirtyFlags = -1L;
  
  public ChatInputBindingImpl(DataBindingComponent bindingComponent, View view)
  {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }
  
  private ChatInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // mapBindings order is 0 container, 1 clear button, 2 result text, 3 input, 4 action button.
    // One observable slot is reserved for the visibility flag.
    super(bindingComponent, view, 1, (AppCompatImageButton)bindings[4], (RelativeLayout)bindings[0], (AppCompatImageButton)bindings[1], (BatoEditText)bindings[3], (BatoTextView)bindings[2]);
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.clearButton.setTag(null);
    this.input.setTag(null);
    this.resultText.setTag(null);
    setRootTag(view);
    // These indices are the sourceId that onItemClick switches on: 2 for the action button, 1 for
    // the clear button.
    this.actionClickListener = new IndexedClickListener(this, 2);
    this.clearClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 16L;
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
    if (3 == variableId) {
      setContact((ContactSearchListener) variable);
    }
    else if (21 == variableId) {
      setQuery((String) variable);
    }
    else if (23 == variableId) {
      setViewModel((ChannelPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setContact(ContactSearchListener Contact)
  {
    this.contact = Contact;
    // Each setter stores its value, sets its own bit under the lock, notifies observers and
    // requests a rebind. The views change only when executeBindings runs.
    synchronized (this)
    {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  
  @Override
  public void setQuery(String Query)
  {
    this.query = Query;
    synchronized (this)
    {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(ChannelPresenter ViewModel)
  {
    this.viewModel = ViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldID, Object object, int fieldID)
  {
    switch (localFieldID)
    {
    case 0: 
      // Slot 0 is only ever filled with the view model's visibility field.
      return onChangeVisibility((ObservableBoolean)object, fieldID);
    default: 
      return false;
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    ContactSearchListener contact;
    // A null contact turns either click into a no-op.
    switch (sourceId)
    {
    case 1: 
      contact = this.contact;
      if (contact != null) {
        contact.onClearClick();
      }
      return;
    case 2: 
      contact = this.contact;
      if (contact != null) {
        contact.onActionClick();
      }
      return;
    default: 
      return;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    // Dirty bits: 0x1 visibility field, 0x2 view model, 0x4 query, 0x8 contact, 0x10 everything,
    // 0x20/0x40 query absent/present, 0x80/0x100 visibility off/on.
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and zeroing in one locked step means a change that arrives mid-pass sets bits for
      // the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ChannelPresenter viewModel = this.viewModel;
    String query = this.query;
    ContactSearchListener contact = this.contact;
    // 0x13 means the flag changed, the view model was replaced, or a full refresh was requested;
    // each case requires reading the flag again.
    long visibilityDirty = dirtyFlags & 0x13L;
    boolean resultVisible = false;
    boolean searching;
    Drawable actionDrawable;
    boolean notSearching;
    ObservableBoolean visibility;
    if (visibilityDirty != 0L)
    {
      if (viewModel != null) {
        visibility = viewModel.getVisibilityField();
      } else {
        visibility = null;
      }
      // Moves the observer to the current view model's field. A null view model leaves searching
      // false.
      updateRegistration(0, visibility);
      if (visibility != null) {
        searching = visibility.get();
      } else {
        searching = false;
      }
      if (visibilityDirty != 0L)
      {
        if (searching) {
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 128L;
        }
      }
      // Searching picks the close icon; otherwise the action button shows the back arrow.
      actionDrawable = getDrawableFromResource(this.actionButton, searching ? R.drawable.ic_close : R.drawable.ic_arrow_left);
      notSearching = !searching;
    }
    else
    {
      searching = false;
      actionDrawable = null;
      notSearching = false;
      visibility = null;
    }
    long queryDirty = dirtyFlags & 0x17L;
    boolean hasQuery;
    if (queryDirty != 0L)
    {
      hasQuery = query != null;
      if (queryDirty != 0L)
      {
        if (hasQuery) {
          dirtyFlags |= 64L;
        } else {
          dirtyFlags |= 32L;
        }
      }
    }
    else
    {
      hasQuery = false;
    }
    // 0x40 is set only for a non-null query. When only the query changed, the first block was
    // skipped and searching is still false, so the flag is read here. Example: query "abc" with
    // the flag true gives notSearching false, so the result text stays hidden.
    if ((dirtyFlags & 0x40L) != 0L)
    {
      ObservableBoolean visibilityField = viewModel != null ? viewModel.getVisibilityField() : visibility;
      updateRegistration(0, visibilityField);
      if (visibilityField != null) {
        searching = visibilityField.get();
      }
      if ((dirtyFlags & 0x13L) != 0L)
      {
        if (searching) {
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 128L;
        }
      }
      notSearching = !searching;
    }
    long resultDirty = dirtyFlags & 0x17L;
    // The result text shows only when the query is non-null and the flag is false.
    if (resultDirty != 0L && hasQuery) {
      resultVisible = notSearching;
    }
    if ((0x13L & dirtyFlags) != 0L)
    {
      ViewBindings.setButtonImageDrawable(this.actionButton, actionDrawable);
      // The input shows while searching, and the clear button shows otherwise.
      ViewBindings.setVisibleOrGone(this.clearButton, notSearching);
      ViewBindings.setVisibleOrGone(this.input, searching);
    }
    if ((0x10L & dirtyFlags) != 0L)
    {
      // The listeners are final, so they are attached only on a full refresh.
      this.actionButton.setOnClickListener(this.actionClickListener);
      this.clearButton.setOnClickListener(this.clearClickListener);
    }
    if ((dirtyFlags & 0x14L) != 0L) {
      TextViewBindingAdapter.setText(this.resultText, query);
    }
    if (resultDirty != 0L) {
      ViewBindings.setVisibleOrGone(this.resultText, resultVisible);
    }
  }
  
  private boolean onChangeVisibility(ObservableBoolean visibility, int fieldId)
  {
    // Only field id 0 marks the flag dirty. Returning true asks the base class to rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
      return true;
    }
  }
}
