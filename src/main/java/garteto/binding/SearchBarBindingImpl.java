/*
 * Binds a search bar whose look follows a group's selected state. When the group is selected, the
 * back button shows a close icon, the search input is shown, and the clear button and name are
 * hidden. Otherwise the back button shows an arrow, the clear button is visible, and the name
 * shows when it is not null. Setters and the observed ObservableBoolean only set bits in
 * mDirtyFlags. executeBindings takes a snapshot of them, derives extra bits for the selected and
 * name-present cases, and updates only the views affected. Back and clear clicks are passed on to
 * the ContactSearchListener.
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
import garteto.groupmember.GroupEditPresenter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class SearchBarBindingImpl extends SearchBarBinding2 implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-mapped views: all five slots that mapBindings fills come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener clearClickListener;

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // One local slot, 0, holds the group's selected-state ObservableBoolean. Slot order: 0 is
        // the root, 1 the clear button, 2 the name text, 3 the search input and 4 the back button.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[4]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageButton) bindings[1]
            , (BatoEditText) bindings[3]
            , (BatoTextView) bindings[2]
            );
        // All bits start set until invalidateAll below narrows the flags to the full-refresh bit.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.searchRoot.setTag(null);
        this.clearButton.setTag(null);
        this.searchInput.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new IndexedClickListener(this, 2);
        clearClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings tests before touching views, so on
                // its own it rebinds all of them and reattaches both click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each numeric variable id to its typed setter. An unknown id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (23 == variableId) {
            setGroup((GroupEditPresenter) variable);
        }
        else if (21 == variableId) {
            setName((String) variable);
        }
        else if (3 == variableId) {
            setContact((ContactSearchListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroup(GroupEditPresenter group) {
        // The presenter is not observed itself; on the next bind its selected-state observable is
        // registered again in slot 0, following the new group.
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        // Bit 0x4 refreshes the name text and its visibility but leaves the button states alone.
        this.name = name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setContact(ContactSearchListener contact) {
        // Bit 0x8 brings on no view update, because onItemClick reads the current listener at
        // click time.
        this.contact = contact;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * The ObservableBoolean reports value changes under field id 0, which sets 0x1 so that the
     * button states and name visibility are worked out again.
     */
    private boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under the lock means changes made during
            // binding set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupEditPresenter group = this.group;
        String name = this.name;
        ContactSearchListener contact = this.contact;
        // 0x13 joins full refresh, new group and selection change, which are the inputs that
        // decide the button states.
        long selectionFlags = dirtyFlags & 0x13L;
        boolean nameVisible = false;
        boolean groupSelected;
        Drawable backButtonDrawable;
        boolean groupNotSelected;
        ObservableBoolean groupSelectedState;

        if (selectionFlags != 0) {
            if (group != null) {
                groupSelectedState = group.getSelectedState();
            } else {
                groupSelectedState = null;
            }
            // Registering on every pass keeps slot 0 on the current group's observable; a null
            // value drops the registration.
            updateRegistration(0, groupSelectedState);

            if (groupSelectedState != null) {
                groupSelected = groupSelectedState.get();
            } else {
                groupSelected = false;
            }
            if (selectionFlags != 0) {
                if (groupSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: selected true gives the close icon, a visible search input and a hidden
            // clear button; false gives the arrow icon and the reverse visibility.
            backButtonDrawable = getDrawableFromResource(backButton, (groupSelected) ? (R.drawable.ic_close) : (R.drawable.ic_arrow_left));
            groupNotSelected = !(groupSelected);
        } else {
            groupSelected = false;
            backButtonDrawable = null;
            groupNotSelected = false;
            groupSelectedState = null;
        }

        // 0x17 adds the name bit to the selection inputs, because name visibility depends on both.
        // Bits 0x40 and 0x20 record, for this pass only, whether the name is not null.
        long nameFlags = dirtyFlags & 0x17L;
        boolean nameNotNull;
        if (nameFlags != 0) {
            nameNotNull = name != null;
            if (nameFlags != 0) {
                if (nameNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            nameNotNull = false;
        }

        // Needed when only the name changed. A setName call with a non-null value leaves the flags
        // at 0x4, so the selection block above was skipped and groupNotSelected is still false.
        // This block reads the selected state; if it is false, groupNotSelected becomes true and
        // the name is shown. Without it, an update to the name alone would always hide the name.
        if ((dirtyFlags & 0x40L) != 0) {
            // When the group is null this falls back to the state read earlier, which is then null
            // as well.
            ObservableBoolean selectedState = (group != null) ? group.getSelectedState() : groupSelectedState;
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                groupSelected = selectedState.get();
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (groupSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            groupNotSelected = !(groupSelected);
        }

        // the name is only shown while it is set and the group is not selected
        long nameVisibilityFlags = dirtyFlags & 0x17L;
        if (nameVisibilityFlags != 0 && nameNotNull) {
            nameVisible = groupNotSelected;
        }

        // Button states change only with the selection inputs; a name change alone leaves them as
        // they were.
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindings.setButtonImageDrawable(this.backButton, backButtonDrawable);
            ViewBindings.setVisibleOrGone(this.clearButton, groupNotSelected);
            ViewBindings.setVisibleOrGone(this.searchInput, groupSelected);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.clearButton.setOnClickListener(clearClickListener);
        }
        // The text is rewritten on a full refresh or a new name (0x14), not on selection changes.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Name visibility is recomputed whenever the name or any selection input changed.
        if (nameVisibilityFlags != 0) {
            ViewBindings.setVisibleOrGone(this.nameText, nameVisible);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // 1: clear button, 2: back button
        ContactSearchListener contact = this.contact;
        // With no listener set, clicks are ignored; any other source id does nothing.
        switch(sourceId) {
            case 2: {
                if (contact != null) {
                    contact.onBack();
                }
                break;
            }
            case 1: {
                if (contact != null) {
                    contact.onClear();
                }
            }
        }
    }
}
