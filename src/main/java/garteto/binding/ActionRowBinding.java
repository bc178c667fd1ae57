/*
 * Binds a three-row layout. The first row shows a ColorScheme's name; the other two are tappable
 * rows whose icon, tint and title come from the scheme's primary and secondary Rgb entries. The
 * ColorScheme drives every view update in executeBindings. The ActionListener is read only when a
 * row is tapped: the second row calls onAccept and the third calls onDismiss. Setters record a
 * dirty bit and request a rebind; executeBindings copies and clears the bits under the lock before
 * choosing which views to touch.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ActionListener;
import im.bato.common.ColorScheme;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ActionRowBinding extends ConfigBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all eight views are found through binding tags, in array slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is a new ColorScheme, 0x2 a new ActionListener, and 0x4 a full invalidation that
     * also attaches the click listeners.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout firstRow;
    private final BatoTextView firstTitle;
    private final LinearLayout secondRow;
    private final AppCompatImageView secondIcon;
    private final BatoTextView secondTitle;
    private final LinearLayout thirdRow;
    private final AppCompatImageView thirdIcon;
    private final BatoTextView thirdTitle;

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] varObjs) {
        super(bindingComponent, root, 0);
        this.firstRow = (LinearLayout) varObjs[0];
        this.firstRow.setTag(null);
        this.firstTitle = (BatoTextView) varObjs[1];
        this.firstTitle.setTag(null);
        this.secondRow = (LinearLayout) varObjs[2];
        this.secondRow.setTag(null);
        this.secondIcon = (AppCompatImageView) varObjs[3];
        this.secondIcon.setTag(null);
        this.secondTitle = (BatoTextView) varObjs[4];
        this.secondTitle.setTag(null);
        this.thirdRow = (LinearLayout) varObjs[5];
        this.thirdRow.setTag(null);
        this.thirdIcon = (AppCompatImageView) varObjs[6];
        this.thirdIcon.setTag(null);
        this.thirdTitle = (BatoTextView) varObjs[7];
        this.thirdTitle.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the onAccept and onDismiss branches in onItemClick. They are
        // attached to the second and third rows respectively.
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        if (12 == variableId) {
            setPrimaryConfig((ColorScheme) variable);
        }
        else if (3 == variableId) {
            setSecondaryConfig((ActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPrimaryConfig(ColorScheme primaryConfig) {
        this.mPrimaryConfig = primaryConfig;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSecondaryConfig(ActionListener secondaryConfig) {
        this.mSecondaryConfig = secondaryConfig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing under the lock means a setter called during the bind sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ColorScheme primaryConfig = this.mPrimaryConfig;
        ActionListener secondaryConfig = this.mSecondaryConfig;
        String primaryName = null;
        boolean primaryNameNonNull = false;
        int primaryTitleRes = 0;
        int secondaryColor = 0;
        Drawable secondaryDrawable = null;
        Drawable primaryDrawable = null;
        int primaryColor = 0;
        int secondaryTitleRes = 0;

        // Mask 0x5 covers a new scheme or a full invalidation. A listener change alone skips all
        // view work: after only setSecondaryConfig, dirtyFlags is 0x2, so both the 0x5 and 0x4
        // tests fail.
        if ((dirtyFlags & 0x5L) != 0) {
            ColorScheme.Rgb secondaryEntry = null;
            ColorScheme.Rgb primaryEntry = null;

            // A null scheme leaves the name and both entries null, which in turn leaves every
            // resource id at 0.
            if (primaryConfig != null) {
                primaryName = primaryConfig.getName();
                secondaryEntry = primaryConfig.getSecondary();
                primaryEntry = primaryConfig.getPrimary();
            }

            primaryNameNonNull = primaryName != null;

            int secondaryColorRes = 0;
            int secondaryIconRes = 0;
            if (secondaryEntry != null) {
                secondaryColorRes = secondaryEntry.getColorRes();
                secondaryIconRes = secondaryEntry.getIconRes();
                secondaryTitleRes = secondaryEntry.getTitleRes();
            }
            int primaryColorRes = 0;
            int primaryIconRes = 0;
            if (primaryEntry != null) {
                primaryColorRes = primaryEntry.getColorRes();
                primaryTitleRes = primaryEntry.getTitleRes();
                primaryIconRes = primaryEntry.getIconRes();
            }
            // A resource id of 0 counts as absent: the color becomes 0 and the drawable null, with
            // no ContextCompat lookup. For example, a null secondary entry gives the third icon a
            // tint of 0 and no image.
            secondaryColor = secondaryColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), secondaryColorRes) : 0;
            secondaryDrawable = secondaryIconRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), secondaryIconRes) : null;
            primaryColor = primaryColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), primaryColorRes) : 0;
            primaryDrawable = primaryIconRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), primaryIconRes) : null;
        }

        if ((dirtyFlags & 0x5L) != 0) { TextViewBindingAdapter.setText(this.firstTitle, primaryName);

            // The title row is gone, not just invisible, when the scheme has no name.
            ViewBindings.setVisibleOrGone(this.firstTitle, primaryNameNonNull);
            ViewBindings.setTintColor(this.secondIcon, primaryColor);
            ViewBindings.setImageDrawable(this.secondIcon, primaryDrawable);
            // The title is set only for a nonzero resource, so otherwise the row keeps its
            // previous text. Its text color is still overwritten, with 0 when the color resource
            // is absent.
            if (primaryTitleRes != 0) this.secondTitle.setText(primaryTitleRes);
            this.secondTitle.setTextColor(primaryColor);
            ViewBindings.setTintColor(this.thirdIcon, secondaryColor);
            ViewBindings.setImageDrawable(this.thirdIcon, secondaryDrawable);
            if (secondaryTitleRes != 0) this.thirdTitle.setText(secondaryTitleRes);
            this.thirdTitle.setTextColor(secondaryColor);
        }
        // The listeners only forward fixed source ids, so they are attached once per full
        // invalidation and never replaced.
        if ((dirtyFlags & 0x4L) != 0) { this.secondRow.setOnClickListener(firstClickListener);
            this.thirdRow.setOnClickListener(secondClickListener);
        }
    }
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) { switch (sourceId) {
            case 1:
            {
                ActionListener secondaryConfig = this.mSecondaryConfig;
                
                boolean secondaryConfigNonNull = secondaryConfig != null;
                
                if (secondaryConfigNonNull) {
                    secondaryConfig.onAccept();
                }
                break;
            }
            case 2:
            {
                ActionListener secondaryConfig = this.mSecondaryConfig;
                
                boolean secondaryConfigNonNull = secondaryConfig != null;
                
                if (secondaryConfigNonNull) {
                    secondaryConfig.onDismiss();
                }
                break;
            }
        }
    }
}
