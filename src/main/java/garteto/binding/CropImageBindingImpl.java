/*
 * Concrete crop-screen binding with no observable fields, so its only state is the cropHandler
 * variable and two dirty bits. executeBindings attaches the rotate, flip and reset click listeners
 * on a full rebind. Each click is routed by its IndexedClickListener index to onItemClick, which
 * calls the matching CropActions method on the current handler.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.imagepicker.cropper.CropActions;
import im.bato.common.imagepicker.cropper.CropImageView;
import garteto.listeners.IndexedClickListener;

public class CropImageBindingImpl extends CropImageBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids without binding expressions: menu goes to slot 4, which is cast to the LinearLayout
     * actionBar, and cropImageView goes to slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final RelativeLayout menuLayout;
    private final AppCompatImageView rotateButton;
    private final AppCompatImageView flipButton;
    private final AppCompatImageView resetButton;
    private final android.view.View.OnClickListener resetListener;
    private final android.view.View.OnClickListener rotateListener;
    private final android.view.View.OnClickListener flipListener;

    static {
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.cropImageView, 5);
    }

    public CropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: 0 is the root RelativeLayout, 1 to 3 are the rotate, flip
        // and reset buttons, and 4 and 5 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
                , sIncludes, sViewsWithIds));
    }

    private CropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field change can reach onFieldChange with work to do.
        super(bindingComponent, root, 0
                , (CropImageView) bindings[5]
                , (LinearLayout) bindings[4]


        );

        menuLayout = (RelativeLayout) bindings[0];
        menuLayout.setTag(null);
        rotateButton = (AppCompatImageView) bindings[1];
        rotateButton.setTag(null);
        flipButton = (AppCompatImageView) bindings[2];
        flipButton.setTag(null);
        resetButton = (AppCompatImageView) bindings[3];
        resetButton.setTag(null);

        setRootTag(root);
        // Index to action: 1 is rotate, 2 is flip and 3 is reset.
        resetListener = new IndexedClickListener(this, 3);
        rotateListener = new IndexedClickListener(this, 1);
        flipListener = new IndexedClickListener(this, 2);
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
        if (3 == variableId) {
            setCropHandler((CropActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCropHandler(CropActions cropHandler) {
        // No view depends on the handler, because onItemClick reads this.cropHandler on each
        // click; bit 0x1 is never tested in executeBindings.
        this.cropHandler = cropHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CropActions cropHandler = this.cropHandler;

        // Listeners are attached only on a full rebind, and the constructor's invalidateAll makes
        // the first pass one.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rotateButton.setOnClickListener(rotateListener);
            this.flipButton.setOnClickListener(flipListener);
            this.resetButton.setOnClickListener(resetListener);
        }
    }

    // dispatches the clicks of the IndexedClickListener instances by their id
    @Override
    public final void onItemClick(int i, android.view.View view) {
        // Every case re-reads cropHandler and ignores the click while it is null.
        switch (i) {
            case 1: {
                // localize variables for thread safety
                // cropHandler != null
                boolean cropHandlerJavaLangObjectNull = false;

                CropActions cropHandler = this.cropHandler;


                cropHandlerJavaLangObjectNull = (cropHandler) != (null);
                if (cropHandlerJavaLangObjectNull) {
                    cropHandler.rotate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // cropHandler != null
                boolean cropHandlerJavaLangObjectNull_ = false;

                CropActions cropHandler = this.cropHandler;


                cropHandlerJavaLangObjectNull_ = (cropHandler) != (null);
                if (cropHandlerJavaLangObjectNull_) {
                    cropHandler.flip();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // cropHandler != null
                boolean cropHandlerJavaLangObjectNull__ = false;

                CropActions cropHandler = this.cropHandler;


                cropHandlerJavaLangObjectNull__ = (cropHandler) != (null);
                if (cropHandlerJavaLangObjectNull__) {
                    cropHandler.reset();
                }
                break;
            }
        }
    }

    /**
     * Always false: nothing is registered for observation, so no property change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
