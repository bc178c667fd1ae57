/*
 * Binds a contact search bar and a group summary to four variables. A GroupEditModel supplies the
 * group name for a label. A BaseConversationViewModel supplies an edit-mode flag that drives
 * button images and visibility, and a count that fills a member label. A ContactSearchListener
 * handles the two buttons, and a search text swaps the summary for a label. The group model, the
 * mode flag and the count are observed, and their changes set dirty bits through onFieldChange;
 * executeBindings computes values only for the bit groups that changed and writes just the
 * affected views.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BaseConversationViewModel;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;
import garteto.groupmodel.GroupEditModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ContactItemBinding extends ContactSearchBaseBinding2 implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means every bound view, indexes 0 to 7, is found from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final im.bato.common.ui.BatoTextView mboundView3;
    private final im.bato.common.ui.BatoRelativeTimeTextView mboundView4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // 0x1: contactModel, 0x2: search mode, 0x4: member count, 0x8: profile,
    // 0x10: contactActions, 0x20: searchText, 0x40: contact name, 0x80: invalidate all
    private long mDirtyFlags = -1L;

    public ContactItemBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the contact model, 1 for the profile's mode flag and 2
        // for the profile's count.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (im.bato.common.ui.BatoEditText) bindings[6]
                , (im.bato.common.ui.BatoTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.clearButton.setTag(null);
        this.searchBar.setTag(null);
        this.mboundView3 = (BatoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (BatoRelativeTimeTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.submitButton.setTag(null);
        this.searchInput.setTag(null);
        this.emptyLabel.setTag(null);
        this.hintRow.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 let onItemClick tell the submit button from the clear button.
        this.mCallback2 = new garteto.listeners.IndexedClickListener(this, 1);
        this.mCallback3 = new garteto.listeners.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set here, and every mask tested in executeBindings includes it, so the
            // first pass computes and writes all views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 12, 23, 3 and 21 map to contact model, profile, actions and search text; any other
        // id returns false.
        if (12 == variableId) {
            setContactModel((GroupEditModel) variable);
        }
        else if (23 == variableId) {
            setProfile((BaseConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setContactActions((ContactSearchListener) variable);
        }
        else if (21 == variableId) {
            setSearchText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactModel(GroupEditModel ContactModel) {
        // The contact model itself is observed in slot 0, unlike the profile, whose nested flag
        // and count are registered only during executeBindings.
        updateRegistration(0, ContactModel);
        this.contactModel = ContactModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setProfile(BaseConversationViewModel Profile) {
        // Stored in the base class's contactBase field; the 0x8 bit makes both the flag and count
        // sections re-read from the new profile.
        this.contactBase = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setContactActions(ContactSearchListener ContactActions) {
        this.contactActions = ContactActions;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSearchText(String SearchText) {
        this.searchText = SearchText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContactChange((GroupEditModel) object, fieldId);
            case 1:
                return onFlagChange((ObservableBoolean) object, fieldId);
            case 2:
                return onCountChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onContactChange(GroupEditModel contactObj, int fieldId) {
        // Field id 0 is a general change and sets the model bit; field id 5 sets 0x40, which only
        // the group-name section reads; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChange(ObservableBoolean flag, int fieldId) {
        // Field id 0 is what ObservableBoolean reports for a value change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCountChange(ObservableInt count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock means changes arriving during this pass
            // schedule another pass.
            mDirtyFlags = 0;
        }
        GroupEditModel contactModel = this.contactModel;
        BaseConversationViewModel profile = this.contactBase;
        ContactSearchListener contactActions = this.contactActions;
        java.lang.String searchText = this.searchText;
        // Computed only when the model, the name bit or invalidation is dirty (mask 0xc1); a null
        // model leaves the label text null.
        java.lang.String contactModelGetADJavaLangString = (dirtyFlags & 0xc1L) != 0 && contactModel != null ? contactModel.getGroupName() : null;
        // true while no search text is set
        boolean searchTextJavaLangObjectNullSearchTextIsEmpty = true;
        boolean flagGetA;
        android.graphics.drawable.Drawable clearButtonidicArrowLeftClearButtonic_close;
        boolean flagGetAInv;
        java.lang.String countGetADJavaLangString;

        // Mask 0x8e groups invalidation, profile, count and mode, which are the inputs of both
        // profile-derived sections.
        if ((dirtyFlags & 0x8eL) != 0) {
            long flagDirtyFlags = dirtyFlags & 0x8aL;
            // Mask 0x8a: the mode section reruns on invalidation, on a new profile or on a mode
            // flag change.
            if (flagDirtyFlags != 0) {
                ObservableBoolean flag;
                if (profile != null) {
                    // read profile.searchMode
                    flag = profile.getEditMode();
                } else {
                    flag = null;
                }
                // Re-registering slot 1 on each pass follows a replaced profile's flag; a null
                // flag drops the listener and the mode reads as false.
                updateRegistration(1, flag);
                if (flag != null) {
                    flagGetA = flag.get();
                } else {
                    flagGetA = false;
                }
                if (flagDirtyFlags != 0) {
                    dirtyFlags |= flagGetA ? 0x200L : 0x100L;
                }
                // Example: mode true gives the close drawable, shows searchInput and hides
                // submitButton and hintRow; mode false gives the arrow-left drawable and the
                // reverse visibility.
                clearButtonidicArrowLeftClearButtonic_close = getDrawableFromResource(clearButton, flagGetA ? R.drawable.ic_close : R.drawable.ic_arrow_left);
                flagGetAInv = !flagGetA;
            } else {
                flagGetA = false;
                clearButtonidicArrowLeftClearButtonic_close = null;
                flagGetAInv = false;
            }
            // Mask 0x8c: the count section reruns on invalidation, on a new profile or on a count
            // change.
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableInt count;
                if (profile != null) {
                    // read profile.memberCount
                    count = profile.getItemCountObservable();
                } else {
                    count = null;
                }
                updateRegistration(2, count);
                // A missing profile or count formats as 0 in the member label.
                int countGetA = count != null ? count.get() : 0;
                countGetADJavaLangString = mboundView4.getResources().getString(R.string.x_member_of, Integer.valueOf(countGetA), Integer.valueOf(10000));
            } else {
                countGetADJavaLangString = null;
            }
        } else {
            countGetADJavaLangString = null;
            flagGetA = false;
            clearButtonidicArrowLeftClearButtonic_close = null;
            flagGetAInv = false;
        }
        // Mask 0xa0: the search section reruns on invalidation or on a new search text.
        long searchTextDirtyFlags = dirtyFlags & 0xa0L;
        boolean searchTextJavaLangObjectNull;
        if (searchTextDirtyFlags != 0) {
            // read searchText != null
            searchTextJavaLangObjectNull = (searchText) != (null);
            // Any non-null text, including an empty string, counts as set; the group name and
            // count labels then hide, and emptyLabel shows the text.
            if (searchText != null) {
                searchTextJavaLangObjectNullSearchTextIsEmpty = false;
            }
        } else {
            searchTextJavaLangObjectNull = false;
            searchTextJavaLangObjectNullSearchTextIsEmpty = false;
        }
        // The drawable and visibility writes share mask 0x8a with the values computed for them
        // above, so they never write the unset defaults from the else branches.
        if ((dirtyFlags & 0x8aL) != 0) {

            ViewBindings.setButtonImageDrawable(this.clearButton, clearButtonidicArrowLeftClearButtonic_close);
            ViewBindings.setVisibleOrGone(this.submitButton, flagGetAInv);
            ViewBindings.setVisibleOrGone(this.searchInput, flagGetA);
            ViewBindings.setVisibleOrGone(this.hintRow, flagGetAInv);
        }
        // The two fixed listeners are attached only when everything is invalidated.
        if ((dirtyFlags & 0x80L) != 0) {

            this.clearButton.setOnClickListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, contactModelGetADJavaLangString);
        }
        // Example: a null search text shows mboundView3 and mboundView4 and hides emptyLabel; the
        // text "ab" hides both labels and shows emptyLabel with "ab".
        if (searchTextDirtyFlags != 0) {

            ViewBindings.setVisibleOrGone(this.mboundView3, searchTextJavaLangObjectNullSearchTextIsEmpty);
            ViewBindings.setVisibleOrGone(this.mboundView4, searchTextJavaLangObjectNullSearchTextIsEmpty);
            TextViewBindingAdapter.setText(this.emptyLabel, searchText);
            ViewBindings.setVisibleOrGone(this.emptyLabel, searchTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, countGetADJavaLangString);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ContactSearchListener contactActions = this.contactActions;
        // contactActions != null
        boolean contactActionsJavaLangObjectNull = false;


        // Source 1 (submit button) opens search and source 2 (clear button) closes it; each call
        // is skipped when no listener is set.
        switch (sourceId) {
            case 1: {
                contactActionsJavaLangObjectNull = (contactActions) != (null);
                if (contactActionsJavaLangObjectNull) {
                    contactActions.onSearchOpened();
                }
                break;
            }
            case 2: {
                contactActionsJavaLangObjectNull = (contactActions) != (null);
                if (contactActionsJavaLangObjectNull) {
                    contactActions.onSearchClosed();
                }
                break;
            }
        }
    }
}
