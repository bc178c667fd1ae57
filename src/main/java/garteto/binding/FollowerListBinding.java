/*
 * Binds a follower list screen to a FollowerListViewModel and an AddClickListener. The model's
 * follower count is an ObservableInt registered in slot 0. Count changes therefore arrive through
 * onFieldChange, set a dirty bit and trigger a rebind, just as the setters do. executeBindings
 * turns the count into a formatted title string and two visibility flags, and attaches the add
 * listener to the second panel on a full rebind. A click calls onAddClicked on whichever listener
 * is stored when the click arrives.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.channel.AddClickListener;
import garteto.channel.FollowerListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class FollowerListBinding extends RecyclerListBaseBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout firstPanel;
    private final LinearLayout secondPanel;
    private final LinearLayout thirdPanel;
    private final BatoTextView titleView;
    private final View.OnClickListener addClickListener;
    /**
     * Dirty bits: 0x1 means the follower count changed, 0x2 followers, 0x4 addListener and 0x8 a
     * full rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // The RecyclerView is found by the list id and put in slot 5 of the six-slot array. Slots
        // 0 to 3 are the three panels and the title; slot 4 is the LinearLayout handed to the base
        // as list.
        sViewsWithIds.put(R.id.list, 5);
    }

    public FollowerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FollowerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the follower count observable registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.list.setTag(null);
        this.firstPanel = (LinearLayout) bindings[0];
        this.firstPanel.setTag(null);
        this.secondPanel = (LinearLayout) bindings[1];
        this.secondPanel.setTag(null);
        this.thirdPanel = (LinearLayout) bindings[2];
        this.thirdPanel.setTag(null);
        this.titleView = (BatoTextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // The single listener uses flag 1; onItemClick ignores the flag because no other listener
        // exists.
        this.addClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings (0xb and 0x8), so it stands in for every
                // other bit on the first pass.
                mDirtyFlags = 0x8l;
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
        // Ids 23 and 3 select followers and addListener; any other id returns false.
        if (23 == variableId) {
            setFollowers((FollowerListViewModel) variable);
        }
        else if (3 == variableId) {
            setAddListener((AddClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollowers(FollowerListViewModel followers) {
        this.followers = followers;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setAddListener(AddClickListener addListener) {
        this.addListener = addListener;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings. The listener is read only when a click
            // arrives, so no view changes here.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFollowersChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onFollowersChanged(ObservableInt Followers, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the count bit and returns true so the framework schedules a
            // rebind. Other field ids are ignored.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1l;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FollowerListViewModel followers = this.followers;

        java.lang.String titleFollowerTitle = null;

        ObservableInt followersFollowersInt = null;
        int followersFollowersIntGet = 0;
        AddClickListener addListener = this.addListener;

        boolean isEmptyFollowers = false;
        boolean isNotEmptyFollowers = false;

        // 0xb is 0x1 | 0x2 | 0x8: a count change, a new model or a full rebind.
        long temp = dirtyFlags & 0xbl;
        if (temp != 0) {

            followersFollowersInt = (followers == null) ? null : followers.getFollowerCount();

            // Registering again keeps slot 0 on the current model's count. It clears the slot when
            // the model or its count is null.
            updateRegistration(0, followersFollowersInt);

            // A null model or count reads as 0. Worked example: a count of 3 gives the x_follower
            // string formatted with 3, isNotEmptyFollowers true and isEmptyFollowers false. A
            // count of 0 flips both booleans, and a negative count makes both false.
            followersFollowersIntGet = followersFollowersInt != null? followersFollowersInt.get() : 0;
            titleFollowerTitle = this.titleView.getResources().getString(R.string.x_follower, followersFollowersIntGet);
            isNotEmptyFollowers = (followersFollowersIntGet) > 0;
            isEmptyFollowers = (followersFollowersIntGet) == 0;
        }
        if ((dirtyFlags & 0x8l) != 0) {
            // The listener is fixed at construction and is attached only on a full rebind.
            this.secondPanel.setOnClickListener(addClickListener);
        }
        if (temp != 0) {
            // isEmptyFollowers goes to list (the LinearLayout) and isNotEmptyFollowers to
            // thirdPanel. For a non-negative count, exactly one of the two is passed true.
            ViewBindings.setVisibleOrGone(this.list, isEmptyFollowers);
            ViewBindings.setVisibleOrGone(this.thirdPanel, isNotEmptyFollowers);
            TextViewBindingAdapter.setText(this.titleView, titleFollowerTitle);
        }
    }

    @Override
    public final void onItemClick(int flag, android.view.View viewArg0) {
        // addListener != null
        boolean javaLangObjectNullAddListener = (addListener) != (null);

        if (javaLangObjectNullAddListener) {
            addListener.onAddClicked();
        }
    }
}
