/*
 * Binds a form two ways to a ProfileModel: the first input shows and updates user.username, the
 * second shows and updates user.displayName, and the next button calls the NextClickListener.
 * Setters set bits in dirtyFlags and request a rebind. executeBindings copies the bits, sets input
 * limits, text watchers and the click listener on the full-rebind bit, then copies the user's
 * fields into the inputs. Edits flow back through the two InverseBindingListener fields, which
 * write directly into the current user's public fields. The handler is read only when the button
 * is clicked.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.model.ProfileModel;

public class TermsFormBindingImpl extends TermsFormBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The checkbox and terms text have ids rather than binding tags, so these entries put them
        // at slots 4 and 5 for the constructor.
        viewsWithIds.put(R.id.terms_check_box, 4);
        viewsWithIds.put(R.id.terms_text_view, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private final BatoButton nextButton;
    /**
     * Runs on every text change of firstInput and copies the whole text into user.username; while
     * user is null, the edit is dropped.
     */
    private InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of firstInput.getText().toString()
            java.lang.String userUserName = TextViewBindingAdapter.getTextString(TermsFormBindingImpl.this.firstInput);
            // user
            ProfileModel user = TermsFormBindingImpl.this.user;
            // user != null
            boolean userStreamStringUtilUIBD = user != null;

            if (userStreamStringUtilUIBD) {

                user.username = userUserName;
            }
        }
    };
    /**
     * Same pattern for secondInput: its whole text goes into user.displayName, or nowhere when
     * user is null.
     */
    private InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of secondInput.getText().toString()
            java.lang.String userDisplayName = TextViewBindingAdapter.getTextString(TermsFormBindingImpl.this.secondInput);
            // user
            ProfileModel user = TermsFormBindingImpl.this.user;
            // user != null
            boolean userStreamStringUtilUIBD = user != null;

            if (userStreamStringUtilUIBD) {

                user.displayName = userDisplayName;
            }
        }
    };
    // listeners
    private final android.view.View.OnClickListener onNextClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    private TermsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstInput is slot 2 and secondInput is slot 1, so the slot order runs opposite to the
        // field order.
        super(bindingComponent, root, 0
            , (im.bato.common.ui.BatoTextInputEditText) bindings[2]
            , (im.bato.common.ui.BatoTextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (im.bato.common.ui.BatoTextView) bindings[5]
            );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton = (im.bato.common.ui.BatoButton) bindings[3];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Index 1 is passed back as sourceId; onItemClick ignores it because this is the only
        // listener.
        this.onNextClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public TermsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit; with the user's 0x1 it forms the 0x5 mask that reloads
            // the text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 12 takes the user and id 3 takes the handler; any other id returns false.
        if (12 == variableId) {
            setUser((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setHandler((NextClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setUser(ProfileModel User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setHandler(NextClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x2 is outside every mask in executeBindings, because the handler matters only when
            // onItemClick reads it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileModel user = this.user;
        NextClickListener handler = this.handler;
        java.lang.String second_2 = null;
        java.lang.String occurenceFirst = null;
        // With a null user both strings stay null, so the inputs are given null text.
        if ((dirtyFlags & 0x5L) != 0) {

            if (user != null) {
                // read user.displayName
                second_2 = user.displayName;
                // read user.username
                occurenceFirst = user.username;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The 200 and 100 character limits are applied only on a full rebind, together with
            // the watchers.
            TextViewBindingAdapter.setMaxLength(this.firstInput, 200);
            // The watcher is installed before the 0x5 block below sets the text, so a text change
            // from that setText also runs firstTextWatcher and writes the same value back into the
            // user.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
            this.firstTextWatcher);
            TextViewBindingAdapter.setMaxLength(this.secondInput, 100);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
            this.secondTextWatcher);


            this.nextButton.setOnClickListener(this.onNextClickListener);
        }
        // On the first pass this runs after the watchers are set up; later setUser calls run only
        // this block.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, occurenceFirst);
            TextViewBindingAdapter.setText(this.secondInput, second_2);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        NextClickListener handler = this.handler;
        // handler != null
        boolean handlerNull = false;

        // handler != null
        handlerNull = handler != null;
        // A null handler turns the click into a no-op.
        if (handlerNull) {


            handler.onNextClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
