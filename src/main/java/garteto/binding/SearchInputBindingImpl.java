/*
 * Switches a header between title mode and search mode, driven by the view model's loadingState
 * ObservableBoolean. When the state is true, the input field shows, the title and clear button are
 * gone, and the nav button shows a close icon. When it is false, the reverse holds and the nav
 * button shows a left arrow. The state is registered as local field 0, so flipping it triggers a
 * rebind on its own. Taps on the clear and nav buttons pass through onItemClick to the actions.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.typing.NewConversationViewModel;
import garteto.typing.SearchViewListener;
import garteto.viewadapters.ViewBindings;

public class SearchInputBindingImpl extends SearchInputBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id alone, and the five slots are all assigned in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatImageButton clearButton;
    private final BatoTextView titleText;
    private final View.OnClickListener navClickListener;
    private final View.OnClickListener clearClickListener;
    /**
     * Bit 0x1 means loadingState changed, 0x2 a new view model, 0x4 a new title, 0x8 new actions
     * and 0x10 full invalidation. The field starts with every bit set until invalidateAll replaces
     * it with 0x10.
     */
    private long dirtyFlags = -1L;
    public SearchInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the loadingState field.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[4]
            , (RelativeLayout) bindings[0]
            , (BatoEditText) bindings[3]
        );
        this.navButton.setTag(null);
        this.container.setTag(null);
        this.clearButton = (AppCompatImageButton) bindings[1];
        this.clearButton.setTag(null);
        this.titleText = (BatoTextView) bindings[2];
        this.titleText.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        navClickListener = new garteto.listeners.IndexedClickListener(this, 2);
        clearClickListener = new garteto.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every block in executeBindings: the 0x13 mode block, the
                // listener block and the 0x14 title block.
                dirtyFlags = 0x10L;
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
        // Id 23 is the view model, 21 is the title and 3 is the actions; any other id returns
        // false.
        if (23 == variableId) {
            setViewModel((NewConversationViewModel) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            setActions((SearchViewListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NewConversationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x13 mask, so a new view model re-registers its loadingState
            // and recomputes the mode.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // 0x4 falls inside only the 0x14 title mask, so a new title leaves the mode views
            // untouched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setActions(SearchViewListener Actions) {
        this.actions = Actions;
        synchronized(this) {
            // 0x8 is in no mask that executeBindings tests, so the actions are read only at tap
            // time.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.databinding.ObservableBoolean LoadingState, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean reports value changes with field id 0, and a true result lets the
            // base class schedule a rebind.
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
        // actions
        SearchViewListener actions = this.actions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;


        // Without actions a tap does nothing, and unknown indices fall through.
        switch(callbackArg_0) {
            case 1: {
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                // actions.onSearchOpened()
                if (actionsJavaLangObjectNull) {

                    actions.onSearchOpened();
                }
                break;
            }
            case 2: {
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                // actions.onSearchClosed()
                if (actionsJavaLangObjectNull) {

                    actions.onSearchClosed();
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
        // viewModel
        NewConversationViewModel viewModel = this.viewModel;
        // title
        String title = this.title;
        // actions
        SearchViewListener actions = this.actions;
        // 0x13 means a loadingState change (0x1), a new view model (0x2) or a full invalidation
        // (0x10).
        long loadingStateDirtyFlags = dirtyFlags & 0x13L;
        // viewModel.loadingState
        ObservableBoolean viewModelLoadingState = null;
        // navIcon
        Drawable navIcon = null;
        // viewModel.loadingState.get()
        boolean viewModelLoadingStateGet = false;
        // !viewModel.loadingState.get()
        boolean titleVisible = false;
        // isSearch
        boolean isSearch;

        if (loadingStateDirtyFlags != 0) {
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Keeps slot 0 listening to the current view model's state. A null view model clears
            // the registration and leaves the state read as false.
            updateRegistration(0, viewModelLoadingState);
            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.get()
                viewModelLoadingStateGet = viewModelLoadingState.get();
            }
            if (loadingStateDirtyFlags != 0) {
                dirtyFlags |= viewModelLoadingStateGet ? 0x40L : 0x20L;
            }
            // For example, a true state gives the close icon, shows the input field and hides the
            // title and clear button. A false state gives the left arrow and the reverse.
            navIcon = getDrawableFromResource(this.navButton, viewModelLoadingStateGet ? R.drawable.ic_close : R.drawable.ic_arrow_left);
            isSearch = viewModelLoadingStateGet;
            titleVisible = !viewModelLoadingStateGet;
        } else {
            isSearch = false;
        }
        // 0x14 means a title change or a full invalidation.
        long titleDirtyFlags = dirtyFlags & 0x14L;

        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindings.setButtonImageDrawable(this.navButton, navIcon);
            ViewBindings.setVisibleOrGone(this.clearButton, titleVisible);
            ViewBindings.setVisibleOrGone(this.titleText, titleVisible);
            ViewBindings.setVisibleOrGone(this.inputField, isSearch);
        }
        // Listeners are attached only on a full invalidation, because the listener objects are
        // final.
        if ((dirtyFlags & 0x10L) != 0) {
            this.navButton.setOnClickListener(navClickListener);
            this.clearButton.setOnClickListener(clearClickListener);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
