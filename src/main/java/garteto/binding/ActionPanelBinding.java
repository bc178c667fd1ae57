/*
 * Binds a four-panel action layout to a member and a FollowerActions target. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings later consumes those bits: it
 * shows the second or the third panel depending on whether the member is an admin, and attaches
 * the click listeners once. Clicks pass through IndexedClickListener into onItemClick, which reads
 * the current FollowerActions at click time and calls removeAdmin, makeAdmin or deleteFollower.
 * The dirty-flag field is shared between the setters and executeBindings under the object's lock.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.channel.FollowerActions;
import garteto.listeners.IndexedClickListener;
import garteto.model.MemberWithRole;
import garteto.viewadapters.ViewBindings;

/**
 * Binding with actions for the given member.
 */
public class ActionPanelBinding extends ItemUserInfoBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout firstPanel;
    private final LinearLayout secondPanel;
    private final LinearLayout thirdPanel;
    private final LinearLayout fourthPanel;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Dirty bits: 0x1 means userInfo changed, 0x2 means profile changed and 0x4 means a full
     * rebind was requested by invalidateAll. The initial -1 marks everything dirty until the
     * constructor's invalidateAll call replaces it.
     */
    private long mDirtyFlags = -1;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array (slots 0 to 3), which the private constructor casts
        // to the four panels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstPanel = (LinearLayout) bindings[0];
        this.firstPanel.setTag(null);
        this.secondPanel = (LinearLayout) bindings[1];
        this.secondPanel.setTag(null);
        this.thirdPanel = (LinearLayout) bindings[2];
        this.thirdPanel.setTag(null);
        this.fourthPanel = (LinearLayout) bindings[3];
        this.fourthPanel.setTag(null);
        setRootTag(root);
        // Each listener carries the flag that onItemClick switches on. Flags 1 and 2 end up on the
        // second and third panels and flag 3 on the fourth; the first panel gets no listener.
        this.fourthClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Sets the full-rebind bit so that the first executeBindings both attaches the click
        // listeners and computes panel visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because both masks in
                // executeBindings (0x5 and 0x4) include it.
                mDirtyFlags = 0x4l;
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
        // Ids 12 and 3 select userInfo and profile. Any other id is left untouched and reported
        // with false, so the caller knows it was not handled.
        if (12 == variableId) {
            setUserInfo((MemberWithRole) variable);
        }
        else if (3 == variableId) {
            setProfile((FollowerActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(MemberWithRole userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            // Only the userInfo bit is set; executeBindings recomputes panel visibility for it
            // because 0x1 is inside the 0x5 mask.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setProfile(FollowerActions profile) {
        this.profile = profile;
        synchronized(this) {
            // Bit 0x2 is outside every mask in executeBindings, so a new profile changes no view.
            // onItemClick picks it up by reading the field when a click arrives.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs after this point sets fresh bits
        // for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberWithRole userInfo = this.userInfo;

        FollowerActions followerActions = this.profile;
        boolean isNotAdmin = false;

        boolean isAdmin = false;

        // 0x5 covers a userInfo change (0x1) or a full rebind (0x4).
        long temp = dirtyFlags & 0x5l;
        if (temp != 0) {
            // A null member counts as not an admin. For example, userInfo == null gives isAdmin
            // false and isNotAdmin true, so the third panel is the one passed true.
            isAdmin = userInfo == null ? false : userInfo.isAdmin();
            isNotAdmin = !isAdmin;
        }
        if ((dirtyFlags & 0x4l) != 0) {
            // The listeners are fixed at construction, so they are attached only on a full rebind.
            this.secondPanel.setOnClickListener(firstClickListener);
            this.thirdPanel.setOnClickListener(secondClickListener);
            this.fourthPanel.setOnClickListener(fourthClickListener);
        }
        if (temp != 0) {
            ViewBindings.setVisibleOrGone(secondPanel, isAdmin);
            ViewBindings.setVisibleOrGone(thirdPanel, isNotAdmin);
        }
    }

    @Override
    public final void onItemClick(int flag, android.view.View viewArg0) {
        // localize variables for thread safety
        FollowerActions followerActions = this.profile;
        // Flag 1 removes admin rights, flag 2 grants them and flag 3 deletes the follower. With no
        // FollowerActions set the click does nothing, and an unknown flag matches no case.
        switch(flag) {
            case 1 :
                {
                    boolean javaLangObjectNullUserInfo = (followerActions) != (null);

                    if (javaLangObjectNullUserInfo) {
                        followerActions.removeAdmin();
                    }
                    break;
                }
            case 2 :
                {
                    boolean javaLangObjectNullUserInfo_1 = (followerActions) != (null);

                    if (javaLangObjectNullUserInfo_1) {
                        followerActions.makeAdmin();
                    }
                    break;
                }
            case 3 :
                {
                    boolean javaLangObjectNullUserInfo_2 = (followerActions) != (null);

                    if (javaLangObjectNullUserInfo_2) {
                        followerActions.deleteFollower();
                    }
                    break;
                }
        }
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can ever
        // require a rebind.
        return false;
    }
}
