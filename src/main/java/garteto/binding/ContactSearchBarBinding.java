/*
 * Binds a search bar layout to a list view model, a query string and a ContactSearchListener. Each
 * setter stores its value, sets a dirty bit and requests a rebind. The model's loading
 * ObservableBoolean is also registered in slot 0, so a change to it reaches onFieldChange and sets
 * a bit of its own. executeBindings consumes the bits: it sets the title text from the query,
 * passes the loading state to setVisibleOrGone for the count layout, and attaches the three button
 * listeners once. Button clicks reach onItemClick with a flag and call whichever listener is
 * stored at click time.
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

public class ContactSearchBarBinding extends ContactSearchBaseBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * search_input is found by its id and placed in slot 6 of the seven-slot array. Slots 0 to 5
     * hold the remaining views, which are cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final BatoTextView titleView;
    private final RelativeLayout countLayout;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener clearClickListener;
    /**
     * Dirty bits: 0x1 means the loading observable changed, 0x2 searchModel, 0x4 query, 0x8
     * contactListener and 0x10 a full rebind. The initial -1 lasts only until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.search_input, 6);
    }

    public ContactSearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactSearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that executeBindings fills
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[1]
            , (BatoEditText) bindings[6]
            );
        this.clearButton.setTag(null);
        this.searchButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (BatoTextView) bindings[3];
        this.titleView.setTag(null);
        this.countLayout = (RelativeLayout) bindings[4];
        this.countLayout.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // These flags are what onItemClick switches on. executeBindings puts the flag 3 listener
        // on searchButton, flag 1 on backButton and flag 2 on clearButton.
        this.backClickListener = new IndexedClickListener(this, 3);
        this.searchClickListener = new IndexedClickListener(this, 1);
        this.clearClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing is enough, since every mask in executeBindings
                // (0x13, 0x10, 0x14) includes it.
                mDirtyFlags = 0x10l;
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
        boolean variableSet = true;
        // Ids 23, 21 and 3 select searchModel, query and contactListener; any other id returns
        // false. The casts throw ClassCastException if the value has the wrong type.
        if (23 == variableId) {
            setSearchModel((BaseListViewModel) variable);
        }
        else if (21 == variableId) {
            setQuery((String) variable);
        }
        else if (3 == variableId) {
            setContactListener((ContactSearchListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchModel(BaseListViewModel searchModel) {
        this.searchModel = searchModel;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setContactListener(ContactSearchListener contactListener) {
        this.contactListener = contactListener;
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings, so a new listener changes no view.
            // onItemClick reads the field when the click happens.
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable: the loading flag of searchModel.
                return onHasTextChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onHasTextChanged(ObservableBoolean hasText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the loading bit and returns true, which makes the framework
            // schedule a rebind. Any other field id is ignored.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1l;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits set by setters or observables after this snapshot wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseListViewModel searchModel = this.searchModel;

        java.lang.String query = this.query;
        ContactSearchListener contactListener = this.contactListener;
        boolean searchModelIsLoading = false;

        ObservableBoolean searchModelLoadingObservable = null;

        // 0x13 fires on a loading change (0x1), a new searchModel (0x2) or a full rebind (0x10).
        long temp = dirtyFlags & 0x13l;
        if (temp != 0) {

            searchModelLoadingObservable = (searchModel == null) ? null : searchModel.getLoadingObservable();

            // Registering again on every such pass moves the slot-0 listener to the current
            // model's observable. When the model or its observable is null the listener is
            // cleared, so changes from a replaced model stop arriving.
            updateRegistration(0, searchModelLoadingObservable);

            // A null model or observable counts as not loading. For example, searchModel == null
            // passes false for the count layout.
            searchModelIsLoading = searchModelLoadingObservable != null? searchModelLoadingObservable.get() : false;
        }

        if ((dirtyFlags & 0x10l) != 0) {
            this.clearButton.setOnClickListener(clearClickListener);
            // The listeners never change after construction, so they are set only on a full
            // rebind.
            this.searchButton.setOnClickListener(backClickListener);
            this.backButton.setOnClickListener(searchClickListener);
        }
        // 0x14 covers a new query (0x4) or a full rebind (0x10); a null query is passed through to
        // setText as is.
        if ((dirtyFlags & 0x14l) != 0) {
            TextViewBindingAdapter.setText(this.titleView, query);
        }
        if (temp != 0) {
            ViewBindings.setVisibleOrGone(this.countLayout, searchModelIsLoading);
        }
    }

    @Override
    public final void onItemClick(int flag, android.view.View viewArg0) {
        // Flag 1 calls onBackClicked, while flags 2 and 3 both call onClearClicked. With a null
        // listener the click is dropped.
        switch(flag) {
            case 1 :
                {
                    // contactListener != null
                    boolean javaLangObjectNullContactListener = (contactListener) != (null);

                    if (javaLangObjectNullContactListener) {
                        contactListener.onBackClicked();
                    }
                    break;
                }
            case 2 :
                {
                    // contactListener != null
                    boolean javaLangObjectNullContactListener_1 = (contactListener) != (null);

                    if (javaLangObjectNullContactListener_1) {
                        contactListener.onClearClicked();
                    }
                    break;
                }
            case 3 :
                {
                    // contactListener != null
                    boolean javaLangObjectNullContactListener_2 = (contactListener) != (null);

                    if (javaLangObjectNullContactListener_2) {
                        contactListener.onClearClicked();
                    }
                    break;
                }
        }
    }
}
