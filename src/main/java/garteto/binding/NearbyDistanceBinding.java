/*
 * Fills a nearby-user row with the user's distance. setNearbyUser stores the user, sets bit 0x1
 * and requests a rebind. executeBindings then formats the distance with AppUtils.formatDistance,
 * using the root view's context, and writes the result to distanceText. The constructor's
 * full-invalidation bit 0x2 makes the first pass run even before any user is set, passing a null
 * distance.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.CircleImageView;

import garteto.format.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class NearbyDistanceBinding extends NearbyUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // profile_avatar is found by id into slot 2 and passed up as the avatar field, which
        // nothing here binds.
        sViewsWithIds.put(im.bato.R.id.profile_avatar, 2);
    }
    /**
     * Bit 0x1 means a new user and 0x2 means full invalidation. The field starts with every bit
     * set until invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    public NearbyDistanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NearbyDistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the user is a plain object. Changes inside it do not
        // rebind; only a new setNearbyUser call does.
        super(bindingComponent, root, 0
            , (BatoTextView) bindings[1]
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[0]
        );
        this.distanceText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Id 12 is the nearby user, and other ids return false. A value of the wrong type throws
        // ClassCastException.
        if (12 == variableId) {
            setNearbyUser((im.bato.common.model.notification.nearby.UserNearbyNotification.NearbyUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNearbyUser(im.bato.common.model.notification.nearby.UserNearbyNotification.NearbyUser NearbyUser) {
        this.nearbyUser = NearbyUser;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        UserNearbyNotification.NearbyUser nearbyUser = this.nearbyUser;
        // 0x3 means a new user or a full invalidation; otherwise the distance text is left
        // untouched.
        long nearbyUserDirtyFlags = dirtyFlags & 0x3L;
        String distanceLabel = null;
        if (nearbyUserDirtyFlags != 0) {
            // A null user passes a null distance to the formatter.
            Integer nearbyUserDistance = nearbyUser != null ? nearbyUser.getDistance() : null;
            distanceLabel = AppUtils.formatDistance(getRoot().getContext(), nearbyUserDistance);
        }
        if (nearbyUserDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.distanceText, distanceLabel);
        }
    }
}
