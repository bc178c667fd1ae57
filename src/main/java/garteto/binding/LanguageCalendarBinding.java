/*
 * Binds a settings block with a language row and a calendar row to a LocaleSettingsListener view
 * model. The constructor maps nine views, hands the six icon and text views to
 * SettingsItemBindingBase, and creates one IndexedClickListener per row; the listeners are
 * attached on the first full rebind. Clicks return through onItemClick, which calls the current
 * view model. One observed field, treated as a NearbyFilterState, can also mark the binding dirty
 * through onFieldChange.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;

import garteto.settings.LocaleSettingsListener;
import garteto.listeners.IndexedClickListener;
import garteto.nearby.NearbyFilterState;

public class LanguageCalendarBinding extends SettingsItemBindingBase implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final RelativeLayout calendarRow;
    private final LinearLayout rootLayout;
    private final RelativeLayout languageRow;
    /**
     * Bit 1 means the observed NearbyFilterState changed, bit 2 means the view model was set, and
     * bit 4 means a full rebind. The field holds -1 until the constructor's invalidateAll sets it
     * to 4.
     */
    private long dirtyFlags = -1;

    static {
        // Maps each row's icon and two texts to slots 3 to 8 by id. Slots 0 to 2 are the root and
        // the two rows.
        sViewsWithIds.put(R.id.language_icon, 3);
        sViewsWithIds.put(R.id.language_text, 4);
        sViewsWithIds.put(R.id.language_text_value, 5);
        sViewsWithIds.put(R.id.calendar_icon, 6);
        sViewsWithIds.put(R.id.calendar_text, 7);
        sViewsWithIds.put(R.id.calendar_text_value, 8);
    }

    public LanguageCalendarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private LanguageCalendarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 declares one observed field slot, which onFieldChange handles as local field 0.
        // The calendar views come from slots 6 to 8 and the language views from slots 3 to 5,
        // matching the id table above.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[6], (BatoTextView) bindings[7], (BatoTextView) bindings[8], (AppCompatImageView) bindings[3], (BatoTextView) bindings[4], (BatoTextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.languageRow = (RelativeLayout) bindings[1];
        this.languageRow.setTag(null);
        this.calendarRow = (RelativeLayout) bindings[2];
        this.calendarRow.setTag(null);
        setRootTag(view);
        // Index 1 belongs to the language row and index 2 to the calendar row. The numbers in the
        // field names are one higher than these indexes.
        this.mCallback2 = new IndexedClickListener(this, 1);
        this.mCallback3 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((LocaleSettingsListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LocaleSettingsListener localeSettingsListener) {
        this.viewModel = localeSettingsListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and marks nothing.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChanged((NearbyFilterState) object, fieldId);
    }

    private boolean onFieldChanged(NearbyFilterState nearbyFilterState, int fieldId) {
        // Only field id 0 sets bit 1 and returns true, which tells the caller a rebind is wanted.
        // Any other field id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocaleSettingsListener localeSettingsListener = this.viewModel;
        // Listeners are set only on the full-rebind bit. Bits 1 and 2 leave the views unchanged,
        // since onItemClick reads the view model when a click happens.
        if ((flags & 4) != 0) {
            this.languageRow.setOnClickListener(this.mCallback2);
            this.calendarRow.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // A click that arrives while no view model is set is dropped, and indexes other than 1 and
        // 2 do nothing.
        boolean hasListener = false;
        if (i == 1) {
            LocaleSettingsListener localeSettingsListener = this.viewModel;
            if (localeSettingsListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                localeSettingsListener.onLanguageClicked();
            }
        } else if (i == 2) {
            LocaleSettingsListener localeSettingsListener = this.viewModel;
            if (localeSettingsListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                localeSettingsListener.onCalendarClicked();
            }
        }
    }
}
