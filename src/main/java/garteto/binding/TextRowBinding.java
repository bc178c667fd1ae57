/*
 * Shows a Message's body in a row and tints the row gray when the message is selected or
 * highlighted, leaving it transparent otherwise. setTextItem stores the message, sets a dirty bit
 * and requests a rebind. executeBindings then reads the body and the two flags and writes the text
 * and background together.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;

public class TextRowBinding extends TextRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means a new message and 0x2 a full invalidation. Bits 0x4 through 0x20 are set only
     * inside executeBindings, for the current pass.
     */
    private long mDirtyFlags = -1L;

    public TextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    /**
     * Both views are found by tag: slot 0 is the row layout and slot 1 the text view.
     */
    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] varObjs) {
        super(bindingComponent, root, 0
                , (BatoTextView) varObjs[1]
                , (RelativeLayout) varObjs[0]
                );
        this.textView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
        if (11 == variableId) {
            setTextItem((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setTextItem(Message TextItem) {
        this.textItem = TextItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CharSequence textItemText = null;
        Message textItem = this.textItem;
        int backgroundColor = 0;
        boolean textItemSelected = false;

        // Either stored bit triggers one full refresh, since both views depend on the same
        // message.
        if ((dirtyFlags & 0x3L) != 0) {

                if (textItem != null) { textItemText = textItem.body;
                    textItemSelected = textItem.isSelected();
        }

        // 0x20 records a selected item and 0x10 an unselected one. The block below tests 0x10 to
        // decide whether to read the highlight flag.
        if ((dirtyFlags & 0x3L) != 0) { if (textItemSelected) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
        }
        }

        // the pinned state is only read when the item is not selected
        boolean highlighted = false;
        if ((dirtyFlags & 0x10L) != 0 && textItem != null) {
            highlighted = textItem.isHighlighted();
        }

        // Worked cases: selected gives gray whatever the highlight flag; unselected but
        // highlighted gives gray; neither gives transparent. A null message leaves the text null
        // and the background transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            if (textItemSelected) {
                highlighted = true;
            }
            if (highlighted) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            backgroundColor = getColorFromResource(this.rootLayout, highlighted ? R.color.transparentGray : android.R.color.transparent);
        }

        if ((dirtyFlags & 0x3L) != 0) { TextViewBindingAdapter.setText(this.textView, textItemText);


            // The resolved color is wrapped as a drawable so one call replaces the row's whole
            // background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
    }
}
