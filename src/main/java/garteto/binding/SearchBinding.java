/*
 * Binds a search bar. The query string is shown in mboundView3, mboundView4's visibility follows
 * the ObservableBoolean from searchViewModel.getLoadingObservable(), and the close, cancel and
 * confirm buttons forward clicks to contactViewModel. The three setters and invalidateAll set bits
 * 0x2, 0x4, 0x8 and 0x10 in mDirtyFlags, and the observable's changes set 0x1. executeBindings
 * takes and clears these bits under the object lock and updates only the views whose bits are set.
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
import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class SearchBinding extends SearchBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The search input is found by its id and fills slot 6 of the 7-view bindings array, so it
        // gets no setTag(null) below.
        sViewsWithIds.put(R.id.search_input, 6);
    }
    private final RelativeLayout mboundView0;
    private final BatoTextView mboundView3;
    private final RelativeLayout mboundView4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field; slot 2 is cancelButton, 5 confirmButton, 1 closeButton and 6
        // the search input.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[1]
            , (BatoEditText) bindings[6]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (BatoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new IndexedClickListener(this, 2);
        mCallback8 = new IndexedClickListener(this, 3);
        mCallback6 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both the 0x13 and 0x14 masks, so a full rebind attaches the listeners
                // and also refreshes the text and the visibility.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 23 is the search view model, 21 the query and 3 the contact listener; other ids return
        // false.
        if (23 == variableId) {
            setSearchViewModel((BaseListViewModel) variable);
        }
        else if (21 == variableId) {
            setQuery((String) variable);
        }
        else if (3 == variableId) {
            setContactViewModel((ContactSearchListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(BaseListViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized(this) {
            // 0x4 sits only in the 0x14 mask, so a new query updates the text without re-reading
            // the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setContactViewModel(ContactSearchListener contactViewModel) {
        this.contactViewModel = contactViewModel;
        synchronized(this) {
            // 0x8 is in neither mask: the listener is read only at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelEmptyState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableBoolean.set() reports; it sets 0x1, so
     * only the visibility is recomputed.
     */
    private boolean onChangeSearchViewModelEmptyState(ObservableBoolean SearchViewModelEmptyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        BaseListViewModel searchViewModel = this.searchViewModel;
        String query = this.query;
        ContactSearchListener contactViewModel = this.contactViewModel;
        ObservableBoolean searchViewModelEmptyState = null;
        // 0x13 = 0x1 | 0x2 | 0x10: an observable change, a new view model or a full rebind.
        long searchViewModelDirtyFlags = dirtyFlags & 0x13L;
        boolean searchViewModelEmptyStateGet = false;

        if (searchViewModelDirtyFlags != 0) {
            if (searchViewModel != null) {
                searchViewModelEmptyState = searchViewModel.getLoadingObservable();
            }
            // Moves the slot-0 listener to the current observable, or drops it when the view model
            // or the observable is null.
            updateRegistration(0, searchViewModelEmptyState);
            // A null view model or observable leaves the flag false.
            if (searchViewModelEmptyState != null) {
                searchViewModelEmptyStateGet = searchViewModelEmptyState.get();
            }
        }
        long queryDirtyFlags = dirtyFlags & 0x14L;
        if ((dirtyFlags & 0x10L) != 0) {
            this.cancelButton.setOnClickListener(mCallback7);
            this.confirmButton.setOnClickListener(mCallback8);
            this.closeButton.setOnClickListener(mCallback6);
        }
        if (queryDirtyFlags != 0) {
            // Applied whenever the query bit or a full rebind is pending, including when the query
            // is null.
            TextViewBindingAdapter.setText(this.mboundView3, query);
        }
        if (searchViewModelDirtyFlags != 0) {
            ViewBindings.setVisibleOrGone(this.mboundView4, searchViewModelEmptyStateGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view){
        // Ids 1, 2 and 3 come from closeButton, cancelButton and confirmButton; each case reads
        // contactViewModel at click time and does nothing while it is null.
        switch(id) {
            case 1: {
                // contactViewModel
                ContactSearchListener contactViewModel = this.contactViewModel;
                // contactViewModel != null
                boolean contactViewModelJavaLangObjectNull = false;

                contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
                if (contactViewModelJavaLangObjectNull) {
                    contactViewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // contactViewModel
                ContactSearchListener contactViewModel = this.contactViewModel;
                // contactViewModel != null
                boolean contactViewModelJavaLangObjectNull = false;

                contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
                if (contactViewModelJavaLangObjectNull) {
                    contactViewModel.onClearClicked();
                }
                break;
            }
            case 3: {
                // contactViewModel
                ContactSearchListener contactViewModel = this.contactViewModel;
                // contactViewModel != null
                boolean contactViewModelJavaLangObjectNull = false;

                contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
                if (contactViewModelJavaLangObjectNull) {
                    contactViewModel.onClearClicked();
                }
                break;
            }
        }
    }
}
