/*
 * Binds a conversation-list search bar to a ConversationListViewModel and a ChatActionListener.
 * executeBindings reads two observables from the view model, a title string and a search-active
 * flag, and registers them so their changes re-run it. It toggles the title, search icon and
 * search container. The three buttons get index-tagged click listeners once, and onItemClick turns
 * each index into a call on the current handler. Flag bits: 0x1 title, 0x2 search-active, 0x4 view
 * model, 0x8 handler, 0x10 invalidateAll.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;
import garteto.typing.ChatActionListener;
import garteto.typing.ConversationListViewModel;
import garteto.listeners.IndexedClickListener;

public class SearchBarBinding extends AbstractSearchBarBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the search input is looked up by id, landing in slot 7. Slot 0 is the root
        // container, and slots 1 to 6 are the other bound views cast in the private constructor.
        sViewsWithIds.put(R.id.conversation_action_bar_search_input, 7);
    }
    private final RelativeLayout searchContainer;
    private final AppCompatImageButton closeButton;
    private final AppCompatImageButton backButton;
    private final AppCompatImageView searchIcon;
    private final BatoTextView titleView;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener2;
    private long mDirtyFlags = -1L;
    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives one observable slot each to the title field and the
        // search-active flag, registered in executeBindings as ids 0 and 1.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (BatoEditText) bindings[7]
            , (AppCompatImageButton) bindings[6]
            );
        this.container.setTag(null);
        this.searchButton.setTag(null);
        this.backButton = (AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        this.titleView = (BatoTextView) bindings[2];
        this.titleView.setTag(null);
        this.searchIcon = (AppCompatImageView) bindings[3];
        this.searchIcon.setTag(null);
        this.closeButton = (AppCompatImageButton) bindings[4];
        this.closeButton.setTag(null);
        this.searchContainer = (RelativeLayout) bindings[5];
        this.searchContainer.setTag(null);
        this.setRootTag(root);
        // Each listener carries the index that onItemClick switches on: 1 for the back button, 2
        // for close and 3 for search, as wired when bit 0x10 is set.
        this.mClickListener1 = new IndexedClickListener(this, 1);
        this.mClickListener3 = new IndexedClickListener(this, 3);
        this.mClickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the only one that attaches the click listeners. It is also in masks
                // 0x15 and 0x16, so a full invalidate rebinds everything.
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
        boolean variableSet = true;
        if (23 == variableId) {
            setSearchViewModel((ConversationListViewModel) variable);
        }
        else if (3 == variableId) {
            setHandler((ChatActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(ConversationListViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            // Bit 0x4 is in both masks 0x15 and 0x16, so a new view model re-reads and
            // re-registers both observables. updateRegistration then replaces the old view model's
            // observables in their slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHandler(ChatActionListener h) {
        this.handler = h;
        synchronized(this) {
            // No block in executeBindings tests bit 0x8, because onItemClick reads the handler
            // field at click time; the flag only marks a pending rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the title field and 1 for
        // the search-active flag. Only fieldId 0 sets a bit; any other returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSearchActive((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField<String> SearchViewModelSearchText, int fieldId) {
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
    private boolean onChangeSearchActive(ObservableBoolean SearchViewModelSearchActive, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationListViewModel viewModel = this.viewModel;
        ChatActionListener handler = this.handler;
        ObservableBoolean searchViewModelSearchActive = null;
        String stringValue = null;
        boolean titleVisible = false;
        boolean searchIconVisible;
        boolean searchActive;

        // Mask 0x17 covers every input except the handler. Inside it, 0x15 selects the title work
        // and 0x16 the search-active work. For example, a change to only the search-active flag
        // (0x2) skips the title block.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> searchViewModelSearchText;
                if (viewModel != null) {
                    searchViewModelSearchText = viewModel.getTitleObservable();
                } else {
                    searchViewModelSearchText = null;
                }
                // Registering even a null field replaces any earlier registration in slot 0, so a
                // view model without a title observable stops the old one from triggering rebinds.
                updateRegistration(0, searchViewModelSearchText);
                if (searchViewModelSearchText != null) {
                    stringValue = searchViewModelSearchText.get();
                } else {
                    stringValue = null;
                }
                // Title and search icon are mutually exclusive: a null title shows the icon and
                // hides the title, and a non-null title does the reverse.
                searchIconVisible = stringValue == null;
                titleVisible = stringValue != null;
            } else {
                stringValue = null;
                searchIconVisible = false;
                titleVisible = false;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    searchViewModelSearchActive = viewModel.getSearchActive();
                }
                // A missing view model or flag leaves the search container hidden, since
                // searchActive falls back to false.
                updateRegistration(1, searchViewModelSearchActive);
                if (searchViewModelSearchActive != null) {
                    searchActive = searchViewModelSearchActive.get();
                } else {
                    searchActive = false;
                }
            } else {
                searchActive = false;
            }
        } else {
            searchActive = false;
            searchIconVisible = false;
        }
        // The listener fields are final, so they are attached only on a full invalidate, which the
        // constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {
            this.searchButton.setOnClickListener(mClickListener3);
            this.backButton.setOnClickListener(mClickListener1);
            this.closeButton.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stringValue);
            ViewBindings.setVisibleOrGone(this.titleView, titleVisible);
            ViewBindings.setVisibleOrGone(this.searchIcon, searchIconVisible);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindings.setVisibleOrGone(this.searchContainer, searchActive);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg0) {
        boolean handlerJavaLangObjectNull = false;
        // The handler is read when the click happens, so a handler set after binding is used
        // without a rebind. A null handler turns every click into a no-op, and unknown ids fall
        // through.
        ChatActionListener handler = this.handler;

        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemSelected();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemRemoved();
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onRefresh();
                }
                break;
            }
        }
    }
}
