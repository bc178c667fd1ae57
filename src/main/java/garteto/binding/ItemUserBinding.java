/*
 * Binds one member row. setConversation stores a MemberWithRole and marks bit 0x1. executeBindings
 * runs on bit 0x1 or the full-rebind bit 0x2 and fills the avatar, last-seen time, name,
 * background color and admin icon from that member. Nothing is observed, so later changes inside
 * the member show only after it is set again or all bindings are invalidated. Avatar and time go
 * through the DataBindingComponent, which must be present.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;

import garteto.format.AppUtils;
import garteto.model.MemberWithRole;
import garteto.viewadapters.ViewBindings;

public class ItemUserBinding extends ItemAvatarBinding {
    
    private static final IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    private final RelativeLayout blockLayout;
    
    private long dirtyFlags;
    
    static {
        // The view with id block is collected into slot 5 of the view array and passed on as
        // iconView.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.block, 5);
    }
    
    public ItemUserBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, ItemUserBinding.sIncludes, ItemUserBinding.sViewsWithIds));
    }
    
    private ItemUserBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots are 0 blockLayout (root), 1 avatarView, 2 adminIcon, 3 titleView, 4 timeView, 5
        // iconView. There are 0 observable slots, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (AppCompatImageView)array[5], (AvatarImageView)array[1], (BatoRelativeTimeTextView)array[4], (BatoTextView)array[3], (AppCompatImageView)array[2]);
        this.dirtyFlags = -1L;
        // Throws at construction if no binding component was given, rather than later in
        // executeBindings, which calls into it.
        this.ensureBindingComponentIsNotNull(ViewBindings.class);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        this.blockLayout = (RelativeLayout)array[0];
        this.blockLayout.setTag(null);
        this.titleView.setTag(null);
        this.adminIcon.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit; mask 0x3 in executeBindings covers it together with
            // the member bit.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted; every other id returns false.
        boolean variableSet = true;
        if (12 == variableId) {
            setConversation((MemberWithRole) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setConversation(final MemberWithRole conversation) {
        this.conversation = conversation;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MemberWithRole conversation = this.conversation;
        String s = null;
        long id;
        // holds the anonymous flag first, then the resolved background color
        int color = 0;
        int adminFlag;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (conversation != null) {
                id = conversation.lastSeen;
                // An anonymous member gives flag 1, so the row gets R.color.lightgray and
                // adminIcon is shown. Otherwise the row is white and the icon is hidden.
                color = conversation.isAnonymous() ? 1 : 0;
            }
            else {
                // A null member binds time 0, a white background and a hidden admin icon.
                id = 0L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= color != 0 ? 8L : 4L;
            }
            // This runs even for a null member, with the anonymous string passed as the second
            // argument.
            s = AppUtils.resolveText(conversation, this.titleView.getResources().getString(R.string.anonymous));
            int backgroundColor = getColorFromResource(this.blockLayout, color != 0 ? R.color.lightgray : R.color.white);
            adminFlag = color;
            color = backgroundColor;
        }
        else {
            id = 0L;
            adminFlag = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // All five views update together, so any member change rewrites the whole row.
            this.mBindingComponent.b().loadAvatarLazy(this.avatarView, conversation);
            // lastSeen is the value passed to setRelativeTime.
            this.mBindingComponent.a().bindRelativeTime(this.timeView, id);
            this.mBindingComponent.a().setBackgroundColor(this.blockLayout, color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, s);
            ViewBindings.setVisibleOrGone(this.adminIcon, adminFlag != 0);
        }
    }
}
