/*
 * Fills a member header from a MemberWithRole. The avatar and last-seen time go through helpers on
 * the binding component, the name comes from AppUtils.getDisplayName with an anonymous fallback,
 * and the title shows the role label. setItem and invalidateAll set bits in dirtyFlags and request
 * a rebind; executeBindings copies and clears the bits, then redraws all four views when either
 * bit is set. Nothing is observed, so changes inside an item show only after setItem or
 * invalidateAll runs again.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.MemberWithRole;
import garteto.viewadapters.MessageBinder;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root RelativeLayout at 0 and the four child views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the time view is slot 3 and the name view is
        // slot 2.
        super(bindingComponent, root, 0
            , (im.bato.common.ui.AvatarImageView) bindings[1]
            , (im.bato.common.ui.BatoRelativeTimeTextView) bindings[3]
            , (im.bato.common.ui.BatoTextView) bindings[2]
            , (im.bato.common.ui.BatoTextView) bindings[4]
            );
        // executeBindings calls mBindingComponent.b() and a(), so construction fails here, not
        // later during binding, if no binding component was supplied.
        ensureBindingComponentIsNotNull(MessageBinder.class);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; together with setItem's 0x1 it makes up the 0x3 mask.
            dirtyFlags = 0x2L;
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
        // Only variable id 12 is accepted; any other id returns false and the value is ignored.
        if (12 == variableId) {
            setItem((MemberWithRole) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(MemberWithRole item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared under the lock before the views are touched, so a setItem
            // during this pass schedules another pass.
            this.dirtyFlags = 0;
        }
        MemberWithRole item = this.item;
        long titleColor = 0;
        java.lang.String namePrimaryAvatarStringUtilEVENTCOUNT = null;
        java.lang.String tstmpGetTextAvatarStringUtil = null;

        // With a null item, the time stays 0 and the role label stays null, but getDisplayName is
        // still called with the null item and the anonymous string.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {

                // read item.timestamp
                titleColor = item.lastSeen;
                // read item.getRoleLabel(context)
                tstmpGetTextAvatarStringUtil  = item.getRoleLabel(getRoot().getContext());
            }
            // read AppUtils.getDisplayName(item, nameView.getResources().getString(R.string.anonymous))
            namePrimaryAvatarStringUtilEVENTCOUNT = AppUtils.getDisplayName(item, this.nameView.getResources().getString(R.string.anonymous));
        }
        // Either bit leads to the same redraw, so a new item and a full invalidate update the same
        // four views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mBindingComponent.b().loadAvatarSecondary(this.avatarView, item);
            this.mBindingComponent.a().bindRelativeTime(this.timeView, titleColor);
            TextViewBindingAdapter.setText(this.nameView, namePrimaryAvatarStringUtilEVENTCOUNT);
            TextViewBindingAdapter.setText(this.titleView, tstmpGetTextAvatarStringUtil );
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observable change to handle.
        switch (localFieldId) {
        }
        return false;
    }


}
