/*
 * Shows the primary and secondary rows only while the item view model's search text is null, and
 * routes taps on those rows to the item actions. The search-text ObservableField is registered as
 * local field 0, so edits to it return through onFieldChange and set bit 0x1. That bit triggers a
 * rebind without the view model being set again. executeBindings recomputes row visibility on a
 * text change, a new view model or a full invalidation, and attaches listeners only on a full
 * invalidation.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import garteto.typing.ContactListStateListener;
import garteto.typing.NewConversationViewModel;
import garteto.viewadapters.ViewBindings;

public class GroupChannelBindingImpl extends GroupChannelBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * group_icon and channel_icon are found by id into slots 3 and 4. Slot 0 holds the root, and
     * slots 1 and 2 hold the two rows.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(im.bato.R.id.group_icon, 3);
        sViewsWithIds.put(im.bato.R.id.channel_icon, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Bit 0x1 means the search text changed, 0x2 means the view model was set, 0x4 means the
     * actions were set and 0x8 means full invalidation. The field starts with every bit set until
     * invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;
    public GroupChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the search-text field registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryRow.setTag(null);
        this.primaryRow.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new garteto.listeners.IndexedClickListener(this, 1);
        secondaryClickListener = new garteto.listeners.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 23 is the item view model and id 3 is the item actions; any other id returns false.
        if (23 == variableId) {
            setItemViewModel((NewConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setItemActions((ContactListStateListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(NewConversationViewModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0xb mask, so a new view model re-registers its search text and
            // recomputes row visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setItemActions(ContactListStateListener ItemActions) {
        this.itemActions = ItemActions;
        synchronized(this) {
            // 0x4 is in no mask that executeBindings tests, because the actions are read at tap
            // time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. A true result from its handler makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            // ObservableField reports value changes with field id 0, so only that id marks the
            // text dirty.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // itemActions
        ContactListStateListener itemActions = this.itemActions;
        // itemActions != null
        boolean itemActionsJavaLangObjectNull = false;


        // Without item actions a tap does nothing, and unknown indices fall through.
        switch(callbackArg_0) {
            case 1: {
                // itemActions != null
                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {

                    itemActions.onContactListShown();
                }
                break;
            }
            case 2: {
                // itemActions != null
                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {

                    itemActions.onContactListHidden();
                }
                break;
            }
        }
    }
    /**
     * Executes bindings and invalidations.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemViewModel
        NewConversationViewModel itemViewModel = this.itemViewModel;
        // itemActions
        ContactListStateListener itemActions = this.itemActions;
        // 0xb means a text change (0x1), a new view model (0x2) or a full invalidation (0x8).
        long itemViewModelDirtyFlags = dirtyFlags & 0xbL;
        // itemViewModel.text.get() == null
        boolean itemViewModelTextJavaLangObjectNull = false;

        if (itemViewModelDirtyFlags != 0) {
            // itemViewModel.text
            ObservableField<String> itemViewModelText;
            if (itemViewModel != null) {
                itemViewModelText = itemViewModel.getSearchText();
            } else {
                itemViewModelText = null;
            }
            // Moves the slot-0 listener onto the current view model's text field and drops any
            // earlier one, so later edits reach onChangeText. A null field leaves nothing
            // registered.
            updateRegistration(0, itemViewModelText);
            // For example, text "abc" leaves this false and hides both rows, while a null value,
            // null field or null view model shows them.
            if ((itemViewModelText != null ? itemViewModelText.get() : null) == null) {
                itemViewModelTextJavaLangObjectNull = true;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondaryRow.setOnClickListener(secondaryClickListener);
            this.primaryRow.setOnClickListener(primaryClickListener);
        }
        if (itemViewModelDirtyFlags != 0) {
            // Both rows always receive the same visibility value.
            ViewBindings.setVisibleOrGone(this.secondaryRow, itemViewModelTextJavaLangObjectNull);
            ViewBindings.setVisibleOrGone(this.primaryRow, itemViewModelTextJavaLangObjectNull);
        }
    }
}
